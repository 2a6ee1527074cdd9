/*
 * Base holder for list footers that reflect a loading state. Both a full bind and a payload bind
 * route the LoadState to dispatchState, which maps the state code to one of four abstract show
 * methods that subclasses implement.
 */
package com.evrovan.page.view.recyclerview.holder;

import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;

public abstract class LoadStateHolder extends ViewGroupHolder<LoadStateHolder.LoadState> {
    public static class LoadState {
        //1：闲置 2：加载中 4：没有更多数据 5：出错
        private int state;

        public LoadState(int state) {
            this.state = state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public LoadStateHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutResId) {
        super(adapter, parent, layoutResId);
    }

    @Override
    public void bind(LoadState data, int position) {
        dispatchState(data);
    }

    @Override
    public void bindPayload(LoadState data, int position, String tag) {
        // The payload tag is ignored; a partial update redraws the state exactly like a full bind.
        dispatchState(data);
    }

    /**
     * Codes 1, 2, 4 and 5 each call one show method; any other code, such as 3, matches no case
     * and leaves the view as it was. A null data throws NullPointerException on getState.
     */
    protected void dispatchState(LoadState data) {
        switch (data.getState()) {
            case 1:
                showIdle();
                break;

            case 2:
                showLoading();
                break;

            case 4:
                showNoMore();
                break;

            case 5:
                showError();
                break;
        }
    }

    protected abstract void showIdle();
    protected abstract void showLoading();
    protected abstract void showNoMore();
    protected abstract void showError();
}
