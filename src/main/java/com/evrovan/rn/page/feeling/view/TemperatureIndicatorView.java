/*
 * Stacks a Lottie animation under a transparent DegreeSeekBar, so dragging the bar scrubs the
 * animation and maps each position to a temperature between the bean's minimum and maximum
 * degrees. The animation comes from the folder recorded in FeelingPrefs when a download is marked
 * complete, otherwise from assets. Once the composition loads, the bar's max becomes the
 * animation's end frame, so bar progress and frame number are the same value. setData moves to the
 * default mood's midpoint and selectMood to a random degree in the chosen mood's range. The
 * listener gets the matching mood and one of eight backgrounds picked by which eighth of the bar
 * holds the progress.
 */
package com.evrovan.rn.page.feeling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.rn.page.R;
import com.evrovan.rn.page.feeling.FeelingPrefs;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean.MoodsBean;
import com.evrovan.rn.page.util.LottieLoader;

import java.io.File;

public class TemperatureIndicatorView extends FrameLayout {

    private final LottieAnimationView lottieView;

    /**
     * Added after lottieView with the same layout params, so it sits on top of the animation,
     * takes the touches and leaves the animation visible through its transparent background.
     */
    private final DegreeSeekBar seekBar;

    private FeelingDegreeBean degreeBean;
    /**
     * Parsed in setData with 0 when a value is missing or unparsable, and 0 until setData runs, so
     * the conversions below depend on setData having been called.
     */
    private float minDegree;
    private float midDegree;
    private float maxDegree;

    private DegreeChangeListener degreeChangeListener;


    public TemperatureIndicatorView(Context context) {
        this(context, null);
    }

    public TemperatureIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        lottieView = new LottieAnimationView(context, attrs, defStyleAttr);
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = DensityUtil.dp2px(context, 20);//动画左右margin 20f)
        params.rightMargin = DensityUtil.dp2px(context, 20);//动画左右margin 20f)
        addView(lottieView, params);

        seekBar = new DegreeSeekBar(context, attrs, defStyleAttr);
        seekBar.setBackgroundColor(Color.TRANSPARENT);
        addView(seekBar, params);

