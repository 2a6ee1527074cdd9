/*
 * Builds a loading panel in code: a 133 dp square FrameLayout centred in its parent. Inside are a
 * looping Lottie animation near the top and a small gray caption at the bottom centre. The
 * animation composition loads asynchronously from assets and only starts playing once loading
 * completes. Callers change only the caption, through setLoadingText.
 */
package com.evrovan.page.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.evrovan.base.ui.R;
import com.evrovan.lib.common.display.DensityUtil;

public class LoadingDialogView extends FrameLayout {

    private LottieAnimationView animationView;

    private TextView messageView;

    public LoadingDialogView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Children are added in this order, so the caption is drawn above the animation where they
        // overlap.
        setBackground(getResources().getDrawable(R.drawable.dialog_loading_bg));
        initAnimation(context);
        initMessage(context);

        // Clickable so touches on the panel are consumed by it.
        setClickable(true);

        // default size
        int size = DensityUtil.dp2px(context, 133);
        // Gravity CENTER in these FrameLayout params takes effect when the parent is a
        // FrameLayout.
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    private void initAnimation(Context context) {
        animationView = new LottieAnimationView(context);

        // default size
        int size = DensityUtil.dp2px(context, 67);
        int sideMargin = DensityUtil.dp2px(context, 33);
        int topMargin = DensityUtil.dp2px(context, 26);
        // TODO：margin 配置化？
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = sideMargin;
        params.rightMargin = sideMargin;
        params.topMargin = topMargin;
        addView(animationView, params);

        loadAnimation();
    }

    /**
     * The image folder and infinite repeat are set before the composition arrives; the listener
     * fires when the asset load succeeds and then sets and plays it.
     */
    private void loadAnimation() {
        // TODO: lottie 配置文件的管理，以及修改入口
        animationView.setImageAssetsFolder("lottie/loading/images");

        animationView.setRepeatCount(ValueAnimator.INFINITE);

        // from assets local
        LottieCompositionFactory.fromAsset(getContext(), "lottie/loading/data.json")
                .addListener(composition -> onCompositionLoaded(composition));
    }

    private void onCompositionLoaded(@Nullable LottieComposition composition) {
        animationView.setComposition(composition);
        animationView.playAnimation();
    }

    private void initMessage(@NonNull Context context) {
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        messageView.setTextColor(Color.parseColor("#777777"));

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a 18 dp bottom margin and bottom-centre gravity, the caption sits below the
        // animation, whose bottom edge is 26 + 67 = 93 dp down the 133 dp panel.
        params.bottomMargin = DensityUtil.dp2px(context, 18);
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        addView(messageView, params);
    }

    /**
     * Only the text changes; size, color and position stay as set in initMessage.
     */
    public void setLoadingText(String text) {
        messageView.setText(text);
    }
}
