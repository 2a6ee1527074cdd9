/*
 * Loads a creation's detail, related and corpus pages and mood text into LiveData, and sends user
 * actions such as favorite, comment, delete and view reports to the server. Every request runs its
 * API call on the io scheduler, observes the result on the main thread and hands the subscription
 * to addDisposable. Load methods publish into their LiveData and set null on any error. Action
 * methods pass results to a caller-supplied ResponseConsumer and turn stream errors into an int
 * code for it. The one piece of state shared between calls is tags, written by loadRelated when
 * loadDetail runs with withRelated and read back through getTags.
 */
package com.evrovan.work.impl.detail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.page.BaseViewModel;
import com.evrovan.service.IRetrofitService;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.impl.detail.api.CreationApi;
import com.evrovan.work.impl.detail.api.CreationApiConfig;
import com.evrovan.work.impl.detail.bean.CorpusShareInfo;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;
import com.tencent.raft.raftframework.RAFT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import java.net.URLDecoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.lib.common.collection.CollectionUtils;

public class CreationDetailViewModel extends BaseViewModel {
    //详情数据
    private MutableLiveData<CreationDetailItemBean> detailData = new MutableLiveData<>();
    //相关数据
    private MutableLiveData<CreationDetailItemBean> relatedData = new MutableLiveData<>();
    //素材数据
    private MutableLiveData<CreationDetailItemBean> corpusData = new MutableLiveData<>();
    //评论数据
    private SingleLiveEvent<CreationCommentBean> commentData = new SingleLiveEvent<>();
    //情绪文案数据
    private MutableLiveData<FeelingContentBean> feelingData = new MutableLiveData<>();
    //详情标签记录
    private String tags = "";

    private IRetrofitService retrofitService;
    /**
     * Retrofit proxy built from the CreationApiConfig interface in the constructor; every request
     * in this class goes through it.
     */
    private CreationApi creationApi;

    public CreationDetailViewModel(@NonNull Application application) {
        super(application);
        // RAFT.get resolves the IRetrofitService instance. Both assignments happen here because
        // every load and action method dereferences creationApi.
        retrofitService = RAFT.get(IRetrofitService.class);
        creationApi = retrofitService.createService(CreationApiConfig.class);
    }

    /**
     * 加载详情
     *
     * @param id          创作id
     * @param ctype       内容类型
     * @param withRelated 为true时同时加载相关数据
     */
    public void loadDetail(final String id, int ctype, boolean withRelated) {
        // ctype is forwarded only to getPhraseDetail; the related request later uses id and the
        // tags taken from this response instead.
        addDisposable(creationApi.getPhraseDetail(id, ctype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<CreationDetailItemBean>() {
                    // onSuccess and onError(code) are ResponseConsumer callbacks for an emitted
                    // response. A throwable raised by the stream itself skips them and goes to
                    // onDetailError, and both failure paths publish null.
                    @Override
                    public void onSuccess(CreationDetailItemBean creationDetailItemBean) {
                        // loadRelated updates tags synchronously before detailData is set. This
                        // means a detail observer that reads getTags already sees the new tags.
                        if (withRelated) {
                            loadRelated(creationDetailItemBean, id);
                        }
                        detailData.setValue(creationDetailItemBean);
                    }

                    @Override
                    public void onError(int code) {
                        detailData.setValue(null);
                    }
                }, this::onDetailError));
    }

    private void onDetailError(Throwable throwable) {
        detailData.setValue(null);
    }

