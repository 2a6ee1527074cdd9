/*
 * Pager adapter over a mixed Object list that picks a page holder by item class: CorpusDetailBean
 * items become content cards and String items become time pages.
 */
package com.evrovan.rn.page.feeling;

import android.view.ViewGroup;

import com.evrovan.rn.page.feeling.adapter.HolderPagerAdapter;
import com.evrovan.rn.page.feeling.adapter.PageHolder;
import com.evrovan.work.api.bean.CorpusDetailBean;

public class FeelingPagerAdapter extends HolderPagerAdapter<Object> {

    @Override
    protected PageHolder<?, ?, ?> newHolder(ViewGroup parent, int type) {
        if (type == 1) {
            return new CorpusContentItem(parent, this);
        } else if (type == 2) {
            return new FeelingTimeItem(parent, this);
        }
        return null;
    }

    /**
     * Any other item class, or null, yields type 0, for which newHolder returns null.
     */
    @Override
    protected int getItemType(int position) {
        Object obj = getItem(position);
        if (obj instanceof CorpusDetailBean) {
            return 1;
        } else if (obj instanceof String) {
            return 2;
        }
        return 0;
    }
}
