package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import b.a.a.e.d_2;

import com.evrovan.mediaedit.api.TagApi;
import com.evrovan.mediaedit.api.TagApiConfig;
import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.okhttp.ResponseCallback;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

/**
 * Each loadTags call appends the fetched tags to whatever is already listed. It never clears the
 * list first.
 */
public class TagListViewModel extends RecyclerviewViewModel<TagBean> {
    private TagApi tagApi;

    public TagListViewModel(Application app) {
        super(app);
    }

    /**
     * The service is created on the first load and reused by later calls.
     */
    public void loadTags() {
        if(tagApi == null) {
            tagApi = (TagApi)
                    RAFT.get(IRetrofitService.class)
                            .createService(TagApiConfig.class);
        }

        // A failed request adds nothing. Only onSuccess changes the list.
        tagApi.fetchTags("1")
                .b(b.a.a.i.a_2.a())
                .a(b.a.a.a.b.a_2.a())
                .a(new ResponseCallback<TagBean>() {
                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                    }

                    @Override
                    public void onSuccess(TagBean bean) {
                        super.onSuccess(bean);
                        appendItems(bean.getTags());
                    }
                }, new d_2() {
                    @Override
                    public void accept(Object throwable) {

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
