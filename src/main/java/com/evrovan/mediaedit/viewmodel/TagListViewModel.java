/*
 * Tag list for the media editor. loadTags fetches tags from a Retrofit service on an IO thread and
 * appends the result to the list on the main thread. A click toggles the tag's selected state
 * inside onItemClicked. That toggle runs after clickItem has already read the state and reported
 * any change, so the toggle itself is not reported.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.util.Log;


import com.evrovan.mediaedit.api.TagApi;
import com.evrovan.mediaedit.api.TagApiConfig;
import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TagListViewModel extends RecyclerviewViewModel<TagBean> {
    private TagApi tagApi;

    public TagListViewModel(Application app) {
        super(app);
    }

    /**
     * The API object is created on the first call and reused. Each call sends a new request and
     * appends its result without clearing existing items.
     */
    public void loadTags() {
        if(tagApi == null) {
            tagApi = (TagApi)
                    RAFT.get(IRetrofitService.class)
                            .createService(TagApiConfig.class);
        }

        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // appendItems changes the list and the change notifier.
        tagApi.fetchTags("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<TagBean>() {
                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                    }

                    @Override
                    public void onSuccess(TagBean bean) {
                        super.onSuccess(bean);
                        // getTags must return a non-null list, since appendItems passes it to
                        // addAll.
                        appendItems(bean.getTags());
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object throwable) {
                        // Stream errors are only logged here; the list stays as it was.
                        Log.e("TagListViewModel", "Tag request failed", (Throwable) throwable);
                    }
                });
    }

    @Override
    public void onItemClicked(int position) {
        super.onItemClicked(position);
        TagBean t = getItem(position);
        if (t != null) {
            t.setSelected(!t.isSelected());
        }
    }
}
