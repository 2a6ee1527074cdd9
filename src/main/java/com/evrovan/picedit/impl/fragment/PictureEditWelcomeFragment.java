/*
 * Runs the welcome screen where the user types the text to put on a picture and can then move on
 * to the edit page. Typed text passes through a length filter whose callback recolours and
 * refreshes the counter in hintText and dims the next button while the input is empty. The
 * fragment only reads two LiveData values from its view model: one shows or hides the refresh
 * button, the other spins it. Button actions reach the public methods through the data binding
 * variable set in initObservers, and each action reports a click beacon before it takes effect.
 */
package com.evrovan.picedit.impl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.lifecycle.Observer;

import com.evrovan.datareport.ClickBeaconBean;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.ui.CodePointLengthFilter;
import com.evrovan.page.ui.StatusBarUtils;
import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.binding.PictureEditWelcomeBaseBinding;
import com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;

public class PictureEditWelcomeFragment extends BaseFragment<PictureEditWelcomeBaseBinding, PictureEditWelcomeViewModel> {

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_picture_edit_welcome;
    }

    @Override
    public int getVariableId() {
        return BR.welcomeViewModel;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Registering the fragment itself as a binding variable lets the layout's binding
        // expressions call openEditPage, closePage and restoreInput.
        binding.setVariable(BR.fragment, this);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();

        Typeface tf = Typeface.createFromAsset(requireActivity().getAssets(), "syst.ttf");
        final Context context = getContext();

        final int maxInputLength = getResources().getInteger(R.integer.picture_edit_input_max_length);
        // The top padding equals the status bar height, so the content starts below the status
        // bar.
        binding.containerLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);

        // Run once before any typing, so the counter shows a length of 0 and the next button
        // starts at half alpha.
        updateInputLimit(0, maxInputLength);
        binding.inputEdit.setFilters(new InputFilter[]{new CodePointLengthFilter(maxInputLength, new CodePointLengthFilter.Callback2() {
            @Override
            public void setLimitExceeded(boolean exceed) {
                // The counter text turns to the limit colour while the filter reports the input
                // over the limit, and goes back to the normal colour otherwise.
                int id = exceed ? R.color.comment_input_limit : R.color.comment_input_normal;
                binding.hintText.setTextColor(context.getColor(id));
            }

            @Override
            public void insertText(String text, int position) {
                // Replaces the whole text with the filter's result and then moves the cursor to
                // the position it gives.
                binding.inputEdit.setText(text);
                binding.inputEdit.setSelection(position);
            }

            @Override
            public void setText(String text) {

            }

            @Override
            public void setCurrentLength(int length) {
                // Each length change from the filter refreshes both the counter and the next
                // button's alpha.
                updateInputLimit(length, maxInputLength);
            }
        })});
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.getLoadingLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // The refresh button is shown only while the loading value is true; false or a
                // default-hint fallback hides it.
                binding.refreshButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        // A true hint-visible value spins the refresh button once; false does nothing.
        viewModel.getHintVisibleLive().observe(this, this::onLoadingChanged);
    }

    private void onLoadingChanged(Boolean show) {
        if (show) {
            startLoadingAnimation();
        }
    }

    private void updateInputLimit(int length, int maxInputLength) {
        // The string resource receives the current length and the limit, in that order.
        binding.hintText.setText(getString(R.string.picture_edit_entrance_text_limit, length, maxInputLength));
        // An empty input only dims the next button to half alpha. It stays clickable.
        binding.nextButton.setAlpha(length == 0 ? 0.5f : 1f);
    }

    public void openEditPage(String text) {
        // An empty text sends no beacon and does not navigate.
        if (StringUtils.isEmpty(text)) {
            return;
        }

        ClickBeaconBean.ofTab("2").report();
        Bundle bundle = new Bundle();
        // The text travels under the key PICTURE_EDIT_MAIN_INPUT, and source is 0.
        // TemplateFragment reads a source extra with 0 as its default.
        bundle.putString("PICTURE_EDIT_MAIN_INPUT", text);
        bundle.putInt("source", 0);
        VBRouterManager.getInstance().navigate(new RouteRequest.RouteRequestBuilder()
                .setUrl("/picture/edit")
                .putExtras(bundle)
                .build());
    }

    public void closePage() {
        Activity activity = getActivity();
        // Once the fragment is detached there is no activity, so nothing is reported or finished.
        if (activity == null) {
            return;
        }
        ClickBeaconBean.ofTab("9").report();
        activity.finish();
    }

    public void restoreInput() {
        // Copies the text shown in nextText into the input box. The beacon is sent only when there
        // is text to copy.
        String text = binding.nextText.getText().toString();
        if (StringUtils.isEmpty(text)) {
            return;
        }
        ClickBeaconBean.ofTab("10").report();
        binding.inputEdit.setText(text);
    }

    @Override
    public boolean dispatchKeyEvent(int dispatchMethodName, KeyEvent event) {
        // Back key events are reported with the same beacon as closePage. The action is not
        // checked, and the event is still passed to super, so this method does not consume the
        // back press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ClickBeaconBean.ofTab("9").report();
        }
        return super.dispatchKeyEvent(dispatchMethodName, event);
    }

    private void startLoadingAnimation() {
        // One full turn around the view's centre, from 0 to 360 degrees, lasting 1000 ms. No
        // repeat count is set, so it plays once per call.
        RotateAnimation anim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        binding.refreshButton.startAnimation(anim);
    }
}
