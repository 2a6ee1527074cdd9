/*
 * Concrete data binding for the publish link card. It resolves the card's views from one or more
 * roots, wires two click listeners on each full pass, and turns clicks into calls on the current
 * ExpressionPublish handler. Both listeners report back to onClick2 with a source id, and the
 * handler is read only when a click happens, so swapping it needs no rebind.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.evrovan.expressionedit.impl.ExpressionEditConstants;
import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.ExpressionPublish;
import com.evrovan.expressionedit.impl.generated.callback.ClickListener;

public class PublishLinkItemBindingImpl extends PublishLinkItemBindingBase implements ClickListener.Callback2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content text is found by id, in slot 4; slots 0 to 3 hold the layout, image
        // frame, image and divider.
        sViewsWithIds.put(ExpressionEditResources.id.tv_link_hot_terrier_content, 4);
    }
    private final ImageView mboundView2;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public PublishLinkItemBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Takes an array of root views; the first one becomes the binding's root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private PublishLinkItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (View) bindings[3]
            , (QMUIFrameLayout) bindings[1]
            , (QMUILinearLayout) bindings[0]
            , (TextView) bindings[4]
            );
        this.linkDivider.setTag(null);
        this.linkImageLayout.setTag(null);
        this.linkLayout.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Every root is tagged with this binding.
        setRootTag(roots);
        // click sources: 1 = link layout, 2 = image
        mCallback2 = new ClickListener(this, 2);
        // Built once here and reused on every binding pass, so attaching them again never creates
        // new listener objects.
        mCallback1 = new ClickListener(this, 1);
        // Sets 0x2, the only bit that wires the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ExpressionEditConstants.expressionPublish == variableId) {
            setExpressionPublish((ExpressionPublish) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpressionPublish(ExpressionPublish ExpressionPublish) {
        this.mExpressionPublish = ExpressionPublish;
        synchronized(this) {
            // executeBindings never checks 0x1: a new handler triggers a pass that changes no
            // views, and clicks pick the handler up because onClick2 reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ExpressionEditConstants.expressionPublish);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressionPublish expressionPublish = mExpressionPublish;
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on a full pass (0x2), which the constructor's
            // invalidateAll guarantees for the first pass.
            this.linkLayout.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, not bind time, so the handler current at the moment of the click is
        // used.
        ExpressionPublish expressionPublish = mExpressionPublish;
        boolean expressionPublishJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                // A click before any handler is set, or after it is cleared to null, does nothing.
                expressionPublishJavaLangObjectNull = (expressionPublish) != (null);
                if (expressionPublishJavaLangObjectNull) {
                    expressionPublish.hideLinkCard();
                }
                break;
            }
            case 1: {
                expressionPublishJavaLangObjectNull = (expressionPublish) != (null);
                if (expressionPublishJavaLangObjectNull) {
                    expressionPublish.openHotTerrierSearch();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are reserved, so there is never a field change to handle.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
