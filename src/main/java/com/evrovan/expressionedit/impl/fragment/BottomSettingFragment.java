/*
 * Bottom settings panel whose factory methods put the titles and the cancel-button flag in the
 * arguments Bundle under "TITLES" and "SHOW_CANCEL_BUTTON". The fragment provider is assigned
 * straight to the instance field, not stored in the Bundle. The view model class it reports is
 * PreviewModel.
 */
package com.evrovan.expressionedit.impl.fragment;

import android.os.Bundle;

import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.mediaedit.fragment.BaseBottomSettingFragment;
import com.evrovan.mediaedit.viewmodel.BackgroundSettingViewModel;

public class BottomSettingFragment extends BaseBottomSettingFragment<BackgroundSettingViewModel> {

	public static BottomSettingFragment newInstance(String[] titles,
			FragmentProvider fragmentProvider) {

		// When the flag is omitted, the cancel button is shown by default.
		return newInstance(titles, true, fragmentProvider);
	}

	public static BottomSettingFragment newInstance(String[] titles,
			boolean showCancelButton, FragmentProvider fragmentProvider) {
		BottomSettingFragment fragment = new BottomSettingFragment();
		Bundle bundle = new Bundle();
		bundle.putStringArray("TITLES", titles);
		bundle.putBoolean("SHOW_CANCEL_BUTTON", showCancelButton);
		fragment.setArguments(bundle);
		fragment.fragmentProvider = fragmentProvider;
		return fragment;
	}

	@Override
	protected Class getViewModelClass2() {
		return PreviewModel.class;
	}
}
