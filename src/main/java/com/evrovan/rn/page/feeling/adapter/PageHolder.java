/*
 * Base for one pager page. The constructor builds the view through createView, and bind stores the
 * item, the shared info and the position after title pages are removed. recycle clears only the
 * data, and show makes the view visible.
 */
package com.evrovan.rn.page.feeling.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class PageHolder<T, M, AD extends HolderPagerAdapter> {

    protected AD adapter;
    protected View view;
    protected T data;
    protected M info;
    //扣除前面插入页之后的位置
    protected int subPosition;
    protected int itemType;

    public PageHolder(ViewGroup container, AD adapter) {
        this.adapter = adapter;
        // createView runs inside this constructor, so subclass field initializers have not run yet
        // when it is called.
        this.view = createView(container);
    }

    public void bind(T data, M info, int subPosition) {
        this.subPosition = subPosition;
        this.data = data;
        this.info = info;
    }

    public abstract View createView(ViewGroup container);


    public void recycle() {
        data = null;
    }


    public void show() {
        view.setVisibility(View.VISIBLE);
    }
}
