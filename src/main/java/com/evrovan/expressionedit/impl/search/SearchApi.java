package com.evrovan.expressionedit.impl.search;

import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.okhttp.BaseResponse;

import d.c.f;
import d.c.t;

public interface SearchApi {

	/**
	 * Results are paged. pageNum selects the page and query carries the search text.
	 */
	@f(a = "/api/v1/phrase/search")
	b.a.a.b.f<BaseResponse<HotTerrierSearchResultBean>> searchPhrase(
			@t(a = "ctype") int ctype,
			@t(a = "pageNum") int pageNum,
			@t(a = "query") String query);
}
