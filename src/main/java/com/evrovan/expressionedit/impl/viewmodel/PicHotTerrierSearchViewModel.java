/*
 * Sends keyword searches for a content type and page through a SearchApi created from
 * SearchApiConfig by the IRetrofitService that RAFT supplies, and publishes each response on one
 * LiveData. Requests run on an io thread and results arrive on the main thread, where
 * LiveData.setValue must be called. A null value means the search failed, whether the failure came
 * as an error code or as a Throwable.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.evrovan.expressionedit.impl.search.SearchApi;
import com.evrovan.expressionedit.impl.search.SearchApiConfig;
import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.BaseViewModel;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

/**
 * 搜图
 */
public class PicHotTerrierSearchViewModel extends BaseViewModel {
    private SearchApi searchService;
    private MutableLiveData<HotTerrierSearchResultBean> resultLiveData = new MutableLiveData<>();

    public PicHotTerrierSearchViewModel(Application application) {
        super(application);
        searchService = (SearchApi) RAFT.get(IRetrofitService.class).createService(SearchApiConfig.class);
    }

    public void search(int contentType, int page, String keyword) {
        // The subscription is registered with addDisposable; each call posts its own result, and
        // the latest one delivered replaces the previous value.
        addDisposable(
                searchService.searchPhrase(contentType, page, keyword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseConsumer<HotTerrierSearchResultBean>() {
                            @Override
                            public void onError(int errorCode) {
                                super.onError(errorCode);
                                // Observers get null for both failure paths, so they need no
                                // separate error stream.
                                resultLiveData.setValue(null);
                            }

                            @Override
                            public void onSuccess(HotTerrierSearchResultBean data) {
                                super.onSuccess(data);
                                resultLiveData.setValue(data);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                resultLiveData.setValue(null);
                            }
                        }));
    }

    public MutableLiveData<HotTerrierSearchResultBean> getSearchResult() {
        return resultLiveData;
    }
}
