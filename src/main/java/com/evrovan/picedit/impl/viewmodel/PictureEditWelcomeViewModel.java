/*
 * Supplies the hint title and text on the welcome screen. The first showNextHint call only fetches
 * the hint list from the server and stores it when it is non-empty; later calls cycle through the
 * stored hints and set hintVisibleLive to true. An error, an empty response or an error from the
 * stream shows the default title and text and sets loadingLive to false.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.BaseViewModel;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.bean.HintBean;
import com.evrovan.picedit.impl.bean.HintResponseBean;
import com.evrovan.picedit.impl.network.HintApi;
import com.evrovan.picedit.impl.network.HintServiceConfig;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PictureEditWelcomeViewModel extends BaseViewModel {

    public MutableLiveData<String> hintContent = new MutableLiveData<>(getApplication().getString(R.string.picture_edit_writing_hint_content));
    private MutableLiveData<Boolean> hintVisibleLive = new MutableLiveData<>();
    /**
     * Set before the fetch and cleared only in applyHints when a non-empty list arrives. After a
     * failure it stays true, so later showNextHint calls return at once.
     */
    private boolean isLoading = false;
    private int hintIndex = 0;
    public MutableLiveData<String> hintTitle;
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    private List<HintBean> hintList;
    private HintApi hintApi;

    public PictureEditWelcomeViewModel(Application application) {
        super(application);
        hintTitle = new MutableLiveData<>(getApplication().getString(R.string.picture_edit_writing_hint_title));

        hintApi = (HintApi) RAFT.get(IRetrofitService.class)
                .createService(HintServiceConfig.class);
    }

    public void showNextHint() {
        if (isLoading) {
            return;
        }

        // Once a list is stored, no further request is made and hints come only from that list.
        if (this.hintList != null) {
            final String hint = pickNextHint();
            if (StringUtils.isEmpty(hint)) {
                showDefaultHint();
            } else {
                hintContent.setValue(hint);
                hintVisibleLive.setValue(true);
            }
            return;
        }

        // Blocks repeated calls from starting parallel requests while this one runs.
        isLoading = true;

        addDisposable(hintApi.fetchHints()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<HintResponseBean>() {
                    @Override
                    public void onError(int code) {
                        super.onError(code);
                        showDefaultHint();
                    }

                    @Override
                    public void onSuccess(HintResponseBean result) {
                        super.onSuccess(result);
                        // A successful fetch only stores the list; the first hint appears on the
                        // next showNextHint call.
                        applyHints(result);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showDefaultHint();
                    }
                }));
    }

    // Walks the hint list round-robin until a non-empty hint is found or every hint was tried
    private String pickNextHint() {
        final List<HintBean> hints = this.hintList;
        int size = hints.size();

        String hint = null;
        for (int i = 0; StringUtils.isEmpty(hint) && i < size; i++) {
            // For example, with hints [A, null, B] and hintIndex 1: the null bean counts as empty
            // and the index moves to 2, then B is read and the index wraps to 0, so the call
            // returns B.
            HintBean hintBean = hints.get(hintIndex);
            hint = hintBean == null ? "" : (hintBean).getContent();

            hintIndex = (hintIndex + 1) % size;
        }
        return hint;
    }

    private void applyHints(HintResponseBean hintResponseBean) {
        if (hintResponseBean == null) {
            showDefaultHint();
            return;
        }

        List<HintBean> hints = hintResponseBean.getHints();
        if (CollectionUtils.isEmpty(hints)) {
            showDefaultHint();
            return;
        }

        isLoading = false;
        hintList = hints;
    }

    private void showDefaultHint() {
        // Hides the refresh button through loadingLive and replaces both title and content with
        // the default strings. hintVisibleLive is not changed.
        loadingLive.setValue(false);
        hintTitle.setValue(getApplication().getString(R.string.picture_edit_writing_default_hint_title));
        hintContent.setValue(getApplication().getString(R.string.picture_edit_writing_default_hint_content));
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public MutableLiveData<Boolean> getHintVisibleLive() {
        return hintVisibleLive;
    }
}
