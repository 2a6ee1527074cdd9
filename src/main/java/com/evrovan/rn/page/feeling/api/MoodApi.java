/*
 * Retrofit endpoints for the mood feature, each returning an RxJava Observable of a BaseResponse
 * wrapper. One fetches the mood degree scale; the other fetches recommended content for a mood id
 * and date sent as query parameters.
 */
package com.evrovan.rn.page.feeling.api;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;
import com.evrovan.work.api.bean.FeelingContentBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MoodApi {

    // 获取心情刻度数据
    @GET(value = "/api/v1/feed/mood_degree")
    Observable<BaseResponse<FeelingDegreeBean>> getMoodDegree();

    // 根据心情id和日期获取推荐内容
    @GET(value = "/api/v1/feed/mood_recommend")
    Observable<BaseResponse<FeelingContentBean>> getMoodRecommend(@Query(value = "moodId") String moodId,
                                                                 @Query(value = "date") String date);
}