    /**
     * Precondition: detailItemBean is non-null and, when its list is not empty, its first element
     * is a CorpusDetailBean, because it is cast without a check.
     */
    private void loadRelated(CreationDetailItemBean detailItemBean, String id) {
        // When CollectionUtils reports the list empty, tags keeps its previous value (the initial
        // empty string or the tags of an earlier detail), and that value is sent with the request.
        if (!CollectionUtils.isEmpty(detailItemBean.getDetailList())) {
            // Tags are stored URL-decoded, e.g. "a%20b" becomes "a b", so both the request and
            // getTags see the decoded text.
            tags = decodeText(((CorpusDetailBean) detailItemBean.getDetailList().get(0)).getTags());
        }
        // The related request always passes "1" as the pageNum argument. loadCorpus lets the
        // caller choose it.
        addDisposable(creationApi.getRecommendPhrases(id, tags, String.valueOf(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<CreationDetailItemBean>() {
                    @Override
                    public void onSuccess(CreationDetailItemBean detailItemBean) {
                        // A null body or null list leaves relatedData unchanged, so observers keep
                        // the previous value and get no notification; an empty but non-null list
                        // is still published, and only errors publish null.
                        if (detailItemBean != null && detailItemBean.getDetailList() != null) {
                            relatedData.setValue(detailItemBean);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        relatedData.setValue(null);
                    }
                }, this::onRelatedError));
    }

    private void onRelatedError(Throwable throwable) {
        relatedData.setValue(null);
    }

    /**
     * Unlike loadRelated, this takes tags from the caller and never writes the tags field; pageNum
     * is sent exactly as given, e.g. "2".
     */
    public void loadCorpus(String id, String tags, String pageNum) {
        addDisposable(creationApi.getRecommendPhrases(id, tags, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<CreationDetailItemBean>() {
                    @Override
                    public void onSuccess(CreationDetailItemBean itemBean) {
                        // The super calls keep ResponseConsumer's own default handling before this
                        // class publishes the page.
                        super.onSuccess(itemBean);
                        // An empty page publishes null, the same value errors produce, so an
                        // observer cannot tell an empty page from a failure by the value alone.
                        if (!CollectionUtils.isEmpty(itemBean.getDetailList())) {
                            corpusData.setValue(itemBean);
                        } else {
                            corpusData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        super.onError(code);
                        corpusData.setValue(null);
                    }
                }, this::onCorpusError));
    }

    private void onCorpusError(Throwable throwable) {
        corpusData.setValue(null);
    }

    /**
     * Results and errors go only to the caller's consumer; no LiveData field or other state of
     * this class changes.
     */
    public void loadComments(String id, int page, ResponseConsumer<CreationCommentBean> consumer) {
        addDisposable(creationApi.getCommentList(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportCommentsError(consumer, throwable)));
    }

    /**
     * An HttpException passes on its own code(). Any other throwable is reported with the fixed code 100000.
     * The other report*Error methods follow the same rule.
     */
    private static void reportCommentsError(ResponseConsumer consumer, Throwable throwable) {
        // This runs on the main thread because observeOn comes before subscribe, so
        // consumer.onError is called on the same thread as onSuccess.
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * moodId and date are forwarded as given; this class neither parses nor formats them.
     */
    public void loadFeeling(String moodId, String date) {
        addDisposable(creationApi.getMoodRecommend(moodId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<FeelingContentBean>() {
                    @Override
                    public void onSuccess(FeelingContentBean feelingContentBean) {
                        feelingData.setValue(feelingContentBean);
                    }

                    @Override
                    public void onError(int code) {
                        feelingData.setValue(null);
                    }
                }, this::onFeelingError));
    }

    private void onFeelingError(Throwable throwable) {
        feelingData.setValue(null);
    }

    public void favoriteWork(final long id, final int cancel, final String workId, ResponseConsumer<Object> consumer) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("cancel", cancel);
            // A null workId makes JSONObject.put remove the "workId" key instead of sending JSON
            // null; if a put throws, the trace is printed and the body goes out with the keys
            // added before it.
            object.put("workId", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text of id, cancel and workId sent as application/json in UTF-8,
        // e.g. id 5, cancel 1, workId "w1".
        addDisposable(creationApi.favoriteWork(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportFavoriteError(consumer, throwable)));
    }

    private static void reportFavoriteError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * Builds the same body fields as favoriteWork, but posts them to /user/collect.
     */
    public void collectWork(final long id, final int cancel, final String workId, ResponseConsumer<Object> consumer) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("cancel", cancel);
            object.put("workId", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addDisposable(creationApi.collectWork(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportCollectError(consumer, throwable)));
    }

    private static void reportCollectError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * 发布评论
     */
    public void postComment(final long id, String comment, String pid, String workId, ResponseConsumer<CreationCommentBean.CreationCommentDetailBean> consumer) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("comment", comment);
            // As with workId, a null comment or pid is left out of the body by JSONObject.put
            // rather than sent as JSON null.
            object.put("pid", pid);
            object.put("workId", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the consumer receives a single CreationCommentDetailBean, not a
        // CreationCommentBean page as loadComments delivers.
        addDisposable(creationApi.postComment(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportPostError(consumer, throwable)));
    }

    private static void reportPostError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * Marks the work as not interesting (posts /user/notfav).
     */
    public void markNotInterested(final long id, String workId, int type, ResponseConsumer<Object> consumer) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("workId", workId);
            // The type argument goes out under the key "cType", whereas loadDetail passes ctype as
            // a separate request argument.
            object.put("cType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body differs from favoriteWork's: it has no cancel field and adds cType.
        addDisposable(creationApi.unfavoriteWork(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportNotInterestedError(consumer, throwable)));
    }

    private static void reportNotInterestedError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * 设置作品是否公开
     */
    public void setWorkPublic(final long id, String workId, boolean isPublic, ResponseConsumer<Object> consumer) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("workId", workId);
            // The boolean goes out as a number, true as 1 and false as 0, so the body holds a JSON
            // number rather than true or false.
            object.put("isPublic", isPublic ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addDisposable(creationApi.setPhrasePublic(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportPublicError(consumer, throwable)));
    }

    private static void reportPublicError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }

    }

    /**
     * 删除作品
     */
    public void deleteWork(final long pid, String workId, ResponseConsumer<Object> consumer) {
        JSONObject object = new JSONObject();
        try {
            // The pid parameter is sent under the key "id", the same key the other action bodies
            // use.
            object.put("id", pid);
            object.put("workId", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addDisposable(creationApi.deletePhrase(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportDeleteError(consumer, throwable)));
    }

    private static void reportDeleteError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * Both id and workId are passed straight through. Results and errors go only to the caller's
     * consumer.
     */
    public void loadShareInfo(String id, String workId, ResponseConsumer<CorpusShareInfo> consumer) {
        addDisposable(creationApi.getShareInfo(id, workId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportShareError(consumer, throwable)));
    }

    private static void reportShareError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * 上报作品，来源为推荐
     */
    public void reportView(String workId) {
        JSONObject object = new JSONObject();
        try {
            // The work id goes under "wid" here and in reportShare, while the action methods use
            // "workId".
            object.put("wid", workId);
            object.put("source", "recommend");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A plain ResponseConsumer with no overrides, so the response and any mapped error code
        // reach only its default onSuccess and onError; nothing is published or returned to the
        // caller.
        ResponseConsumer consumer = new ResponseConsumer();
        addDisposable(creationApi.reportView(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportViewError(consumer, throwable)));
    }

    private static void reportViewError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * 上报作品分享
     *
     * @param workId wid
     */
    public void reportShare(String workId) {
        JSONObject object = new JSONObject();
        try {
            object.put("wid", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like reportView, the result is discarded and nothing is published to LiveData.
        ResponseConsumer consumer = new ResponseConsumer();
        addDisposable(creationApi.reportShare(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), object.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, (Throwable throwable) -> reportShareReportError(consumer, throwable)));
    }

    private static void reportShareReportError(ResponseConsumer consumer, Throwable throwable) {
        if (throwable instanceof HttpException) {
            consumer.onError(((HttpException) throwable).code());
        } else {
            consumer.onError(100000);
        }
    }

    /**
     * Returns the URL-decoded text, e.g. "a%20b+c" becomes "a b c". If decoding throws, for
     * instance on a null text or a malformed escape such as "%zz", the trace is printed and the
     * empty starting value is returned instead of an exception.
     */
    public String decodeText(String text) {
        String urlString = "";
        try {
            urlString = URLDecoder.decode(text, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }

    /**
     * Returns the mutable instance itself, so any holder can also set values on it.
     */
    public MutableLiveData<CreationDetailItemBean> getDetailData() {
        return detailData;
    }

    public MutableLiveData<CreationDetailItemBean> getRelatedData() {
        return relatedData;
    }

    public MutableLiveData<CreationDetailItemBean> getCorpusData() {
        return corpusData;
    }

    public MutableLiveData<FeelingContentBean> getFeelingData() {
        return feelingData;
    }

    /**
     * Holds the decoded tags from the last loadRelated that found a non-empty detail list, or the
     * empty initial value before that.
     */
    public String getTags() {
        return tags;
    }
}
