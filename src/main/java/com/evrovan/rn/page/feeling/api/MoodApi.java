package com.evrovan.rn.page.feeling.api;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;
import com.evrovan.work.api.bean.FeelingContentBean;

import d.c.f;
import d.c.t;

/**
 * Mood endpoints, relative to the FeelingApiConfig base URL. Each reply wraps its bean in
 * BaseResponse.
 */
public interface MoodApi {

    // 获取心情刻度数据
    @f(a = "/api/v1/feed/mood_degree")
    b.a.a.b.f<BaseResponse<FeelingDegreeBean>> getMoodDegree();

    // 根据心情id和日期获取推荐内容
    @f(a = "/api/v1/feed/mood_recommend")
    b.a.a.b.f<BaseResponse<FeelingContentBean>> getMoodRecommend(@t(a = "moodId") String moodId,
                                                                 @t(a = "date") String date);
}
