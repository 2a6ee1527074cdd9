/*
 * Collects dialog settings in one DialogParams and builds an AppCompatDialog from them in one of
 * two ways: a message dialog filled into one of two bound layouts, or a caller-supplied content
 * view. In both cases the content is wrapped in a padded FrameLayout that may dismiss the dialog
 * on a tap, and that wrapper becomes the dialog content. The window is then sized, positioned and
 * given its cancel rules. Setters return the builder for chaining and must run before a create
 * method, because the create methods read params at build time.
 */
package com.evrovan.page.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.evrovan.base.ui.R;
import com.evrovan.a.databinding.layout.AppDialogNormelViewBinding;
import com.evrovan.a.databinding.layout.AppDialogWithTitleViewBinding;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.lib.common.display.DensityUtil;

public class DialogBuilder {

    /**
     * Shared by both create methods and kept between builds, so a second dialog from the same
     * builder inherits every earlier change, including the padding createTitledDialog writes.
     */
    private final DialogParams params = new DialogParams();

    /**
     * The view to show in dialog.
     */
    private View contentView;
    /**
     * The text for the negative button.
     */
    private String negativeText;

    /**
     * The text for the positive button.
     */
    private String positiveText;

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    /**
     * 设定动画类型
     */
    public DialogBuilder setAnimStyle(@StyleRes int animStyleRes) {
        params.setAnimStyle(animStyleRes);
        return this;
    }

    /**
     * Sets height of the dialog
     *
     * @param height height of the dialog
     */
    public DialogBuilder setHeight(int height) {
        params.setHeight(height);
        return this;
    }

    /**
     * Padding goes on the FrameLayout that wraps the content, so it is the gap around the dialog
     * body; createTitledDialog later replaces left and right.
     */
    public DialogBuilder setPadding(int left, int top, int right, int bot) {
        params.setPaddingLeft(left);
        params.setPaddingRight(right);
        params.setPaddingTop(top);
        params.setPaddingBottom(bot);
        return this;
    }

    /**
     * Sets dialog's alignment {@link Gravity}
     *
     * @param gravity dialog's alignment
     * @return The current {@link DialogBuilder}.
     */
    public DialogBuilder setGravity(int gravity) {
        params.setGravity(gravity);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        params.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        params.setCancelable(cancelable);
        return this;
    }

