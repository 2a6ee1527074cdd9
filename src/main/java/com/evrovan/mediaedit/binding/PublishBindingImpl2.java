/*
 * Two-way binding for the publish screen's title and description. setTitle and setContent store
 * the strings and mark bits, executeBindings pushes them into titleInput and descriptionInput, and
 * the two inverse listeners copy user edits back. The layout has several root views, so it takes a
 * View array and uses the first as the base root. Listener attachment happens once, on the
 * full-rebind pass the constructor schedules, after which a counterText click reaches onItemClick
 * and publishes the current title and content.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.listener.ItemClickListener;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.page.view.EditTextWithCursorDrawable;

/**
 * Only callback number 1 is created, so onItemClick does not check callbackNo.
 */
public class PublishBindingImpl2 extends PublishBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Copies each edit in descriptionInput back into content through setContent, which sets bit 2.
     */
    private InverseBindingListener contentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contentString = TextViewBindingAdapter.getTextString(PublishBindingImpl2.this.descriptionInput);
            String contentBinding = PublishBindingImpl2.this.content;
            PublishBindingImpl2 binding = PublishBindingImpl2.this;
            if (binding != null) {
                binding.setContent(contentString);
            }

        }
    };
    /**
     * Copies each edit in titleInput back into title through setTitle, which sets bit 1.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleString = TextViewBindingAdapter.getTextString(PublishBindingImpl2.this.titleInput);
            String titleBinding = PublishBindingImpl2.this.title;
            PublishBindingImpl2 binding = PublishBindingImpl2.this;
            if (binding != null) {
                binding.setTitle(titleString);
            }

        }
    };
    // bit 0: viewModel, bit 1: title, bit 2: content, bit 3: full rebind
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    private PublishBindingImpl2(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the base root. Slot order is 0 backIcon, 1 counterText, 2 titleInput,
        // 3 titleCounter, 4 headerDivider, 5 descriptionInput, 6 descriptionCounter and 7 contentDivider,
        // and the 8 in mapBindings is this count.
        super(bindingComponent, root[0], 0, (EditTextWithCursorDrawable) bindings[5], (View) bindings[7], (ImageView) bindings[0], (View) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (EditTextWithCursorDrawable) bindings[2], (TextView) bindings[3]);
        this.descriptionInput.setTag((Object) null);
        this.contentDivider.setTag((Object) null);
        this.backIcon.setTag((Object) null);
        this.headerDivider.setTag((Object) null);
        this.descriptionCounter.setTag((Object) null);
        this.counterText.setTag((Object) null);
        this.titleInput.setTag((Object) null);
        this.titleCounter.setTag((Object) null);
        // Tags every root in the array, not just root[0]; invalidateAll then replaces the -1
        // initial flags with bit 3 alone.
        this.setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    public PublishBindingImpl2(DataBindingComponent bindingComponent, View[] root) {
        // mapBindings walks all the roots in the array to fill the eight slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.publishViewModel == variableId) {
            this.setViewModel((BasePublishViewModel) variable);
        } else if (BR.title == variableId) {
            this.setTitle((String) variable);
        } else if (BR.content == variableId) {
            this.setContent((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0 changes here, and executeBindings drives no view from it. The new model is used
     * at the next click, because onItemClick reads the field fresh each time.
     */
    @Override
    public void setViewModel(BasePublishViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.publishViewModel);
        super.requestRebind();
    }

    /**
     * Bit 1 is caught by the 10 mask only. For example, flags 2 give 2 & 10 = 2, so titleInput is
     * rewritten, and 2 & 12 = 0, so descriptionInput is left alone.
     */
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * Bit 2 is caught by the 12 mask only, so just descriptionInput is updated.
     */
    public void setContent(String Content) {
        this.content = Content;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock: a setter called by a text watcher during this pass
        // sets a new bit and schedules another pass rather than being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BasePublishViewModel viewModel = this.viewModel;
        String title = this.title;
        String content = this.content;
        // 10 is bits 1 and 3 (title or full rebind); the 12 below is bits 2 and 3 (content or full
        // rebind). On the first pass the flags are 8, so both inputs are set from their variables.
        long viewModelTitleCounterDirtyFlags = dirtyFlags & 10L;
        if ((12L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionInput, content);
        }

        // Both text watchers and the submit listener are attached once, only on a full rebind. The
        // listener goes on counterText, not descriptionCounter.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.contentListener);
            this.counterText.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.titleListener);
        }

        if (viewModelTitleCounterDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleInput, title);
        }

    }

    /**
     * Reads the variables rather than the inputs, which the inverse listeners keep current. A null
     * view model makes the click a no-op, while a null title or content is passed through as it
     * is.
     */
    @Override
    public final void onItemClick(int callbackNo, View currentView) {
        BasePublishViewModel viewModel = this.viewModel;
        String title = this.title;
        String content = this.content;
        boolean viewModelBaseViewModelUpdatePicDataIsEmptyNull = viewModel != null;
        if (viewModelBaseViewModelUpdatePicDataIsEmptyNull) {
            viewModel.publish(title, content);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
