/*
 * Full-height bottom sheet for typing a text sticker's content, sharing the activity's
 * EditViewModel. On setup it focuses the input and shows the keyboard, fills the input from the
 * current sticker, and dismisses itself when the editing flag turns true. The dialog window
 * resizes for the soft keyboard, and a global layout listener sets the root layout's height to the
 * visible window height whenever that height changes. The listener is registered in
 * afterViewCreated and removed in onDestroy; the sheet peeks at screen height and cannot be
 * dragged.
 */
package com.evrovan.mediaedit.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.binding.EditBinding;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.evrovan.mediaedit.view.keyboard.KeyboardUtils;
import com.evrovan.mediaedit.viewmodel.EditViewModel;
import com.evrovan.page.BaseBottomSheetFragment;

public class TextEditFragment extends BaseBottomSheetFragment<EditBinding, EditViewModel> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static TextEditFragment newInstance() {
        TextEditFragment fragment = new TextEditFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.editText.requestFocus();
        binding.editText.performClick();
        KeyboardUtils.showKeyboard(binding.editText);
    }

    @Override
    protected void onDialogCreated(final BottomSheetDialog dialog) {
        super.onDialogCreated(dialog);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        viewModel.getStickerLiveData().observe(this, this::updateText);
        viewModel.getEditingLiveData().observe(this, this::dismissIfNeeded);

        // Removing before adding keeps a single registration if afterViewCreated runs again with
        // the same listener.
        binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void updateText(TextStickerModel model){
        if(model == null) {
            return;
        }
        String content = model.getContent();
        // Template stickers open with an empty input instead of their stored content.
        if(model.isTemplate()){
            content = "";
        }
        // English content passes through joinEvenLines before display; other content is shown as
        // stored.
        String result = model.isEnglish() ? TextStickerUtils.joinEvenLines(content) : content;
        binding.editText.setText(result);
    }

    private void dismissIfNeeded(Boolean needed){
        // Dismissal is allowed after state has been saved, so it does not throw when the flag
        // arrives late in the lifecycle.
        if(needed){
            dismissAllowingStateLoss();
        }
    }

    /**
     * Visible frame height last applied to the root layout; starting at 0 lets the first nonzero
     * height through.
     */
    private int keyboardHeight = 0;

    // Keeps the root layout as tall as the visible window area, so the input stays above the keyboard.
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        View view = binding.rootLayout;
        view.getWindowVisibleDisplayFrame(r);
        // An unchanged height returns early, which also ends the extra layout pass that
        // setLayoutParams requests.
        if (keyboardHeight == r.height()) {
            return;
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Nothing is stored without layout params, so a later layout pass applies the height.
            if(layoutParams == null) {
                return;
            }
            keyboardHeight = r.height();
            layoutParams.height = keyboardHeight;
            view.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_stricker_text_edit;
    }

    @Override
    public int getViewModelId() {
        return BR.editViewModel;
    }

    @Override
    protected void configureBehavior(final BottomSheetBehavior behavior) {
        super.configureBehavior(behavior);
        // A peek height equal to the screen height opens the sheet fully, and with dragging off it
        // cannot be pulled down.
        behavior.setPeekHeight(ScreenUtil.getScreenHeight(getContext()));
        behavior.setDraggable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in afterViewCreated.
        binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }
}
