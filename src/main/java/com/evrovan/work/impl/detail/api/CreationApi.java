/*
 * Declares the Retrofit endpoints for work detail, comments, sharing, favourites and reporting.
 * Each call returns an Observable of BaseResponse wrapping the decoded payload. GET calls send
 * their arguments as query parameters, and POST calls take a RequestBody already built by the
 * caller. Relative paths resolve against the base URL from CreationApiConfig.
 */
package com.evrovan.work.impl.detail.api;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.impl.detail.bean.CorpusShareInfo;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;

public interface CreationApi {

    @GET(value = "/api/v1/phrase/detail")
    Observable<BaseResponse<CreationDetailItemBean>> getPhraseDetail(@Query(value = "workId") String workId,
                                                     @Query(value = "ctype") int ctype);

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null id or workId
     * simply drops it from the URL.
     */
    @GET(value = "/api/v1/user/get_share_info")
    Observable<BaseResponse<CorpusShareInfo>> getShareInfo(@Query(value = "id") String id,
                                                           @Query(value = "workId") String workId);

    /**
     * pageNum is a String here, unlike the int in getCommentList; Retrofit writes both into the
     * query with toString.
     */
    @GET(value = "/api/v1/phrase/recommend")
    Observable<BaseResponse<CreationDetailItemBean>> getRecommendPhrases(@Query(value = "workId") String workId,
                                                                         @Query(value = "tags") String tags,
                                                                         @Query(value = "pageNum") String pageNum);

    /**
     * The JSON shape of POST bodies is set by callers. WorkServiceImpl shows one, with id, cancel
     * and workId for favoriteWork.
     */
    @POST(value = "/api/v1/user/collect")
    Observable<BaseResponse<Object>> collectWork(@Body RequestBody body);

    @GET(value = "/api/v1/phrase/comment/list")
    Observable<BaseResponse<CreationCommentBean>> getCommentList(@Query(value = "workId") String workId,
                                                           @Query(value = "pageNum") int page);

    /**
     * An absolute URL overrides the configured base, so this call goes to the feed host and not
     * the creation host.
     */
    @GET(value = "https://feed.example/api/v1/feed/mood_recommend")
    Observable<BaseResponse<FeelingContentBean>> getMoodRecommend(@Query(value = "moodId") String moodId,
                                                                    @Query(value = "date") String date);

    /**
     * Returns only the detail bean for the posted comment, not a whole comment page.
     */
    @POST(value = "/api/v1/user/comment")
    Observable<BaseResponse<CreationCommentBean.CreationCommentDetailBean>> postComment(@Body RequestBody body);

    /**
     * Called by WorkServiceImpl.requestWork, which subscribes on an IO thread and observes on the
     * main thread.
     */
    @POST(value = "/api/v1/user/fav")
    Observable<BaseResponse<Object>> favoriteWork(@Body RequestBody body);

    @POST(value = "/api/v1/phrase/delete")
    Observable<BaseResponse<Object>> deletePhrase(@Body RequestBody body);

    @POST(value = "/api/v1/phrase/is_public")
    Observable<BaseResponse<Object>> setPhrasePublic(@Body RequestBody body);

    @POST(value = "/api/v1/user/notfav")
    Observable<BaseResponse<Object>> unfavoriteWork(@Body RequestBody body);

    @POST(value = "/api/v1/user/view_report")
    Observable<BaseResponse<Object>> reportView(@Body RequestBody body);

    @POST(value = "/api/v1/user/share_report")
    Observable<BaseResponse<Object>> reportShare(@Body RequestBody body);
}