        // Runs after both children exist because applyComposition configures the seek bar as well
        // as the animation view.
        loadAnimation();
    }

    /**
     * 加载 Lottie 动画.
     * 已下载且本地目录中存在 data.json 时从本地目录加载, 否则使用 assets/lottie/feeling 中的文件
     */
    private void loadAnimation() {

        String lottieDir = FeelingPrefs.getInstance().getLottieFilePath();

        // A download flag alone is not enough: the stored folder must be non-empty and must
        // contain data.json, otherwise the bundled assets are used.
        boolean lottieDownloaded = FeelingPrefs.getInstance().isLottieDownloaded() && !TextUtils.isEmpty(lottieDir);
        String dataPath = lottieDir + "/data.json";//dir + 固定的name
        if (lottieDownloaded && FileUtils.exists(dataPath)) {

            LottieLoader.loadLottie(lottieView, new File(dataPath), new File(lottieDir + "/images"),
                    d -> applyComposition(d));
        } else {
            // The image folder is set before the composition loads so that image layers resolve
            // against assets rather than a downloaded folder.
            lottieView.setImageAssetsFolder("lottie/feeling/images");
            LottieCompositionFactory.fromAsset(getContext(), "lottie/feeling/data.json")
             .addListener(this::applyComposition);
        }
    }

    private void applyComposition(LottieComposition d) {
        if (d != null) {
            lottieView.setScaleType(ImageView.ScaleType.FIT_XY);
            lottieView.setComposition(d);

            // seekBar max is total frame.
            seekBar.setMax((int) d.getEndFrame());

            // The listener is installed only when a composition arrives, so before that a drag
            // moves the bar without updating the animation or the degree label and without
            // reporting.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress doubles as a frame index because the max was set to the end frame;
                    // the same progress also selects the label color band.
                    TemperatureIndicatorView.this.seekBar.setDegree((int) progressToDegree(i), getSeekBarTextColor(i));
                    lottieView.setFrame(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (degreeChangeListener != null) {
                        int progress = seekBar.getProgress();
                        // Action "2" marks a finished drag. If no mood range holds the degree, the
                        // listener receives a null mood and index 0.
                        degreeChangeListener.onMoodChanged((MoodsBean) (findMoodAt(progress)[0]), (int) (findMoodAt(progress)[1]), "2");
                        degreeChangeListener.onDegreeProgress(getDegreeBackground(progress));
                    }
                }
            });

        }
    }

    /**
     * 设置温度数据, 并按默认心情更新动画进度和 seek bar
     *
     * @param degreeBean 数据bean
     */
    public void setData(FeelingDegreeBean degreeBean) {
        if (null != degreeBean) {
            this.degreeBean = degreeBean;

            minDegree = StringUtils.parseFloat(degreeBean.getMinDegree(), 0f);
            midDegree = StringUtils.parseFloat(degreeBean.getMidDegree(), 0f);
            maxDegree = StringUtils.parseFloat(degreeBean.getMaxDegree(), 0f);

            // Example: min -10, max 40, default mood 10..20 gives degree 15, then |15 - (-10)| /
            // 50 = 0.5; with a 100-frame bar, progress becomes 50.
            float progress = degreeToProgress(getDefaultMoodDegree(degreeBean));
            lottieView.setProgress(progress);
            // When the progress changes and the drag listener is installed, this also fires
            // onProgressChanged, which refreshes the degree label and the frame.
            seekBar.setProgress((int) (seekBar.getMax() * progress));

            // Only the background is reported here; no onMoodChanged call is made for the default
            // mood.
            if (degreeChangeListener != null) degreeChangeListener.onDegreeProgress(getDegreeBackground((int) (progress * seekBar.getMax())));
        }
    }

    /**
     * 心情选择之后, 更新进度和 seek bar
     *
     * @param moodsBean {@link MoodsBean} 表示的所选的心情对象
     * @param position  所选心情的下标
     */
    public void selectMood(final MoodsBean moodsBean, int position) {
        // The mood gets a random degree inside its own range, so repeated selection of the same
        // mood can land on different frames.
        float progress = degreeToProgress(randomDegreeOf(moodsBean));
        lottieView.setProgress(progress);

        int progressInt = (int) (progress * seekBar.getMax());
        seekBar.setProgress(progressInt);
        if (degreeChangeListener != null) {
            // Action "1" marks a mood picked from outside the bar, as opposed to "2" after a drag.
            degreeChangeListener.onMoodChanged(moodsBean, position, "1");
            degreeChangeListener.onDegreeProgress(getDegreeBackground(progressInt));
        }
    }

    /**
     * 设置温度切换监听
     *
     * @param degreeChangeListener {@link DegreeChangeListener}
     */
    public void setDegreeChangeListener(DegreeChangeListener degreeChangeListener) {
        this.degreeChangeListener = degreeChangeListener;
    }

    /**
     * 获取当前进度下所属的心情
     *
     * @param progress 当前 SeekBar 的进度
     * @return 0-{@link MoodsBean} 表示当前温度范围内对应的心情
     * 1-int 表示心情下标
     */
    private Object[] findMoodAt(int progress) {
        // Defaults to no mood and index 0 when there is no bean or no range matches.
        Object[] result = {null, 0};
        if (degreeBean != null) {
            float degree = progressToDegree(progress);
            for (int i = 0; i < CollectionUtils.size(degreeBean.getMoods()); i++) {
                MoodsBean moods = CollectionUtils.get(degreeBean.getMoods(), i);
                // Both ends are inclusive, so a degree on a shared boundary goes to the mood that
                // comes first in the list.
                if (degree >= moods.getStartDegree() && degree <= moods.getEndDegree()) {
                    result[0] = moods;
                    result[1] = i;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * 将 {@link SeekBar} 的进度转换为温度数值
     *
     * @param progress {@link SeekBar} 当前进度
     * @return float，表示温度值
     */
    private float progressToDegree(int progress) {
        float range = Math.abs(maxDegree - minDegree);
        if (seekBar.getMax() != 0) {
            // Linear mapping. Example: min -10, max 40, bar max 100, progress 30 gives -10 + 50 /
            // 100 * 30 = 5.
            return minDegree + range / seekBar.getMax() * progress;
        } else {
            // With a zero max no frame count is known, so the midpoint degree is used.
            return midDegree;
        }
    }

    /**
     * 将温度数值转换为动画的进度比例
     *
     * @param degree 温度
     * @return float，表示 0~1 的进度比例
     */
    private float degreeToProgress(int degree) {
        float progress = Math.abs(degree - minDegree);
        float range = Math.abs(maxDegree - minDegree);
        if (seekBar.getMax() != 0) {
            // Gives the fraction from 0 to 1 that both setProgress and seekBar max times fraction
            // expect. Example: degree 15 with min -10 and max 40 gives 0.5.
            return progress / range;
        } else {
            return 0.5f;
        }
    }

    /**
     * 获取当前进度所属置的级别
     *
     * @param progress {@link SeekBar} 当前进度
     * @return 获取当前进度应该显示的背景，如 {@link R.drawable#feeling_degree_bg_level_1}
     */
    private int getDegreeBackground(int progress) {
        if (degreeBean != null && seekBar.getMax() != 0) {
            // 总共有8张背景
            int complete = seekBar.getMax() / 8;
            int i;
            for (i = 0; i < 8; i++) {
                // Bands are open at the bottom, so progress 0 and any remainder above 8 * complete
                // (97..100 in the example) match no band and get the level-1 default.
                if (progress > (i * complete) && progress <= ((i + 1) * complete)) {
                    TypedArray typedArray = getResources().obtainTypedArray(R.array.feeling_top_bg);
                    int bg = typedArray.getResourceId(i, -1);  //无资源则返回-1
                    if (bg != -1) {
                        typedArray.recycle();
                        return bg;
                    }
                }
            }
        }

        return R.drawable.feeling_degree_bg_level_1;
    }


    private String getSeekBarTextColor(int progress) {
        if (degreeBean != null && seekBar.getMax() != 0) {
            // 总共有8种颜色
            int complete = seekBar.getMax() / 8;
            int i;
            for (i = 0; i < 8; i++) {
                if (progress > (i * complete) && progress <= ((i + 1) * complete)) {
                    // Uses the same eight bands as getDegreeBackground, so the label color and the
                    // background change at the same progress values.
                    return getResources().getStringArray(R.array.feeling_seekbar_text_color)[i];
                }
            }
        }
        // Fallback for progress 0, the leftover range past the last band, and no data yet.
        return "#9E65EA";
    }

    private int getDefaultMoodDegree(FeelingDegreeBean degreeBean) {
        for (int i = 0; i < CollectionUtils.size(degreeBean.getMoods()); i++) {
            if (CollectionUtils.get(degreeBean.getMoods(), i).getId() == degreeBean.getDefaultMoodId()) {
                MoodsBean moodsBean = CollectionUtils.get(degreeBean.getMoods(), i);
                // Midpoint with integer division. Example: start 10, end 15 gives 10 + 5 / 2 = 12.
                return moodsBean.getStartDegree() + Math.abs(moodsBean.getEndDegree() - moodsBean.getStartDegree()) / 2;
            }
        }

        // Returned when no mood carries the default id, so the initial position is whatever degree
        // 0 maps to.
        return 0;
    }

    /**
     * 从当前选中的温度范围中选择一个随机值
     *
     * @param moodsBean 给点的温度范围
     * @return int，温度值
     */
    private int randomDegreeOf(MoodsBean moodsBean) {
        // Math.random() is in [0, 1) and the cast truncates. Example: range 10..20 yields 10
        // through 19, never 20.
        return (int) (moodsBean.getStartDegree() + (Math.random() * Math.abs(moodsBean.getEndDegree() - moodsBean.getStartDegree())));
    }
}