    /**
     * Sets text, OnClickListener to positive Button
     *
     * @param text     The text to be displayed
     * @param listener The {@link View.OnClickListener} for the positive button
     * @return DialogBuilder
     */
    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        // A non-empty positive text is what switches the message dialog into its two-button mode
        // in createContentView.
        this.positiveText = text;
        params.setConfirmListener(listener);
        return this;
    }

    /**
     * Sets text, OnClickListener to negative Button
     *
     * @param text     The text to be displayed
     * @param listener The {@link View.OnClickListener} for the negative button
     * @return DialogBuilder
     */
    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        // In message dialogs without a positive text, this text alone turns the close view into
        // the single button, using the same listener.
        this.negativeText = text;
        params.setCancelListener(listener);
        return this;
    }

    /**
     * 设置自定义view
     *
     * @param contentView 自定义的Dialog窗口view
     */
    public DialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 仅仅设置文本的Alert样式
     *
     * @param context 上下文
     * @param message alert消息
     */
    public Dialog createMessageDialog(@NonNull Context context, String message) {
        // Only the gravity changes; the null title makes createContentView choose the layout
        // without a title.
        setGravity(Gravity.CENTER_VERTICAL);
        return createTitledDialog(context, message, null);
    }

    /**
     * 设置默认Dialog的样式：背景、消息文本、标题、alert大小
     */
    public Dialog createTitledDialog(@NonNull Context context, String message, String title) {
        // The theme here is a fixed style resource, not params.getAnimStyle(), so setAnimStyle
        // does not affect this path.
        Dialog dialog = new AppCompatDialog(context, R.style.Theme_WENZI_DIALOG2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Context appContext = AppContext.getContext();
        // Horizontal padding comes from a dimension resource read through the application context
        // and overrides any setPadding left and right values; top and bottom keep what was set.
        int padding = appContext.getResources().getDimensionPixelSize(R.dimen.app_normal_dialog_padding);
        params.setPaddingLeft(padding);
        params.setPaddingRight(padding);

        View dialogView = wrapContent(dialog, createContentView(context, message, title));
        dialog.setContentView(dialogView);
        // Window settings follow setContentView; applyWindow skips all of them if the dialog has
        // no window.
        applyWindow(dialog, params.getGravity());
        return dialog;
    }

    /**
     * 需要申明自定义好view，并传递到Builder
     */
    public Dialog createDialog(@NonNull Context context) {
        // The theme comes from params.getAnimStyle(), which defaults to the bottom-animation style
        // in DialogParams.
        Dialog dialog = new AppCompatDialog(context, params.getAnimStyle());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The dialog object already exists at this point; a missing content view throws a
        // RuntimeException instead of returning it.
        if (contentView == null) {
            throw new RuntimeException("dialog content view can not be null");
        }
        View dialogView = wrapContent(dialog, contentView);
        dialog.setContentView(dialogView);
        applyWindow(dialog, params.getGravity());

        return dialog;
    }

    /**
     * Picks the titled or untitled layout, fills in the message, then picks one of three button
     * modes from the builder's texts. Example: positive "OK" with negative "Cancel" shows both
     * buttons and hides close. Empty positive with negative "Close" shows only the close view,
     * wired to the cancel listener. Both empty hides all three and sets the message's bottom
     * padding to 25 dp.
     */
    private View createContentView(Context context, String message, String title) {
        AppDialogNormalView view;
        TextView msgView;
        TextView positiveButton;
        TextView negativeButton;
        TextView close;

        // An empty or null title selects the default layout. Both binding classes expose
        // messageView, cancelView, confirmView and closeView, so only the casts differ.
        if (StringUtils.isEmpty(title)) {
            // 无标题
            view = new AppDialogNormalView(context);
            msgView = ((AppDialogNormelViewBinding) view.getmBinding()).messageView;
            negativeButton = ((AppDialogNormelViewBinding) view.getmBinding()).cancelView;
            positiveButton = ((AppDialogNormelViewBinding) view.getmBinding()).confirmView;
            close = ((AppDialogNormelViewBinding) view.getmBinding()).closeView;
        } else {
            // 双标题
            view = new AppDialogNormalView(context, R.layout.app_dialog_with_title_view);
            ((AppDialogWithTitleViewBinding)view.getmBinding()).titleView.setText(title);
            msgView = ((AppDialogWithTitleViewBinding) view.getmBinding()).messageView;
            negativeButton = ((AppDialogWithTitleViewBinding) view.getmBinding()).cancelView;
            positiveButton = ((AppDialogWithTitleViewBinding) view.getmBinding()).confirmView;
            close = ((AppDialogWithTitleViewBinding) view.getmBinding()).closeView;
        }

        msgView.setText(message);

        // Only the positive text decides two-button mode; the negative button then shows whatever
        // negativeText holds.
        boolean hasBoth = !TextUtils.isEmpty(this.positiveText);
        negativeButton.setVisibility(hasBoth ? View.VISIBLE : View.GONE);
        positiveButton.setVisibility(hasBoth ? View.VISIBLE : View.GONE);

        if (hasBoth) {
            negativeButton.setText(this.negativeText);
            positiveButton.setText(this.positiveText);
            close.setVisibility(View.GONE);
        } else {
            boolean hasNegative = !TextUtils.isEmpty(this.negativeText);
            close.setVisibility(hasNegative ? View.VISIBLE : View.GONE);

            if (hasNegative) {
                // 说明只有一个
                close.setText(this.negativeText);
                close.setOnClickListener(params.getCancelListener());
            } else {
                // 扩展padding多出来的尺寸
                msgView.setPadding(msgView.getPaddingLeft(), msgView.getPaddingTop(), msgView.getPaddingRight(), DensityUtil.dp2px(context, 25));
            }
        }

        // Listeners are assigned regardless of visibility, so hidden buttons keep them too.
        negativeButton.setOnClickListener(params.getCancelListener());
        positiveButton.setOnClickListener(params.getConfirmListener());

        return view;
    }

    /**
     * 修改dialog视图的样式
     *
     * @param dialog  要变更的dialog
     * @param gravity 位置
     */
    private void applyWindow(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Height defaults to WRAP_CONTENT, and only setHeight changes it.
            window.setLayout(params.getWidth(), params.getHeight());
            window.setGravity(gravity);
            dialog.setCanceledOnTouchOutside(params.isCanceledOnTouchOutside());
            dialog.setCancelable(params.isCancelable());
        }
    }

    /**
     * When canceledOnTouchOutside is true, a click on the padded wrapper dismisses the dialog;
     * clickable content such as AppDialogNormalView consumes its own taps, so only the padding
     * area reacts.
     */
    private View wrapContent(final Dialog dialog, View contentView) {
        FrameLayout container = new FrameLayout(dialog.getContext());
        container.addView(contentView);

        container.setPadding(params.getPaddingLeft(), params.getPaddingTop(),
                params.getPaddingRight(), params.getPaddingBottom());
        if (params.isCanceledOnTouchOutside()) {
            container.setOnClickListener(v -> dismissDialog(dialog, v));
        }

        return container;
    }

    private static void dismissDialog(final Dialog dialog, final View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
