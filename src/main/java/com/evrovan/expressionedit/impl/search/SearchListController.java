/*
 * Paging setup for phrase search results. Each response yields the item list, whether more pages
 * follow, and an Integer key for the next request, computed as the current page plus one. Rows are
 * laid out vertically by a LinearLayoutManager and typed by SearchAdapterFactory.
 */
package com.evrovan.expressionedit.impl.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.page.view.recyclerview.PagingRecyclerHelper;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;

import java.util.List;

public class SearchListController extends PagingRecyclerHelper<HotTerrierSearchResultBean, Integer> {

	public SearchListController(RecyclerView recyclerView) {
		super(recyclerView);
	}

	@Override
	protected void initAdapter(RecyclerView recyclerView) {
		super.initAdapter(recyclerView);
		// Set after the base setup, so this layout manager is the one the list ends up with.
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
	}

	@Override
	protected Integer extractData(HotTerrierSearchResultBean raw) {
		// For example, curPage 2 gives 3 as the key for the next page.
		return raw.getCurPage() + 1;
	}

	@Override
	protected boolean hasMoreData(HotTerrierSearchResultBean raw) {
		return raw.isHasMore();
	}

	@Override
	protected List<HotTerrierSearchResultBean.SearchResultBean> extractList(HotTerrierSearchResultBean raw) {
		return raw.getSearchList();
	}

	@Override
	protected ItemTypeFactory createItemFactory() {
		return new SearchAdapterFactory();
	}
}
