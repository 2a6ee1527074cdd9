/*
 * Top toolbar fragment bound to the activity's TopToolsViewModel that fades two icons by undo and
 * redo availability. iconTwo follows undo and iconOne follows redo; each is drawn at full opacity
 * when available and at 0.3 otherwise.
 */
package com.evrovan.mediaedit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.binding.TopToolsBinding;
import com.evrovan.mediaedit.viewmodel.TopToolsViewModel;
import com.evrovan.page.BaseFragment;

public class TopToolsFragment extends BaseFragment<TopToolsBinding, TopToolsViewModel> {

    @Override
    protected boolean isEventDisabled() {
        return true;
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    @Override
    public int getLayoutId(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return R.layout.fragment_media_top_tools;
    }

    @Override
    public int getVariableId() {
        return BR.topToolsViewModel;
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.getUndoAvailable().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean visible) {
                // The icon is only faded, not hidden, when undo is unavailable.
                binding.iconTwo.setAlpha(visible ? 1f : 0.3f);
            }
        });

        viewModel.getRedoAvailable().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean visible) {
                // Same rule for redo on the other icon.
                binding.iconOne.setAlpha(visible ? 1f : 0.3f);
            }
        });
    }
}
