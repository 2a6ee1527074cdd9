/*
 * Loads the sticker category list once the view model is created and publishes it through
 * categoriesLiveData. The request runs on an IO thread, its result is handled on the main thread,
 * and the subscription is registered with addDisposable.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;


import com.evrovan.mediaedit.api.PasterApi;
import com.evrovan.mediaedit.api.PasterApiConfig;
import com.evrovan.mediaedit.bean.ImageStickerCategoryBean;
import com.evrovan.mediaedit.bean.ImageStickerResponseBean;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.BaseViewModel;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ImageStickerTabViewModel extends BaseViewModel {

    private MutableLiveData<List<ImageStickerCategoryBean>> categoriesLiveData = new MutableLiveData<>();
    private PasterApi stickerService;
    /**
     * Holds the last response received; it is stored before the null check, so a null result
     * clears it.
     */
    private ImageStickerResponseBean response;

    public ImageStickerTabViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        loadCategories();
    }

    private void loadCategories() {
        if (stickerService == null) {
            stickerService = (PasterApi) RAFT.get(IRetrofitService.class).createService(PasterApiConfig.class);
        }

        // Sends page arguments 0 and 0; only the category part of the response is used here.
        addDisposable(stickerService.fetchPasters(0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<ImageStickerResponseBean>() {
                    @Override
                    public void onSuccess(ImageStickerResponseBean data) {
                        super.onSuccess(data);
                        onCategoriesLoaded(data);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Errors reach only the base ResponseConsumer and a handler that does
                        // nothing. categoriesLiveData therefore keeps its previous value, which is
                        // null before any success.
                        super.onError(errorCode);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                    }
                }));
    }

    private void onCategoriesLoaded(ImageStickerResponseBean response) {
        this.response = response;
        if (response == null) {
            return;
        }

        List<ImageStickerCategoryBean> categories = response.getCategory();
        // Runs on the main thread, so setValue is allowed; a null category list is published as
        // null.
        categoriesLiveData.setValue(categories);
    }
}
