package com.evrovan.page.toast;

/**
 * 实现Toast展示的具体接口
 */
public interface ToastImpl {

    /**
     * setup the state of toast
     */
    void setup(ToastParams params);

    /**
     * show the toast
     * @return true if success
     */
    boolean show();

    /**
     * general interface for handling Toast event
     */
    interface Callback2<T>{
        /**
         * 显示回调
         */
        void onShown(T element);

        /**
         * 隐藏回调
         */
        void onHidden(T element);
    }
}
