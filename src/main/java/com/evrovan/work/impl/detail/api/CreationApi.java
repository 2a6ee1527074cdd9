package com.evrovan.work.impl.detail.api;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.impl.detail.bean.CorpusShareInfo;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;
import com.evrovan.work.impl.detail.bean.CreationDetailItemBean;

import b.a.a.b.f;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;

public interface CreationApi {

    @GET(value = "/api/v1/phrase/detail")
    f<BaseResponse<CreationDetailItemBean>> getPhraseDetail(@Query(value = "workId") String workId,
                                                     @Query(value = "ctype") int ctype);

    @GET(value = "/api/v1/user/get_share_info")
    f<BaseResponse<CorpusShareInfo>> getShareInfo(@Query(value = "id") String id,
                                                           @Query(value = "workId") String workId);

    /**
     * pageNum is sent as a string here but as an int in getCommentList.
     */
    @GET(value = "/api/v1/phrase/recommend")
    f<BaseResponse<CreationDetailItemBean>> getRecommendPhrases(@Query(value = "workId") String workId,
                                                                         @Query(value = "tags") String tags,
                                                                         @Query(value = "pageNum") String pageNum);

    @POST(value = "/api/v1/user/collect")
    f<BaseResponse<Object>> collectWork(@Body RequestBody body);

    @GET(value = "/api/v1/phrase/comment/list")
    f<BaseResponse<CreationCommentBean>> getCommentList(@Query(value = "workId") String workId,
                                                           @Query(value = "pageNum") int page);

    @GET(value = "https://feed.example/api/v1/feed/mood_recommend")
    f<BaseResponse<FeelingContentBean>> getMoodRecommend(@Query(value = "moodId") String moodId,
                                                                    @Query(value = "date") String date);

    @POST(value = "/api/v1/user/comment")
    f<BaseResponse<CreationCommentBean.CreationCommentDetailBean>> postComment(@Body RequestBody body);

    /**
     * requestWork posts here, and its cancel field goes in the same body.
     */
    @POST(value = "/api/v1/user/fav")
    f<BaseResponse<Object>> favoriteWork(@Body RequestBody body);

    @POST(value = "/api/v1/phrase/delete")
    f<BaseResponse<Object>> deletePhrase(@Body RequestBody body);

    @POST(value = "/api/v1/phrase/is_public")
    f<BaseResponse<Object>> setPhrasePublic(@Body RequestBody body);

    @POST(value = "/api/v1/user/notfav")
    f<BaseResponse<Object>> unfavoriteWork(@Body RequestBody body);

    @POST(value = "/api/v1/user/view_report")
    f<BaseResponse<Object>> reportView(@Body RequestBody body);

    @POST(value = "/api/v1/user/share_report")
    f<BaseResponse<Object>> reportShare(@Body RequestBody body);
}
