/*
 * Base type for the data binding of the date card layout: it keeps final references to three
 * images and three text views, all passed in once by a subclass constructor.
 */
package com.evrovan.rn.page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Parent of the feeling_data_time_holder binding: the day and month views of a date card.
 */
public abstract class FeelingDataTimeBinding extends ViewDataBinding {
    public final ImageView dayLineImage;
    public final ImageView monthLineImage;
    public final ImageView monthTagImage;
    public final TextView dayText;
    public final TextView monthText;
    public final TextView monthTipText;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding; the six views are
     * stored as given, with no null check, so a null view stays null in its field.
     */
    protected FeelingDataTimeBinding(Object bindingComponent, View root, int localFieldCount, ImageView dayLineImage,
            ImageView monthLineImage, ImageView monthTagImage, TextView dayText, TextView monthText,
            TextView monthTipText) {
        super(bindingComponent, root, localFieldCount);
        this.dayLineImage = dayLineImage;
        this.monthLineImage = monthLineImage;
        this.monthTagImage = monthTagImage;
        this.dayText = dayText;
        this.monthText = monthText;
        this.monthTipText = monthTipText;
    }
}
