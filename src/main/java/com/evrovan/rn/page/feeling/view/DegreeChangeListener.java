package com.evrovan.rn.page.feeling.view;

import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;

/**
 * 温度改变监听器.
 * {@link TemperatureIndicatorView} 心情温度、心情图标的 Lottie 动画选择等的监听器.
 */
public interface DegreeChangeListener {

    /**
     * 当前选中的心情发生改变时调用
     *
     * @param moodsBean 当前选中心情对应的数据对象
     * @param index 下标
     */
    void onMoodChanged(FeelingDegreeBean.MoodsBean moodsBean, int index, String action);

    // SeekBar 背景资源改变时调用
    void onDegreeProgress(int resId);

}
