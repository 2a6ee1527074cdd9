/*
 * Publish screen for edited expression images. initViews maps binding views onto the base class
 * fields: back icon, tag list and hint, title and description inputs with counters, and two
 * permission toggles. initObservers also exposes this activity to the layout as a binding
 * variable. initData observes the edit data list, whose image paths go to
 * PublishImageListViewModel, and the search result, which fills the link card. showLinkCard and
 * hideLinkCard flip linkLayout and linkImageLayout in opposite directions.
 */
package com.evrovan.expressionedit.impl;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.evrovan.expressionedit.impl.databinding.PublishBindingBase;
import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.expressionedit.impl.model.PathItem;
import com.evrovan.expressionedit.impl.viewmodel.PublishImageListViewModel;
import com.evrovan.expressionedit.impl.viewmodel.PublishViewModel;
import com.evrovan.mediaedit.MediaEditBaseActivity;
import com.evrovan.mediaedit.model.EditDataModel;

import java.util.ArrayList;
import java.util.List;

@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class ExpressionPublish extends MediaEditBaseActivity<PublishBindingBase, PublishViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_publish;
    }

    @Override
    public Class<? extends PublishViewModel> getViewModelClass() {
        return PublishViewModel.class;
    }

    @Override
    protected void initViews() {
        backIcon = binding.publishPicture.backIcon;
        tagRecyclerView = binding.workTags.tagRecyclerView;
        hintView = binding.workTags.hintView;

        titleInput = binding.publishPicture.titleInput;
        titleCounter = binding.publishPicture.titleCounter;
        descriptionInput = binding.publishPicture.descriptionInput;
        descriptionCounter = binding.publishPicture.descriptionCounter;

        firstToggle = binding.permissionItem.firstToggle;
        secondToggle = binding.permissionItem.secondToggle;
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The variable is set after the base observers so binding expressions can reach this
        // activity's public methods.
        binding.setVariable(ExpressionEditConstants.expressionPublish, this);
    }

    @Override
    public int getVariableId() {
        return ExpressionEditConstants.publishViewModel;
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.getEditDataLiveData().observe(this, this::onEditDataChanged);
        viewModel.getSearchResultLiveData().observe(this, this::onSearchResultChanged);
    }

    private void onEditDataChanged(List<EditDataModel> models) {
        showImages(models);
    }

    private void onSearchResultChanged(HotTerrierSearchResultBean.SearchResultBean resultBean) {
        showLinkCard(resultBean);
    }

    private void showImages(List<EditDataModel> dataModels) {
        // Shows the image list and hides the cover image before loading paths.
        binding.imageList.setVisibility(View.VISIBLE);
        binding.coverImage.setVisibility(View.GONE);

        // A null list counts as 0 and loads an empty list. Three models give three PathItems in
        // the same order.
        int count = dataModels == null ? 0 : dataModels.size();
        List<PathItem> pathItems = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            EditDataModel model = dataModels.get(index);
            pathItems.add(new PathItem(model.getWorkImagePath()));
        }
        ViewModelProviders.of(this).get(PublishImageListViewModel.class).loadImages(pathItems);
    }

    private void showLinkCard(HotTerrierSearchResultBean.SearchResultBean resultBean) {
        // A null result leaves the card as it is.
        if (resultBean == null) {
            return;
        }
        // The result title is put into the link content format string.
        binding.linkItem.tvLinkHotTerrierContent.setText(getString(
                R.string.picture_hot_terrier_link_content, resultBean.getTitle()));
        // Shows the filled card and hides the plain link layout; hideLinkCard does the exact
        // reverse.
        binding.linkItem.linkLayout.setVisibility(View.GONE);
        binding.linkItem.linkImageLayout.setVisibility(View.VISIBLE);
    }

    public void openHotTerrierSearch() {
        // The search screen opens with request code 1200, so any result handling must match that
        // code.
        startActivityForResult(new Intent(this, PictureHotTerrierSearch.class), 1200);
    }

    public void hideLinkCard() {
        binding.linkItem.linkLayout.setVisibility(View.VISIBLE);
        binding.linkItem.linkImageLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getPageName() {
        return "14";
    }
}
