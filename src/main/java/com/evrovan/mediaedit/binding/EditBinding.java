/*
 * Abstract data-binding base for a single-line edit layout. It holds final references to the edit
 * field, the clear button and the root layout, all set once in the constructor. It also holds the
 * text and view model variables that the generated subclass reads and writes when it binds.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evrovan.mediaedit.viewmodel.EditViewModel;
import com.evrovan.page.view.EditTextWithCursorDrawable;

public abstract class EditBinding extends ViewDataBinding {
    public final EditTextWithCursorDrawable editText;
    public final AppCompatImageView clearButton;
    public final RelativeLayout rootLayout;
    protected String text;
    protected EditViewModel viewModel;

    protected EditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextWithCursorDrawable editText, AppCompatImageView clearButton, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
    }
}
