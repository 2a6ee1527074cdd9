/*
 * Holds the state of a font colour picker and turns it into FontColorSettings events published
 * through changeEvent. In disabled mode, a base colour from a ColorItem sync event is shaded along
 * a slider. The slider's midpoint shows the colour itself, lower values blend in from white and
 * higher values blend toward black. The slider progress is the shared state that computeColor, the
 * thumb and the saturation bar all read. In enabled mode, setColorHsv reports hue, saturation and
 * value with the current opacity. applyState restores either mode from saved settings, and the
 * drawable getters build their drawables lazily and recolour them on each call.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.qmuiteam.qmui.util.QMUIColorHelper;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.bean.ColorItem;
import com.evrovan.mediaedit.model.FontColorSettings;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.event.MessageEvent;

public class FontColorPickViewModel extends BaseViewModel {

    /**
     * Starts as false; toggleVisible negates the current value, so it relies on this non-null
     * start.
     */
    public MutableLiveData<Boolean> panelVisible = new MutableLiveData<>(false);
    public MutableLiveData<Integer> opacity = new MutableLiveData<>(100);
    public MutableLiveData<Float> scale = new MutableLiveData<>(1F);
    public MutableLiveData<Float> offset = new MutableLiveData<>(0F);
    /**
     * Set true by setColorHsv and by restoring enabled settings, and cleared when a shaded colour
     * is published with isCallback.
     */
    public MutableLiveData<Boolean> dirty = new MutableLiveData<>(false);
    /**
     * Receives the saved progress only in applyState's disabled branch; writing it does not change
     * progressLiveData.
     */
    public MutableLiveData<Integer> lastValue = new MutableLiveData<>(100);
    /**
     * Kept private and mutable; outside code sees it only as LiveData through getChangeEvent.
     */
    private MutableLiveData<FontColorSettings> changeEvent = new MutableLiveData<>();

    /**
     * Base colour that the slider shades; replaced by applyItem and by restoring disabled
     * settings.
     */
    private int currentColor = Color.RED;
    /**
     * Slider maximum read from a resource; half of it is the midpoint where the shade equals the
     * base colour.
     */
    private int maxValue;
    private GradientDrawable saturationDrawable;
    private GradientDrawable thumbDrawable;
    private GradientDrawable colorDrawable;
    private GradientDrawable rainbowDrawable;

    private ColorItem colorState;
    private MutableLiveData<Integer> progressLiveData;

    public FontColorPickViewModel(Application application) {
        super(application);

        maxValue = getApplication().getResources().getInteger(R.integer.media_edit_color_seekbar_max);
        colorState = new ColorItem(0, -2);
        progressLiveData = new MutableLiveData<>();
        // Starting at the midpoint makes computeColor return the base colour unchanged until the
        // slider moves.
        progressLiveData.setValue(maxValue / 2);
    }

    public Drawable getSaturationDrawable() {
        if (saturationDrawable == null) {
            saturationDrawable = new GradientDrawable();
            saturationDrawable.setCornerRadius(DensityUtil.dp2px(getApplication(), 2));
            saturationDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        // Runs on every call, not only on creation, so a changed base colour shows up the next
        // time the drawable is requested.
        updateBarColors();
        return saturationDrawable;
    }

    /**
     * The three stops mirror computeColor: a near-white tint of the base colour on the left, the
     * base colour in the middle and a near-black shade on the right. Expects getSaturationDrawable
     * to have created the drawable.
     */
    private void updateBarColors() {
        int white = QMUIColorHelper.computeColor(currentColor, Color.WHITE, 0.95f);
        int black = QMUIColorHelper.computeColor(currentColor, Color.BLACK, 0.95f);
        saturationDrawable.setColors(new int[]{white, currentColor, black});
    }

    public Drawable getThumbDrawable() {
        if (thumbDrawable == null) {
            Context context = getApplication();
            // The resource is cast, so it must yield a GradientDrawable; the stroke adds a 2dp
            // border in the menu background colour.
            thumbDrawable = (GradientDrawable) context.getDrawable(R.drawable.media_edit_color_setting_thumb);
            thumbDrawable.setStroke(DensityUtil.dp2px(context, 2),
                    context.getColor(R.color.media_edit_menu_background_color));
        }
        // Recoloured on each call from the current progress, so the thumb matches the shade in
        // effect.
        setThumbColor(computeColor());
        return thumbDrawable;
    }

    /**
     * Expects getThumbDrawable to have created the drawable first.
     */
    private void setThumbColor(int stateColor) {
        thumbDrawable.setColor(stateColor);
    }

    /**
     * Progress is stored before computeColor runs, because computeColor reads it back. With
     * isCallback, a disabled-mode event is published with the progress, the base colour as
     * secondary colour, and the computed colour in height. The dirty flag is cleared.
     */
    public void setColorValue(int progress, boolean isCallback) {
        progressLiveData.setValue(progress);

        int stateColor = computeColor();
        setThumbColor(stateColor);

        colorState.setColor(stateColor);
        if (isCallback) {
            FontColorSettings event = new FontColorSettings();
            event.setEnabled(false);
            event.setProgress(progress);
            event.setSecondaryColor(currentColor);
            event.setHeight(stateColor);
            changeEvent.setValue(event);
            dirty.setValue(false);
        }
    }

    // Below the midpoint the color blends from white, above it towards black.
    private int computeColor() {
        // Example with a maximum of 200: sliderMax is 100. Progress 150 gives fraction 0.5 from
        // the base colour toward black, progress 25 gives fraction 0.25 from white toward the base
        // colour, and progress 100 returns the base colour exactly.
        int sliderMax = maxValue / 2;
        int progress = progressLiveData.getValue();
        if (progress == sliderMax) {
            return currentColor;
        } else if (progress > sliderMax) {
            return QMUIColorHelper.computeColor(currentColor, Color.BLACK,
                    (float) (progress - sliderMax) / sliderMax);
        } else {
            return QMUIColorHelper.computeColor(Color.WHITE, currentColor,
                    (float) progress / sliderMax);
        }
    }

    @Override
    public void onSyncMessageEvent(MessageEvent event) {
        super.onSyncMessageEvent(event);

        // Only type 2 events are handled here, and their data must be a ColorItem or the cast
        // fails.
        if (event.type == 2) {
            applyItem((ColorItem) event.data);
        }
    }

    private void applyItem(ColorItem item) {
        // Position 0 opens the panel instead of choosing a colour, and leaves the base colour and
        // progress untouched.
        if (item.getPosition() == 0) {
            panelVisible.setValue(true);
            return;
        }

        colorState = (ColorItem) item.clone();
        currentColor = item.getColor();
        setThumbColor(currentColor);

        progressLiveData.setValue(item.getSeekBarCenter());

        // Rebuilds the bar around the new base colour; the saturation drawable must already exist.
        updateBarColors();
        // setColorValue stores the midpoint over the seek bar centre set just above. The event it
        // publishes therefore carries the base colour as both secondary colour and height.
        setColorValue(maxValue / 2, true);
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    /**
     * Shows one fully saturated, full-brightness swatch, so hue runs from 0 to 360 around the
     * colour wheel; the same drawable is recoloured for every hue.
     */
    public Drawable getColorDrawable(int hue) {
        if (colorDrawable == null) {
            Context context = getApplication();
            colorDrawable = new GradientDrawable();
            colorDrawable = (GradientDrawable) context.getDrawable(R.drawable.media_edit_color_setting_thumb);
            colorDrawable.setStroke(DensityUtil.dp2px(context, 2),
                    context.getColor(R.color.media_edit_menu_background_color));
        }

        int color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        colorDrawable.setColor(color);
        return colorDrawable;
    }

    public Drawable getRainbowDrawable() {
        if (rainbowDrawable == null) {
            rainbowDrawable = new GradientDrawable();
            rainbowDrawable.setCornerRadius(DensityUtil.dp2px(getApplication(), 2));
            rainbowDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            // The first and last stops are the same colour, so the two ends of the strip meet
            // where hue wraps from 360 back to 0.
            rainbowDrawable.setColors(new int[]{
                    Color.parseColor("#FF0000"),
                    Color.parseColor("#FFE600"),
                    Color.parseColor("#05FF00"),
                    Color.parseColor("#00F0FF"),
                    Color.parseColor("#0029FF"),
                    Color.parseColor("#B000FF"),
                    Color.parseColor("#FF0000"),
            });
        }
        return rainbowDrawable;
    }

    /**
     * Enabled-mode event: opacity, sat in strength, val in spread, and hue in height. It marks
     * the state dirty.
     */
    public void setColorHsv(int hue, float sat, float val) {
        FontColorSettings event = new FontColorSettings();
        event.setEnabled(true);
        // Reads opacity's current value, so opacity must be set before this call for the event to
        // carry it.
        event.setOpacity(opacity.getValue());
        event.setStrength(sat);
        event.setSpread(val);
        event.setHeight(hue);
        changeEvent.setValue(event);
        dirty.setValue(true);
    }

    public LiveData<FontColorSettings> getChangeEvent() {
        return changeEvent;
    }

    /**
     * A null value is ignored. Enabled mode restores opacity, scale and offset. Disabled mode
     * restores the base colour and reports the saved progress through lastValue, while the thumb
     * uses the progress already held. The drawables are made here if the page has not made them.
     */
    public void applyState(FontColorSettings settings) {
        if (settings == null) {
            return;
        }

        // Restoring enabled settings marks the state dirty and shows the panel, the same as a
        // fresh HSV change.
        dirty.setValue(settings.isEnabled());
        panelVisible.setValue(settings.isEnabled());
        if (settings.isEnabled()) {
            opacity.setValue(settings.getOpacity());
            scale.setValue(settings.getStrength());
            offset.setValue(settings.getSpread());
        } else {
            currentColor = settings.getSecondaryColor();
            // Called for their side effect of recolouring the bar and thumb with the restored base
            // colour; the returned drawables are dropped.
            getSaturationDrawable();
            getThumbDrawable();
            lastValue.setValue(settings.getProgress());
        }
    }

    public void toggleVisible() {
        panelVisible.setValue(!panelVisible.getValue());
    }
}
