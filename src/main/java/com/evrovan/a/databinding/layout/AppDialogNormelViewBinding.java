/*
 * Base binding type for the plain dialog layout, exposing its four views as public final fields.
 * Subclasses fill them once through the protected constructor, which first passes the component,
 * root and local field count to ViewDataBinding.
 */
package com.evrovan.a.databinding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public abstract class AppDialogNormelViewBinding extends ViewDataBinding {
    public final QMUIAlphaTextView cancelView;
    public final QMUIAlphaTextView confirmView;
    public final TextView messageView;
    public final QMUIAlphaTextView closeView;
    /**
     * Views arrive in this parameter order, which differs from the order of the mapped array; the
     * subclass does the reordering.
     */
    protected AppDialogNormelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIAlphaTextView cancelView, QMUIAlphaTextView confirmView, TextView messageView,
        QMUIAlphaTextView closeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.messageView = messageView;
        this.closeView = closeView;
    }
}
