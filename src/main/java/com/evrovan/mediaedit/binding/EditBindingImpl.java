/*
 * Binds the edit layout two ways: the text variable is pushed into editText, and each user edit
 * flows back through textListener into setText. Setters record which variable changed as a bit in
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the affected views. Listeners are attached once, on the full-rebind pass that the
 * constructor schedules, and a clearButton click reaches onItemClick, which hands the current text
 * to the view model.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.listener.ItemClickListener;
import com.evrovan.mediaedit.viewmodel.EditViewModel;
import com.evrovan.page.view.EditTextWithCursorDrawable;

public class EditBindingImpl extends EditBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Reverse path of the text binding: reads the field's current string and stores it through
     * setText, so the variable follows what was typed and bit 0 schedules a rebind.
     * TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the echo
     * back does not loop.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(EditBindingImpl.this.editText);
            String textBinding = EditBindingImpl.this.text;
            EditBindingImpl binding = EditBindingImpl.this;
            if (binding != null) {
                binding.setText(textString);
            }

        }
    };
    // bit 0: text, bit 1: viewModel, bit 2: full rebind
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    /**
     * Slot 0 of bindings is the root RelativeLayout, 1 the edit field and 2 the clear button,
     * matching the count of 3 passed to mapBindings. invalidateAll then replaces the initial -1
     * flags with the full-rebind bit alone.
     */
    private EditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditTextWithCursorDrawable) bindings[1], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[0]);
        this.editText.setTag((Object) null);
        this.clearButton.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    public EditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
        if (BR.text == variableId) {
            this.setText((String) variable);
        } else if (BR.editViewModel == variableId) {
            this.setViewModel((EditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0 under the lock so a running executeBindings cannot erase it, then asks for a
     * rebind; the view is updated on that later pass, not here.
     */
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public void setViewModel(EditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.editViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one locked step means a setter fired during this pass, such as
        // from the text watcher, sets a fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = this.text;
        EditViewModel viewModel = this.viewModel;
        // 5 is bits 0 and 2: the text is pushed on a text change or on the first full pass, while
        // a view model change alone (flags 2, and 2 & 5 = 0) touches no view.
        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.editText, text);
        }

        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.textListener);
            this.clearButton.setOnClickListener(this.clickListener);
        }

    }

    /**
     * Only one callback number exists, so callbackNo is not checked. Uses the text variable rather
     * than the field, which textListener keeps in step; with no view model set the click does
     * nothing.
     */
    @Override
    public final void onItemClick(int callbackNo, View currentView) {
        String text = this.text;
        EditViewModel viewModel = this.viewModel;
        boolean viewModelbNull = viewModel != null;
        if (viewModelbNull) {
            viewModel.submitText(text);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
