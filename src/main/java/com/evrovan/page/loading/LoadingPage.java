package com.evrovan.page.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrovan.base.ui.R;

/**
 * Covers a page while its content loads: a spinner (with a percentage once progress is set), or,
 * when loading fails or finds nothing, an icon and a message that retry on a tap.
 */
public class LoadingPage extends FrameLayout {
    /**
     * showError types: the network failed, or there was nothing to show.
     */
    public static final int TYPE_NETWORK_ERROR = 0;
    public static final int TYPE_NO_DATA = 1;

    private final ProgressBar spinner;
    private final TextView progressText;
    private final LinearLayout errorView;
    private final ImageView errorIcon;
    private final TextView errorMessage;
    private boolean consumeTouchEvent;

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressText = new TextView(context);
        progressText.setTextColor(getResources().getColor(R.color.theme_common_color_a3));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(progressText, textParams);

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorIcon = new ImageView(context);
        errorView.addView(errorIcon);
        errorMessage = new TextView(context);
        errorMessage.setTextColor(getResources().getColor(R.color.theme_common_color_a3));
        errorView.addView(errorMessage);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showLoading();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        spinner.setVisibility(VISIBLE);
        progressText.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    /**
     * The spinner with the share done, from 0 to 1, as a percentage.
     */
    public void setProgress(float progress) {
        showLoading();
        progressText.setVisibility(VISIBLE);
        progressText.setText(Math.round(progress * 100) + "%");
    }

    /**
     * TYPE_NETWORK_ERROR or TYPE_NO_DATA; retry, if given, runs on a tap.
     */
    public void showError(int type, OnClickListener retry) {
        boolean network = type == TYPE_NETWORK_ERROR;
        showError(LoadingErrorInfo.create()
                .setMessage(getResources().getString(network ? R.string.network_error_txt : R.string.no_data_error_txt))
                .setIconRes(R.drawable.meme_app_see_nothing), retry);
    }

    public void showError(LoadingErrorInfo info, OnClickListener retry) {
        setVisibility(VISIBLE);
        spinner.setVisibility(GONE);
        progressText.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.setGravity(info.getGravity());
        errorIcon.setImageResource(info.getIconRes());
        errorMessage.setText(info.getMessage());
        errorView.setOnClickListener(retry);
        errorView.setClickable(retry != null);
    }

    /**
     * Whether the page keeps taps from the views below it.
     */
    public void setConsumeTouchEvent(boolean consume) {
        consumeTouchEvent = consume;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return consumeTouchEvent || super.onTouchEvent(event);
    }
}
