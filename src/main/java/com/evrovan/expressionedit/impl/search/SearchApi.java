/*
 * Retrofit description of the phrase search GET call. It sends ctype, pageNum and query as query
 * parameters and returns an RxJava Observable of the wrapped result bean.
 */
package com.evrovan.expressionedit.impl.search;

import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.okhttp.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

	@GET("/api/v1/phrase/search")
	Observable<BaseResponse<HotTerrierSearchResultBean>> searchPhrase(
			@Query("ctype") int ctype,
			@Query("pageNum") int pageNum,
			@Query("query") String query);
}
