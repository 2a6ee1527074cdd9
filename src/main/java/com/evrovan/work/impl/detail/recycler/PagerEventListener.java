/*
 * Page callbacks for a pager; only onPageScrolled has a default empty body, so implementers may
 * omit it.
 */
package com.evrovan.work.impl.detail.recycler;

import android.view.View;

public interface PagerEventListener {

    void onViewAttached(View itemView);

    default void onPageScrolled(int position) {

    }

    void onPageSelected(int position);

    void onPageStateChanged(boolean isLeaving,int position);

}
