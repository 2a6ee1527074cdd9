/*
 * Shows messages through the platform Toast. A static block looks up the Toast's internal TN
 * object and its handler field by reflection. Each new Toast then has that handler replaced by a
 * SafeHandler that catches and prints exceptions raised during dispatch. show builds the Toast
 * lazily as a text or custom-view toast, then refreshes its content and duration, and below API 30
 * its gravity. On API 30 and above, a Toast callback tracks visibility and forwards events to the
 * ToastParams callbacks.
 */
package com.evrovan.page.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.evrovan.base.ui.R;

import java.lang.reflect.Field;
import java.util.List;

public class SystemToast implements ToastImpl {

    private Context context;
    private CharSequence text;
    private View view;
    private int xOffset = 0, yOffset = 0;
    private int gravity = -1;
    private int duration = Toast.LENGTH_SHORT;

    private Toast toast;
    private boolean shown;

    private List<ToastImpl.Callback2> callbacks;
    /**
     * reflected Toast.mTN and its mHandler, used to wrap the handler
     */
    private static Field toastTnField;
    /**
     * If either lookup throws, the exception is printed and at least one field stays null, so
     * hookHandler later skips wrapping.
     */
    private static Field tnHandlerField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);

            tnHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            tnHandlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected SystemToast() {
    }

    @Override
    public void setup(ToastParams params){
        context = params.getContext();
        text = params.getText();
        duration = params.getDuration();
        // The custom view comes from the anchor view of ToastParams, not from its attach view.
        view = params.getAnchorView();
        gravity = params.getGravity();
        xOffset = params.getXOffset();
        yOffset = params.getYOffset();
        callbacks = params.getCallbacks();
    }
    @Override
    public boolean show() {
        if (context == null) {
            return false;
        }

        // A custom-view toast is built without makeText and a text toast with it. The Toast is
        // created once per instance, in the mode of the first show.
        if (view != null){
            if (toast == null) {
                toast = createToast(context, true);
            }
            updateCustomView();
        } else {
            if (toast == null) {
                toast = createToast(context, false);
            }
            toast.setText(text);
        }

        // Any duration other than LENGTH_LONG, such as 0 or 5000, becomes LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG
                ? Toast.LENGTH_LONG
                : Toast.LENGTH_SHORT);

        //android 11废弃setGravity setMargin方法
        if(gravity != -1 && Build.VERSION.SDK_INT < 30){
            // Gravity -1 means unset, so the platform's default position is kept.
            toast.setGravity(gravity, xOffset, yOffset);
        }

        toast.show();

        return true;
    }

    /**
     * From API 30 a custom view is shown as text instead: the text is read from the view's message
     * TextView and set on the Toast. Earlier versions set the view itself.
     */
    private void updateCustomView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            text = extractText(view);
            toast.setText(text);
        } else {
            toast.setView(view);
        }
    }

    /**
     * Returns an empty string when the view has no TextView with the expected id, logging only
     * when debug is enabled.
     */
    private static CharSequence extractText(View view) {
        TextView textView = view.findViewById(R.id.base_popup_layer_toast_message);
        if (textView == null) {
            if (ToastBuilder.isDebugEnabled()) {
                Log.e("SToast", "custom toast TextView id must be R.id.base_popup_layer_toast_message");
            }
            return "";
        } else {
            return textView.getText();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.R)
    private void addToastCallback(Toast toast) {
        toast.addCallback(new Toast.Callback() {

            @Override
            public void onToastShown() {
                super.onToastShown();

                shown = true;

                if (callbacks == null) {
                    return;
                }

                for (ToastImpl.Callback2 callback : callbacks) {
                    callback.onShown(toast);
                }
            }

            @Override
            public void onToastHidden() {
                super.onToastHidden();

                shown = false;

                if (callbacks == null) {
                    return;
                }

                for (ToastImpl.Callback2 callback : callbacks) {
                    callback.onHidden(toast);
                }
            }
        });
    }

    /**
     * The Toast uses the application context, and makeText starts with a single space that show
     * replaces. The callback is added only on API 30 and above, while the handler hook is tried on
     * every version.
     */
    protected Toast createToast(Context context, boolean usingCustomView) {
        Toast toast;
        if (usingCustomView) {
            toast = new Toast(context.getApplicationContext());
        } else {
            toast = Toast.makeText(context.getApplicationContext(), " ", Toast.LENGTH_SHORT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            addToastCallback(toast);
        }
        hookHandler(toast);
        return toast;
    }

    /**
     * Swaps the TN object's handler field for a SafeHandler wrapping the original. Any reflection
     * failure is printed, and the Toast keeps its original handler.
     */
    private static void hookHandler(Toast toast) {
        try {

            if (toastTnField == null || tnHandlerField == null) {
                return;
            }

            Object tn = toastTnField.get(toast);

            Handler originHandler = (Handler) tnHandlerField.get(tn);
            SafeHandler wrapper = new SafeHandler(originHandler);
            tnHandlerField.set(tn, wrapper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards dispatchMessage and handleMessage to the wrapped handler, catching and printing any
     * Exception so it does not propagate to the caller.
     */
    private static class SafeHandler extends Handler {
        private Handler delegate;

        public SafeHandler(Handler origin) {
            delegate = origin;
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            try {
                delegate.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
