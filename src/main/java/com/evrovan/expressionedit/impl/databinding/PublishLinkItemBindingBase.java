/*
 * Holds typed references for the publish link card (the divider, image frame, outer layout and
 * content text) and a slot for an ExpressionPublish handler. The abstract setter lets the parent
 * publish binding pass the handler in without knowing the concrete class.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.evrovan.expressionedit.impl.ExpressionPublish;

public abstract class PublishLinkItemBindingBase extends ViewDataBinding {
    public final View linkDivider;
    public final QMUIFrameLayout linkImageLayout;
    public final QMUILinearLayout linkLayout;
    public final TextView tvLinkHotTerrierContent;
    /**
     * The concrete binding's click handlers read this at click time.
     */
    protected ExpressionPublish mExpressionPublish;

    protected PublishLinkItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                         View linkDivider, QMUIFrameLayout linkImageLayout, QMUILinearLayout linkLayout,
                                         TextView tvLinkHotTerrierContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkDivider = linkDivider;
        this.linkImageLayout = linkImageLayout;
        this.linkLayout = linkLayout;
        this.tvLinkHotTerrierContent = tvLinkHotTerrierContent;
    }

    /**
     * PublishBindingImpl calls this when its own handler changes.
     */
    public abstract void setExpressionPublish(ExpressionPublish expressionPublish);
}
