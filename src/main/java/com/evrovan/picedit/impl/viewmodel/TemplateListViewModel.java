/*
 * Backs the template strip. It sets item sizes, puts a default template first, and fetches
 * templates page by page from the template service. A click posts a MessageEvent of type 13
 * carrying the template, which PicturePreviewViewModel handles by applying that template. A failed
 * fetch clicks item 0, the default template.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;


import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.picedit.impl.bean.TemplateBean;
import com.evrovan.picedit.impl.bean.TemplateResponseBean;
import com.evrovan.picedit.impl.network.TemplateApi;
import com.evrovan.picedit.impl.network.TemplateServiceConfig;
import com.evrovan.picedit.impl.util.TemplateHelper;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TemplateListViewModel extends RecyclerviewViewModel<TemplateBean> {

    /**
     * Created on the first load and reused for later pages.
     */
    private TemplateApi templateService;
    /**
     * The page to request next: it starts at 1 and becomes the server's current page plus one
     * after each success.
     */
    private int currentPage = 1;
    /**
     * When true, the first template fetched is clicked once page 1 arrives.
     */
    private boolean reloadOnFirstPage;

    public TemplateListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        // Uses 5 dp of side padding, and 15 dp for both item spacing and the first item's offset.
        int padding = DensityUtil.dp2px(context, 5);
        int space = DensityUtil.dp2px(AppContext.getContext(), 15);
        this.padding = new Rect(padding, 0, padding, 0);
        this.spacing = space;
        this.firstOffset = space;
    }

    @Override
    protected void onInit() {
        // The default template is added before any fetch, so it sits at position 0 ahead of
        // fetched items.
        addItem(TemplateHelper.createDefaultTemplate());
        loadTemplates();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Each call requests the page held in currentPage.
        loadTemplates();
    }

    private void loadTemplates() {
        if (templateService == null) {
            IRetrofitService service = RAFT.get(IRetrofitService.class);
            templateService = (TemplateApi) service.createService(TemplateServiceConfig.class);
        }
        // Busy is cleared in onTemplatesLoaded on success, on an error code and on a thrown error.
        setBusy(true);
        addDisposable(templateService.fetchTemplates(currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<TemplateResponseBean>() {
                    @Override
                    public void onError(int responseCode) {
                        super.onError(responseCode);
                        onTemplatesLoaded(null, false);
                    }

                    @Override
                    public void onSuccess(TemplateResponseBean bean) {
                        super.onSuccess(bean);
                        onTemplatesLoaded(bean, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        onTemplatesLoaded(null, false);
                    }
                }));
    }

    private void onTemplatesLoaded(TemplateResponseBean bean, boolean succeed) {
        if (succeed) {
            // The page number comes from the response. For example, curPage 3 means the next
            // request asks for page 4. Position 1 is the first fetched template, right after the
            // default.
            currentPage = bean.getCurPage();
            appendItems(bean.getTemplateList());
            if (currentPage == 1 && reloadOnFirstPage) {
                clickItem(1);
            }
            currentPage++;
            setHasMore(bean.getHasMore());
        } else {
            // A failure selects the default template, which posts its type 13 event.
            clickItem(0);
        }
        setBusy(false);
    }

    @Override
    public int computeItemWidth(Context context, int viewType) {
        // 0 marks the cached width as unset; the 60 dp width is computed once.
        if (cachedItemWidth == 0) {
            cachedItemWidth = DensityUtil.dp2px(getApplication(), 60);
        }
        return cachedItemWidth;
    }

    @Override
    public int getItemWidth(Context context, int viewType) {
        // Cached separately from computeItemWidth, at 72 dp.
        if (cachedValue == 0) {
            cachedValue = DensityUtil.dp2px(AppContext.getContext(), 72);
        }
        return cachedValue;
    }

    @Override
    protected void onItemClicked(int position) {
        super.onItemClicked(position);
        postTemplateSelected(getItem(position));
    }

    private void postTemplateSelected(TemplateBean templateBean) {
        // A null item from getItem posts no event.
        if (templateBean == null) {
            return;
        }
        EventBus.getDefault().post(new MessageEvent(13, templateBean));
    }

    /**
     * Must be set before page 1 arrives to have any effect.
     */
    public void setReloadOnFirstPage(boolean reloadOnFirstPage) {
        this.reloadOnFirstPage = reloadOnFirstPage;
    }
}
