/*
 * Supplies the IWorkService implementation that RAFT binds through the annotation. requestWork
 * packs id, cancel and workId into a JSON body and posts it to CreationApi's favoriteWork
 * endpoint, whose proxy comes from RAFT's IRetrofitService. The returned Disposable lets the
 * caller cancel, and any failure reaches the consumer as a numeric code.
 */
package com.evrovan.work.impl.detail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.service.IRetrofitService;
import com.evrovan.work.api.IWorkService;
import com.evrovan.work.impl.detail.api.CreationApi;
import com.evrovan.work.impl.detail.api.CreationApiConfig;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.RAFT;

import retrofit2.HttpException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@RServiceImpl(bindInterface = IWorkService.class)
public class WorkServiceImpl implements IWorkService {

    @Override
    public Disposable requestWork(long id, int cancel, String workId, ResponseConsumer<Object> consumer) {
        JSONObject object = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whichever fields
        // were put before the failure.
        try {
            object.put("id", id);
            object.put("cancel", cancel);
            object.put("workId", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // request on an IO thread, deliver the result on the main thread
        return ((CreationApi) RAFT.get(IRetrofitService.class).createService(CreationApiConfig.class)).favoriteWork(
                RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, e -> handleError(consumer, e));
    }

    /**
     * Turns a failure into a code for the consumer. An HTTP error passes its status, so a 404
     * response gives onError(404), while network or parsing errors give 100000.
     */
    private static void handleError(ResponseConsumer consumer, Throwable e) {
        if (e instanceof HttpException) {
            consumer.onError(((HttpException) e).code());
        } else {
            consumer.onError(100000);
        }
    }
}
