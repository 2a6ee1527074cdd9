/*
 * Edit screen for an expression, built on either several still images or one video or GIF.
 * initWidgets reads the selection from the intent, picks animated mode from the first item, and
 * loads it into VideoProgressViewModel or LocalImageListViewModel. initData and bindFontViewModels
 * wire LiveData between PreviewModel, those view models, the font style model and stickerManager.
 * resumePlayer, run from initListeners, switches between the progress bar and the static preview
 * and hands the selection to PreviewModel. isAnimated and selectedItems are set during setup and
 * later read by resumePlayer, isEditable and getInitialImageCount.
 */
package com.evrovan.expressionedit.impl;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.evrovan.expressionedit.impl.databinding.PreviewBindingBase;
import com.evrovan.expressionedit.impl.model.LocalImageItem;
import com.evrovan.expressionedit.impl.viewmodel.LocalImageListViewModel;
import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.expressionedit.impl.viewmodel.VideoProgressViewModel;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.BaseMediaEditActivity;
import com.evrovan.mediaedit.MediaEditFragmentFactory;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.model.ClipInfo;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.IndexedGroupItem;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.mediaedit.viewmodel.FontStyle2ListViewModel;
import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;
import java.util.List;

@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class ExpressionEdit extends BaseMediaEditActivity<PreviewBindingBase, PreviewModel> {
    /**
     * Stays null when there is no intent or no SELECT_ITEM extra, and its first element decides
     * the mode.
     */
    private List<TinLocalImageInfoBean> selectedItems;
    /**
     * Set true by a video or GIF first item or by a GIF background image; buildEditData never sets
     * it back to false.
     */
    private boolean isAnimated;

    @Override
    public void initWidgets() {
        super.initWidgets();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The extra holds the parcelable items chosen on the previous screen.
        selectedItems = intent.getParcelableArrayListExtra("SELECT_ITEM");
        // For a null or empty list, imageCount keeps its value and nothing is loaded.
        if (CollectionUtils.isEmpty(selectedItems)) {
            return;
        }
        imageCount = selectedItems.size();
        // Only the first item is checked, so [image, gif] is treated as still images.
        isAnimated = selectedItems.get(0).isVideo() || selectedItems.get(0).isGif();
        if (isAnimated) {
            // In animated mode only the first item is loaded.
            ViewModelProviders.of(this).get(VideoProgressViewModel.class).loadVideo(selectedItems.get(0));
        } else {
            ViewModelProviders.of(this).get(LocalImageListViewModel.class).loadImages(selectedItems);
        }
    }

    @Override
    protected EditDataModel buildEditData(Intent intent) {
        // A null result from the base class is returned unchanged.
        EditDataModel mediaEditData = super.buildEditData(intent);
        if (mediaEditData != null) {
            // A GIF background turns animated mode on even when the selection was still images.
            if (mediaEditData.getBackgroundImage().isGif()) {
                isAnimated = true;
            }
            // Effect params are disabled on every non-null background image.
            mediaEditData.getBackgroundImage().disableEffectParam();
        }
        return mediaEditData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expression_edit;
    }

    @Override
    public int getVariableId() {
        return ExpressionEditConstants.previewModel;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        containerView = binding.overPlayer;
        loadingPage = binding.doLoading;
        stickerContainer = binding.play;
        toolbarView = binding.videoProgress;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The player is set up only after the base listeners are registered.
        resumePlayer();
    }

    @Override
    protected MediaEditFragmentFactory createPageFactory() {
        return new BottomSettingFragmentProvider();
    }

    @Override
    protected int getPageType() {
        return R.id.second_menu;
    }

    /**
     * 绑定数据
     */
    @Override
    public void initData() {
        super.initData();

        // Image picks from PreviewModel go to LocalImageListViewModel, and GIF updates go to
        // VideoProgressViewModel.
        viewModel.getImageLiveData().observe(this, this::onImageSelected);
        viewModel.getGifLiveData().observe(this, this::onVideoUpdated);

        // ViewModelProviders returns the same instance per activity, so this is the model that
        // initWidgets loaded the video into.
        VideoProgressViewModel videoProgress = ViewModelProviders.of(this).get(VideoProgressViewModel.class);
        videoProgress.getImageInfo().observe(this, this::loadLocalImage);
        // A crop change goes to both PreviewModel and stickerManager, so stickers stay timed to
        // the same crop.
        videoProgress.getProgress().observe(this, this::onCropDurationChanged);
    }

    private void onImageSelected(LocalImageItem item) {
        ViewModelProviders.of(this).get(LocalImageListViewModel.class).selectImage(item);
    }

    private void onVideoUpdated(TinLocalImageInfoBean info) {
        ViewModelProviders.of(this).get(VideoProgressViewModel.class).updateVideo(info);
    }

    private void loadLocalImage(TinLocalImageInfoBean info) {
        viewModel.loadLocalImage(info);
    }

    private void onCropDurationChanged(VideoCropDuration crop) {
        viewModel.setVideoCropDuration(crop);
        stickerManager.setCropDuration(crop);
    }

    /**
     * 文字编辑相关
     */
    @Override
    protected void bindFontViewModels() {
        super.bindFontViewModels();
        // Two-way link: a selected text sticker is applied to the font style list, and a style
        // picked there is written back through updateSticker.
        viewModel.getSelectedTextSticker().observe(this, this::onTextStickerSelected);
        ViewModelProviders.of(this).get(FontStyle2ListViewModel.class).getSelectedStyleLiveData().observe(this, this::onStickerUpdated);
    }

    private void onTextStickerSelected(TextStickerModel model) {
        this.applyFontModel(model);
    }

    private void onStickerUpdated(IndexedGroupItem item) {
        viewModel.updateSticker(item);
    }

    private void applyFontModel(TextStickerModel model) {
        ViewModelProviders.of(this).get(FontStyle2ListViewModel.class).applyModel(model);
    }

    /**
     * 进行预览
     */
    private void resumePlayer() {
        // Animated mode routes player events from stickerManager to the progress model, shows the
        // progress bar instead of the static preview, and puts PreviewModel in video mode.
        if (isAnimated) {
            VideoProgressViewModel progressModel = ViewModelProviders.of(this).get(VideoProgressViewModel.class);
            stickerManager.setPlayerListener(progressModel);
            binding.videoProgress.setVisibility(View.VISIBLE);
            binding.previewView.setVisibility(View.GONE);
            // isAnimated is always true in this branch, and the static branch never calls
            // setVideoMode.
            viewModel.setVideoMode(isAnimated);
        } else {
            binding.videoProgress.setVisibility(View.GONE);
            binding.previewView.setVisibility(View.VISIBLE);
        }
        // Runs in both modes, with the selection size as the image count.
        viewModel.setEditData(getInitialImageCount(), selectedItems);
    }

    @Override
    protected int getInitialImageCount() {
        // Two selected items give 2, an empty list gives 0, and only a null list falls back to the
        // base count.
        return selectedItems == null ? super.getInitialImageCount() : selectedItems.size();
    }

    @Override
    public List<Uri> getExtraImageUris() {
        // A null or empty selection gives null, not an empty list.
        if (CollectionUtils.isEmpty(selectedItems)) {
            return null;
        }
        // URIs keep the selection order, one per item.
        List<Uri> uris = new ArrayList<>(selectedItems.size());
        for (int index = 0; index < selectedItems.size(); index++) {
            uris.add(selectedItems.get(index).getUri());
        }
        return uris;
    }

    @Override
    public Class<? extends PreviewModel> getViewModelClass() {
        return PreviewModel.class;
    }

    @Override
    protected String getPageName() {
        return "13";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isEditable() {
        // Editing is on only in animated mode.
        return isAnimated;
    }

    @Override
    protected List<RatioItem> createCanvasRatios() {
        // The order is free ratio first, then 1:1, 3:4 and 4:3.
        List<RatioItem> ratioItems = new ArrayList<>(4);

        // FREE_RATIO is a shared static, so this clears its selection for every user of that
        // object.
        RatioItem.FREE_RATIO.setSelected(false);
        ratioItems.add(RatioItem.FREE_RATIO);
        ratioItems.add(new RatioItem("1:1", com.evrovan.mediaedit.R.drawable.canvas_1_1));
        ratioItems.add(new RatioItem("3:4", com.evrovan.mediaedit.R.drawable.canvas_3_4));
        ratioItems.add(new RatioItem("4:3", com.evrovan.mediaedit.R.drawable.canvas_4_3));
        return ratioItems;
    }

    @Override
    protected Rect getClipRect() {
        // 11.5 dp is converted to pixels and used as both left and right, with top and bottom 0;
        // at density 2.0 that is 23 px on each side.
        int padding = DensityUtil.dp2px(this, 11.5f);
        return new Rect(padding, 0, padding, 0);
    }

    @Override
    protected ClipInfo buildExportParams() {
        final ClipInfo clipInfo = super.buildExportParams();
        // Track 0, or a clip that already has a crop duration, is exported as is.
        if (clipInfo.getTrackIndex() == 0) {
            return clipInfo;
        }

        if (clipInfo.getCropDuration() != null) {
            return clipInfo;
        }

        // Any other track without a crop gets a range from 0 to 10,000,000.
        clipInfo.setCropDuration(new VideoCropDuration(0, 1000_0000));
        return clipInfo;
    }

    @Override
    protected int getMediaType() {
        return 4;
    }

    @Override
    protected String getRouterTarget() {
        return "/expression/publish";
    }
}
