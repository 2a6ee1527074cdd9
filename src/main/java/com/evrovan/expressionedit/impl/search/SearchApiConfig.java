/*
 * Registers SearchApi with the networking service base and gives the base URL its relative paths
 * resolve against.
 */
package com.evrovan.expressionedit.impl.search;

import com.evrovan.okhttp.client.ApiService;

public class SearchApiConfig extends ApiService {

	@Override
	public Class<SearchApi> getServiceClass() {
		return SearchApi.class;
	}

	@Override
	public String getBaseUrl() {
		return "https://phrase-api.example";
	}
}
