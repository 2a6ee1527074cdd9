/*
 * Row holder for one phrase search result. It shows the title, and it shows the owner label only
 * for the user's own entries. A tap on the row is reported to the adapter's item click listener
 * with the row's position.
 */
package com.evrovan.expressionedit.impl.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;

public class SearchResultViewHolder extends ViewGroupHolder<HotTerrierSearchResultBean.SearchResultBean> {

	private TextView titleText;
	private TextView ownerText;

	public SearchResultViewHolder(MultiTypeAdapter adapter, ViewGroup parent, int imgLayoutResId) {
		super(adapter, parent, imgLayoutResId);
	}

	@Override
	protected void inflateLayout(ViewGroup parent, int layoutResId) {
		// The two text views are looked up after the base class has inflated the layout.
		super.inflateLayout(parent, layoutResId);
		titleText = parent.findViewById(ExpressionEditResources.id.tv_hot_terrier_text);
		ownerText = parent.findViewById(ExpressionEditResources.id.tv_create_owner);
	}

	@Override
	public void bind(HotTerrierSearchResultBean.SearchResultBean bean, int position) {

		titleText.setText(bean.getTitle());
		// GONE rather than INVISIBLE, so a non-owner row takes no space for the label.
		ownerText.setVisibility(bean.isOwner() ? View.VISIBLE : View.GONE);

		// The listener is replaced on each bind, so it reports the position of the latest bind.
		parent.setOnClickListener(v -> onItemClicked(position, v));
	}

	private void onItemClicked(int position, View v) {
		// With no listener registered, the tap is dropped. Otherwise the position is sent along
		// with the fixed values 1 and -1.
		if (adapter.getItemClickListener() != null) {
			adapter.getItemClickListener().onItemClick(position, 1, -1);
		}
	}
}
