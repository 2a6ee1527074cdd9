/*
 * Publish page for an edited picture, built on the shared media edit base activity, using the
 * publish layout and PicturePublishViewModel bound as publishViewModel. It hands the views of its
 * included layouts to the base class fields and reports the page name "10".
 */
package com.evrovan.picedit.impl;

import com.evrovan.mediaedit.MediaEditBaseActivity;
import com.evrovan.picedit.impl.binding.PicturePublishBinding;
import com.evrovan.picedit.impl.viewmodel.PicturePublishViewModel;

@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class PicturePublish extends MediaEditBaseActivity<PicturePublishBinding, PicturePublishViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_picture;
    }

    @Override
    public int getVariableId() {
        return BR.publishViewModel;
    }

    @Override
    public Class<? extends PicturePublishViewModel> getViewModelClass() {
        return PicturePublishViewModel.class;
    }

    @Override
    protected void initViews() {
        // Each base field is filled from an included sub-binding: the cover holder supplies the
        // back icon and the title and description inputs with their counters, the tags view
        // supplies the list and hint, and the media item supplies both toggles.
        backIcon = binding.coverHolder.backIcon;
        tagRecyclerView = binding.tagsView.tagRecyclerView;
        hintView = binding.tagsView.hintView;
        titleInput = binding.coverHolder.titleInput;
        titleCounter = binding.coverHolder.titleCounter;
        descriptionInput = binding.coverHolder.descriptionInput;
        descriptionCounter = binding.coverHolder.descriptionCounter;
        firstToggle = binding.mediaItem.firstToggle;
        secondToggle = binding.mediaItem.secondToggle;

    }

    @Override
    protected String getPageName() {
        return "10";
    }

}
