/*
 * Collects toast settings into a ToastParams and shows them through a ToastImpl. show first tries
 * a Snackbar-style implementation, which needs an attach view taken from an Activity or Dialog
 * decor view or from a given view. If that view is absent or its show returns false, a
 * system-toast implementation is used. Each implementation comes from a ToastProviders factory
 * whose type matches, otherwise from the built-in SnackbarToast or SystemToast.
 */
package com.evrovan.page.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ToastBuilder {
    private ToastParams params;
    private ToastImpl impl;

    private static boolean debugEnabled = false;

    /**
     * Construct an empty Builder.
     */
    protected ToastBuilder() {
        initParams(null);
    }

    protected ToastBuilder(Context context) {
        initParams(context);
    }

    private void initParams(Context context){
        params = new ToastParams(context);
    }

    /**
     * If the Activity has no window, no view is attached and show goes straight to the system
     * toast.
     */
    private ToastBuilder attachActivity(Activity activity) {
        // attach to the window's DecorView
        if (activity.getWindow() != null) {
            params.setView(activity.getWindow().getDecorView());
        }
        return this;
    }

    private ToastBuilder attachView(View view) {
        params.setView(view);
        return this;
    }

    private ToastBuilder attachDialog(Dialog dialog) {
        if (dialog.getWindow() != null) {
            params.setView(dialog.getWindow().getDecorView());
        }
        return this;
    }

    /**
     * Set the text to display
     *
     * @param text the text to display
     */
    public ToastBuilder setText(CharSequence text) {
        params.setText(text);
        return this;
    }

    public ToastBuilder setDuration(int duration){
        params.setDuration(duration);
        return this;
    }

    public ToastBuilder setAvoidKeyboard(boolean value){
        params.setAvoidKeyboard(value);
        return this;
    }

    /**
     * Show the toast
     */
    public void show(){
        /**
         * if attach view is valid then use snackbar
         */
        if (tryShowSnackbar()) {
            return;
        }

        /**
         * use system toast
         */
        impl = null;
        // impl is cleared before the call so a leftover Snackbar implementation is not reused as
        // the system toast. It is cleared again after, so the next show builds fresh
        // implementations.
        showSystemToast();
        impl = null;
    }

    private boolean tryShowSnackbar() {
        if (params.getView() == null) {
            return false;
        }
        // An implementation kept from an earlier successful show is reused; for SnackbarToast that
        // means reusing its existing Snackbar.
        if (impl == null) {
            // provider type 2: snackbar
            ToastProviders.Factory factory = ToastProviders.findProvider(2);
            // findProvider(2) also returns a provider registered with type 1, which covers all
            // types.
            if (factory == null) {

                /**
                 * if SnackbarFactory not specified, create a SnackbarToast
                 */
                impl = new SnackbarToast();
            } else {
                impl = factory.createToast(params);
            }

        }
        impl.setup(params);
        // A false result, as from SnackbarToast when the Snackbar cannot be made, sends show on to
        // the system toast.
        return impl.show();
    }

    private void showSystemToast() {
        if (impl == null) {
            // provider type 3: system toast
            ToastProviders.Factory factory = ToastProviders.findProvider(3);

            if (factory == null) {
                /**
                 * if ToastProvider not specified
                 * then create a SystemToast
                 */
                impl = new SystemToast();
            } else {
                impl = factory.createToast(params);
            }
        }

        impl.setup(params);
        // The system path's result is ignored; there is no further fallback.
        impl.show();
    }

    public static ToastBuilder makeText(Context context,
                                        CharSequence text, int duration){
        // Only the application context is kept and no view is attached, so this overload always
        // ends on the system toast.
        context = context.getApplicationContext();
        ToastBuilder builder = create(context);
        return builder.setText(text).setDuration(duration);
    }

    public static ToastBuilder makeText(View view, CharSequence text, int duration){
        Context context = view.getContext();
        ToastBuilder builder = create(context);
        return builder.attachView(view).setDuration(duration).setText(text);
    }

    public static ToastBuilder makeText(Dialog dialog, CharSequence text, int duration){
        Context context = dialog.getContext();
        ToastBuilder builder = create(context);
        return builder.attachDialog(dialog).setDuration(duration).setText(text);
    }

    public static ToastBuilder makeText(Activity activity,
                                        int textId, int duration){
        // Resolves the string resource through the Activity, then delegates to the CharSequence
        // overload.
        CharSequence seq = activity.getString(textId);
        return makeText(activity, seq, duration);
    }

    public static ToastBuilder makeText(Activity activity,
                                        CharSequence text, int duration){
        ToastBuilder builder = create(activity);
        return builder.attachActivity(activity).setDuration(duration).setText(text);
    }

    /**
     * 如果没有绑定 window 或 view，使用系统 Toast 展示
     */
    public static ToastBuilder create(Context context){
        return new ToastBuilder(context);
    }

    /**
     * Gates error logging in SnackbarToast and SystemToast; debugEnabled starts as false.
     */
    static boolean isDebugEnabled(){
        return debugEnabled;
    }
}
