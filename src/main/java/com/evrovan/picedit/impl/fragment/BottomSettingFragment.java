/*
 * Picture-editor version of the bottom settings sheet. The factory methods put the tab titles and
 * a cancel-button flag into the arguments and attach the fragment provider directly.
 * getViewModelClass2 names PicturePreviewViewModel as its second view model class.
 */
package com.evrovan.picedit.impl.fragment;

import android.os.Bundle;

import com.evrovan.mediaedit.fragment.BaseBottomSettingFragment;
import com.evrovan.mediaedit.viewmodel.BackgroundSettingViewModel;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;

public class BottomSettingFragment extends BaseBottomSettingFragment<BackgroundSettingViewModel> {

    public static BottomSettingFragment newInstance(String[] titles, BaseBottomSettingFragment.FragmentProvider fragmentProvider) {
        // Shows the cancel button by default.
        return newInstanceWithOptions(titles, true, fragmentProvider);
    }

    public static BottomSettingFragment newInstanceWithOptions(String[] titles, boolean showCancelButton, BaseBottomSettingFragment.FragmentProvider fragmentProvider) {
        BottomSettingFragment fragment = new BottomSettingFragment();
        Bundle args = new Bundle();
        args.putStringArray("TITLES", titles);
        args.putBoolean("SHOW_CANCEL_BUTTON", showCancelButton);
        fragment.setArguments(args);
        // The provider is stored in a field, not in the Bundle, so a fragment recreated from its
        // arguments will not have it.
        fragment.fragmentProvider = fragmentProvider;
        return fragment;
    }

    @Override
    protected Class getViewModelClass2() {
        return PicturePreviewViewModel.class;
    }
}
