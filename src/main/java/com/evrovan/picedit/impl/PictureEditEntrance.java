/*
 * Entrance activity that shows the entrance layout through data binding, returning
 * PictureEditWelcomeViewModel as its view model class and exposing it to the layout as
 * baseViewModel. Its status bar takes the entrance background colour with dark status bar mode
 * turned off, and the page reports the name "8".
 */
package com.evrovan.picedit.impl;

import com.evrovan.page.BaseViewModel;
import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.config.PageConfig;
import com.evrovan.picedit.impl.binding.ContainerBinding;
import com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel;

@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class PictureEditEntrance extends BaseDataBindingActivity<ContainerBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_edit_entrance;
    }

    @Override
    public int getVariableId() {
        return BR.baseViewModel;
    }

    @Override
    public Class<? extends PictureEditWelcomeViewModel> getViewModelClass() {
        return PictureEditWelcomeViewModel.class;
    }

    @Override
    protected PageConfig createStatusBarConfig() {
        return super.createStatusBarConfig()
                .setDarkStatusBar(false)
                .setStatusBarColor(getColor(R.color.picture_edit_entrance_background_color));
    }

    @Override
    protected String getPageName() {
        return "8";
    }
}
