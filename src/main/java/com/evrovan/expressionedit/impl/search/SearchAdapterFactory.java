/*
 * Maps search list items to view types and holders. A SearchResultBean becomes type 1 with a
 * SearchResultViewHolder on the search item layout. Every other item gets TYPE_EMPTY.
 */
package com.evrovan.expressionedit.impl.search;

import android.view.ViewGroup;

import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;

public class SearchAdapterFactory extends ItemTypeFactory {

	private static final int TYPE_SEARCH_RESULT_ITEM = 1;

	@Override
	public <T> int getItemType(T item, int position) {
		if (item instanceof HotTerrierSearchResultBean.SearchResultBean) {
			return TYPE_SEARCH_RESULT_ITEM;
		}
		return TYPE_EMPTY;
	}

	@Override
	public ViewGroupHolder<?> createViewHolder(
			MultiTypeAdapter adapter, int viewType, ViewGroup parent) {
		if (viewType == TYPE_SEARCH_RESULT_ITEM) {
			return new SearchResultViewHolder(adapter, parent,
					ExpressionEditResources.layout.holder_hot_terrier_search_item);
		}

		// Any type other than 1, including TYPE_EMPTY, gets an EmptyHolder that is given the type
		// as passed.
		return new EmptyHolder(adapter, parent, viewType);
	}
}
