/*
 * Pager page holder for String items that FeelingPagerAdapter creates for item type 2. It creates
 * a FeelingTimeViewHolder and, on each bind, passes the item string to it as the displayed time
 * after the base bind runs.
 */
package com.evrovan.rn.page.feeling;

import android.view.View;
import android.view.ViewGroup;

import com.evrovan.rn.page.feeling.adapter.PageHolder;
import com.evrovan.rn.page.feeling.view.FeelingTimeViewHolder;
import com.evrovan.work.api.bean.FeelingContentBean;

public class FeelingTimeItem extends PageHolder<String, FeelingContentBean, FeelingPagerAdapter> {

    public FeelingTimeItem(ViewGroup parent, FeelingPagerAdapter adapter) {
        super(parent, adapter);
    }

    @Override
    public View createView(ViewGroup container) {
        return new FeelingTimeViewHolder(container.getContext());
    }

    @Override
    public void bind(String item, FeelingContentBean content, int position) {
        super.bind(item, content, position);
        if (view instanceof FeelingTimeViewHolder) {
            ((FeelingTimeViewHolder) view).setTime(item);
        }
    }
}
