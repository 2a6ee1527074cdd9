/*
 * Base screen for editing a picture or video with text and image stickers. The launch intent is
 * parsed into edit data in initWidgets, and that data reaches the view model only in onCreated.
 * initListeners builds the sticker manager, the touch state helper and the sub-page factory.
 * initData ties the view model's LiveData to them, to the player controller and to the mode
 * sub-pages. The mode field, the lazily created player controller and the exporting flag are
 * shared across these callbacks. Confirm runs two parallel RxJava render jobs, writes the output
 * paths back into the edit data and routes to a publish page.
 */
package com.evrovan.mediaedit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrovan.a.utils.TaskRunner;
import com.evrovan.path.PathProvider;
import com.evrovan.datacenter.DataCenter;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.MediaEditClickBean;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.cache.ImageCacheManager;
import com.evrovan.mediaedit.cache.MediaCacheManager;
import com.evrovan.mediaedit.fragment.TextEditFragment;
import com.evrovan.mediaedit.util.StickerExtras;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.model.ClipInfo;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.FontColorSettings;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.editor.StickerStateController;
import com.evrovan.mediaedit.sticker.StickerController;
import com.evrovan.mediaedit.sticker.StickerManager;
import com.evrovan.mediaedit.view.WsStickerEditView;
import com.evrovan.mediaedit.view.keyboard.StickerBindRegistry;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;
import com.evrovan.mediaedit.viewmodel.CanvasListViewModel;
import com.evrovan.mediaedit.viewmodel.EditViewModel;
import com.evrovan.mediaedit.viewmodel.FontColorListViewModel;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;
import com.evrovan.mediaedit.viewmodel.TopToolsViewModel;
import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.config.PageConfig;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.toast.ToastBuilder;
import com.tencent.tav.coremedia.CGRect;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.d.j;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Subclasses supply the layout views and the abstract hooks. loadingPage must be assigned by the
 * time initViews returns, because initListeners uses it right after that call.
 */
public abstract class BaseMediaEditActivity<V extends ViewDataBinding, VM extends BasePreviewViewModel>
        extends BaseDataBindingActivity<V, VM> implements View.OnClickListener, View.OnTouchListener {
    protected ViewGroup containerView;
    protected View toolbarView;
    protected LoadingPage loadingPage;
    protected FrameLayout stickerContainer;
    protected StickerManager stickerManager;
    /**
     * Number of output image paths that exportMedia allocates, and the number of edit entries it
     * writes results back into. The default is 1.
     */
    protected int imageCount = 1;

    private Dialog exitDialog;
    /**
     * Stays null until the refresh flag first triggers startPlayback, which is why most callers
     * check it before use.
     */
    private StickerController playerController = null;
    private StickerStateController touchHelper;
    private BaseFragment currentPage;
    private EditDataModel editData;
    private MediaEditFragmentFactory subPageFactory;
    private EditViewModel editViewModel;
    private TextEditFragment textEditFragment;
    /**
     * Mirrors the view model's edit mode and is written only by switchMode. Per the comments
     * below, 0 is the control state, 3 is crop mode and 4 is effect mode.
     */
    private int mode = 0;
    /**
     * Set while an export is running. Both the success and the failure callbacks clear it, so a
     * second confirm tap is ignored until then.
     */
    private boolean exporting;
    /**
     * Posted once over EventBus after a successful playback start, then cleared in
     * sendPendingEvent.
     */
    private String pendingKey;

    @Override
    public void initWidgets() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Edit data is parsed only when the source extra is 1. Otherwise editData stays null and
        // onCreated passes null to loadEditData.
        int source = intent.getIntExtra("source", 0);
        if (source == 1) {
            editData = buildEditData(intent);
        }
    }

    /**
     * 构建图片数据
     *
     * @param intent intent
     * @return 数据
     */
    protected EditDataModel buildEditData(Intent intent) {
        // A missing index extra defaults to 0 and a missing type extra defaults to 1 before
        // parsing.
        String stickerData = intent.getStringExtra("extInfo");
        int index = intent.getIntExtra("index", 0);
        int type = intent.getIntExtra("type", 1);
        return TextStickerUtils.parseEditData(stickerData, type, index);
    }

    @Override
    protected PageConfig createStatusBarConfig() {
        com.tencent.tavsticker.b_2.a(true);
        // Gives this screen an opaque black status bar instead of a translucent one.
        return super.createStatusBarConfig().setTranslucentStatusBar(false).setStatusBarColor(Color.BLACK);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // 初始化播放器
        initViews();
        // 画布比例
        CanvasListViewModel ratioViewModel = ViewModelProviders.of(this).get(CanvasListViewModel.class);
        // getClipRect returns null unless a subclass overrides it, so the ratio list gets null
        // item padding by default.
        ratioViewModel.setItemPadding(getClipRect());
        ratioViewModel.setCanvasList(createCanvasRatios());

        // This activity becomes the sticker touch listener, so onTouch sees touches on the sticker
        // area. The view model serves as both the layout callback and the sticker core.
        stickerManager = new StickerManager()
                .setTouchListener(this)
                .setLayoutCallback(viewModel)
                .setStickerCore(viewModel)
                .setEditCallback(new WsStickerEditView.OnStickerEditButtonClickListener() {
                    @Override
                    public void onDeleteClick(TAVSticker sticker) {
                        // Deletion goes through the view model by sticker id rather than straight
                        // to the manager.
                        viewModel.removeSticker(StickerExtras.getStickerId(sticker));
                    }

                    @Override
                    public void onTextEditClick(TAVSticker sticker, List<? extends e_2> stickerItemList) {
                        // Only pag type 1 stickers take the text-editing path, and only pag type 2
                        // stickers reach onStickerEdited.
                        if (StickerExtras.getPagType(sticker) == 1) {
                            BaseMediaEditActivity.this.onStickerEditing(sticker, stickerItemList);
                        }
                    }

                    @Override
                    public void onEditClick(TAVSticker sticker) {
                        if (StickerExtras.getPagType(sticker) == 2) {
                            BaseMediaEditActivity.this.onStickerEdited(sticker);
                        }
                    }

                    @Override
                    public void onStickerClick(TAVSticker sticker) {
                    }
                });

        // The helper starts in the current mode and is handed the same manager. Its create
        // listener opens the editor for a blank text sticker.
        touchHelper = new StickerStateController();
        touchHelper.setCreateListener(this::addDefaultTextSticker);
        touchHelper.setState(mode);
        touchHelper.setManager(stickerManager);

        // While the loading page is shown, it takes touches so they do not reach the editor
        // underneath.
        loadingPage.setConsumeTouchEvent(true);

        subPageFactory = createPageFactory();
    }

    private void addDefaultTextSticker() {
        // The placement center in the view model is reset before the blank sticker is opened in
        // the editor.
        viewModel.resetStickerCenter();
        openTextEditor(TextStickerModel.newInstance());
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // editData is whatever initWidgets parsed, or null when the launch source was not 1.
        viewModel.loadEditData(editData);
    }

    /**
     * Each sticker keeps its own click counter, and the counter is incremented before it is read.
     * In control mode a first click gives count 1 and switches to crop mode. The counter is not
     * reset there, so the next click in crop mode gives count 2 and opens the editor, which then
     * resets the counter to 0.
     */
    private void onStickerEditing(TAVSticker sticker, List<? extends e_2> stickerItemList) {
        // 点击文字贴纸：
        // 1，空制形态下，点击贴纸，进入裁切模式
        // 2，裁切模式下，点击贴纸，编辑文字
        if (mode == 4) {
            // Sticker是特效的时候不处理点击事件
            return;
        }
        StickerExtras.incrementPagClickTimes(sticker);
        int count = StickerExtras.getPagClickTimes(sticker);
        if (mode == 0 && count == 1) {
            // 空制形态直接进入裁切模式
            viewModel.changeMode(3);
        } else if (mode == 3 && count >= 1) {
            // The editor is filled from the view model's selected text sticker, not from the
            // clicked TAVSticker object.
            if (!com.tencent.tavsticker.c.a_2.a(stickerItemList)) {
                TextStickerModel textStickerModel = viewModel.getSelectedTextSticker().getValue();
                showTextEditorFragment(textStickerModel, false);
            }
            // The counter is reset whether or not the editor was opened.
            StickerExtras.resetPagClickTimes(sticker);
        }
    }

    /**
     * Because the counter is incremented first, count is at least 1. So the first click in control
     * mode always switches to effect mode, and in effect mode a click only increments the counter.
     */
    private void onStickerEdited(TAVSticker sticker) {
        // 裁切模式下不处理；控制形态下点击贴纸进入特效模式
        if (mode == 3) {
            return;
        }
        StickerExtras.incrementPagClickTimes(sticker);
        int count = StickerExtras.getPagClickTimes(sticker);
        if (mode == 0 && count >= 1) {
            viewModel.changeMode(4);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // 启动参数
        viewModel.setEditData(getInitialImageCount(), null);
        // 设置顶部工具栏
        TopToolsViewModel topToolsViewModel = ViewModelProviders.of(this).get(TopToolsViewModel.class);
        // Each top-toolbar click LiveData is routed to a handler here, and the view model keeps a
        // reference to the toolbar view model.
        topToolsViewModel.getUndoClicked().observe(this, this::onUndoClicked);
        topToolsViewModel.getRedoClicked().observe(this, this::onRedoClicked);
        topToolsViewModel.getBackClicked().observe(this, this::onBackRequested);
        topToolsViewModel.getConfirmClicked().observe(this, this::onConfirmRequested);
        viewModel.setTopToolsViewModel(topToolsViewModel);
    }

    private void onUndoClicked(Boolean enabled) {
        // The undo click is reported with page "6" only when tryUndo returns true. The redo
        // handler below does the same.
        if (viewModel.tryUndo()) {
            MediaEditClickBean.create()
                    .setCreateType(getMediaType())
                    .setClickPage("6")
                    .report();
        }
    }

    private void onRedoClicked(Boolean enabled) {
        if (viewModel.tryRedo()) {
            MediaEditClickBean.create()
                    .setCreateType(getMediaType())
                    .setClickPage("6")
                    .report();
        }
    }

    private void onBackRequested(Boolean enabled) {
        // A false value is ignored, so only a true value starts the back handling.
        if (!enabled) {
            return;
        }
        handleBackPress();
    }

    private void onConfirmRequested(Boolean enabled) {
        if (!enabled) {
            return;
        }
        // The confirm click is reported with page "2" before the export starts. A repeat tap
        // during export is still reported, and exportMedia then returns early.
        MediaEditClickBean.create()
                .setCreateType(getMediaType())
                .setClickPage("2")
                .report();
        exportMedia();
    }

    @Override
    public void initData() {
        // 刷新
        viewModel.getRefreshFlag().observe(this, this::onPlayerReloadRequested);
        // 裁切边框
        viewModel.getCropBorderVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                applyCropBorder(flag);
            }

            private void applyCropBorder(Boolean flag) {
                // The crop border can change before the first playback, when no controller exists
                // yet.
                if (playerController == null) {
                    return;
                }
                playerController.setCropBorderVisible(flag);
            }
        });
        // 选择不同的画布区域
        viewModel.getBackgroundSelection().observe(this, new Observer<RatioItem>() {
            @Override
            public void onChanged(RatioItem selection) {
                applyRatio(selection);
            }

            private void applyRatio(RatioItem selection) {
                // Two ratio values are treated specially: both -1 and -2 use the view model's
                // preview scale, but only -1 also clears maintain. For example, -1 gives
                // (previewScale, false), -2 gives (previewScale, true) and 0.75 gives (0.75,
                // true).
                float ratio = selection.getAspectRatio();
                boolean maintain = true;
                if (ratio == -1.0F) {
                    ratio = viewModel.getPreviewScale();
                    maintain = false;
                }
                if (ratio == -2.0F) {
                    ratio = viewModel.getPreviewScale();
                }
                updatePlayerCanvas(ratio, maintain);
            }
        });
        // 编辑模式
        viewModel.getEditMode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mode) {
                applyMode(mode);
            }

            private void applyMode(Integer mode) {
                switchMode(mode);
            }
        });
        // 文字贴纸选中
        viewModel.getSelectedTextSticker().observe(this, new Observer<TextStickerModel>() {
            @Override
            public void onChanged(TextStickerModel textStickerModel) {
                applyTextSelection(textStickerModel);
            }

            private void applyTextSelection(TextStickerModel stickerModel) {
                if (stickerModel == null) {
                    return;
                }
                // A null selection is skipped, and otherwise the helper refreshes the sticker view
                // from the model.
                touchHelper.updateTextStickerView(stickerModel);
            }
        });
        // 文字贴纸新增
        viewModel.getNewTextStickers().observe(this, this::onTextStickerChanged);
        // 文字贴纸改变
        viewModel.getChangedTextStickers().observe(this, new Observer<TextStickerModel>() {
            @Override
            public void onChanged(TextStickerModel textStickerModel) {
                applyStickerUpdate(textStickerModel);
            }

            private void applyStickerUpdate(TextStickerModel stickerModel) {
                if (stickerModel == null) {
                    return;
                }
                // The recreate path removes the old sticker from the manager and nulls the model's
                // sticker, so updateTextStickerView builds a new one. Otherwise the sticker is
                // updated in place.
                if (needsStickerRecreate(stickerModel)) {
                    // 替换Sticker
                    stickerManager.removeSticker(stickerModel.getStickerId());
                    stickerModel.setStickerNull();
                    touchHelper.updateTextStickerView(stickerModel);
                } else {
                    touchHelper.updateTextSticker(stickerModel);
                }
                // fromReload is cleared on both paths, so the next change updates in place unless
                // the orientation check below still fails.
                stickerModel.setFromReload(false);
            }
        });
        // 文字贴纸删除
        viewModel.getRemovedTextStickers().observe(this, new Observer<TextStickerModel>() {
            @Override
            public void onChanged(TextStickerModel textStickerModel) {
                applyStickerRemoval(textStickerModel);
            }

            private void applyStickerRemoval(TextStickerModel stickerModel) {
                if (stickerModel == null) {
                    return;
                }
                stickerManager.removeSticker(stickerModel.getStickerId());
            }
        });
        // 图片贴纸选中
        viewModel.getSelectedImageSticker().observe(this, this::updateImageSticker);
        // 图片贴纸新增
        viewModel.getReloadedImageStickers().observe(this, this::replaceImageSticker);
        // 图片贴纸删除
        viewModel.getRemovedImageStickers().observe(this, this::removeImageSticker);
        // Loading, refresh, touch, toast and editing-visibility LiveData are each routed to small
        // handlers defined below.
        viewModel.getLoadingState().observe(this, this::setLoadingVisible);
        viewModel.getImageLoadFlag().observe(this, this::onRefreshRequested);
        viewModel.getStickerTouched().observe(this, this::onStickerLayoutReset);
        viewModel.getToastMessage().observe(this, this::showMessage);
        viewModel.getTextEditingVisible().observe(this, this::updatePlayerState);
        // This is an overridable hook, so a subclass can replace or extend the font bindings.
        bindFontViewModels();
    }

    private void onPlayerReloadRequested(Boolean reload) {
        // A false value is ignored, so only a true flag reloads the player.
        if (!reload) {
            return;
        }
        startPlayback();
    }

    private void onTextStickerChanged(TextStickerModel textStickerModel) {
        openTextEditor(textStickerModel);
    }

    private void updateImageSticker(ImageStickerModel stickerModel) {
        touchHelper.updateImageSticker(stickerModel);
    }

    private void replaceImageSticker(ImageStickerModel stickerModel) {
        // The model's sticker is nulled after the old one is removed, so touchHelper builds a
        // fresh sticker for it.
        stickerManager.removeSticker(stickerModel.getStickerId());
        stickerModel.setStickerNull();
        touchHelper.updateImageSticker(stickerModel);
    }

    private void removeImageSticker(ImageStickerModel stickerModel) {
        if (stickerModel == null) {
            return;
        }
        stickerManager.removeSticker(stickerModel.getStickerId());
    }

    private void setLoadingVisible(Boolean loading) {
        // GONE rather than INVISIBLE, so the hidden page takes no layout space.
        loadingPage.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void onRefreshRequested(Boolean refresh) {
        if (!refresh) {
            return;
        }
        refreshPlayerSticker();
    }

    private void onStickerLayoutReset(Boolean refresh) {
        // Replays the manager only when the touched flag is true.
        if (refresh) {
            stickerManager.play();
        }
    }

    private void showMessage(String message) {
        showToast(message);
    }

    private void updatePlayerState(Boolean visible) {
        // The field is read into a local once before the null check and the call.
        StickerController controller = playerController;
        if (controller == null) {
            return;
        }
        controller.setStickerEditing(visible);
    }

    /**
     * 绑定字体字色相关ViewModel
     */
    protected void bindFontViewModels() {
        // 设置文字颜色选择
        ViewModelProviders.of(this).get(FontColorPickViewModel.class).getChangeEvent()
                .observe(this, this::applyColorSetting);
        // 更新字体板块选择项
        viewModel.getSelectedTextSticker().observe(this, this::onTextStickerUpdated);
        // 设置字体
        ViewModelProviders.of(this).get(FontFamilyListViewModel.class).getSelectedFontLiveData()
                .observe(this, this::applyFontFamily);
    }

    private void applyColorSetting(FontColorSettings settings) {
        viewModel.applyFontColor(settings);
    }

    private void onTextStickerUpdated(TextStickerModel stickerModel) {
        syncFontSettings(stickerModel);
    }

    private void applyFontFamily(FontFamilyBean.FontFamilyInfo family) {
        viewModel.applyFontFamily(family);
    }

    private void syncFontSettings(TextStickerModel stickerModel) {
        if (stickerModel == null) {
            return;
        }
        // Pushes the selected sticker's color and font into the color picker, the color list and
        // the font list, so these panels show that sticker's settings.
        ViewModelProviders.of(this).get(FontColorPickViewModel.class)
                .applyState(stickerModel.getFontColorSettingModel());
        ViewModelProviders.of(this).get(FontColorListViewModel.class)
                .onColorPicked(stickerModel.getFontColorSettingModel());
        ViewModelProviders.of(this).get(FontFamilyListViewModel.class).selectFont(stickerModel.getFontFamily());
    }

    /**
     * A reloaded sticker is always rebuilt. Otherwise the model's orientation is compared with the
     * pag orientation: a vertical model needs 2 and a horizontal one needs 1. For example, a
     * vertical model whose sticker reports 1 is rebuilt.
     */
    private boolean needsStickerRecreate(TextStickerModel stickerModel) {
        if (stickerModel.isFromReload()) {
            return true;
        }
        // 如果模式和当前显示状态不一样
        // 用户横屏状态调用竖屏，竖屏调用横屏时需要重新生成Sticker对象
        int pagOrientation = StickerExtras.getTextPagOrientation(stickerModel.getSticker());
        if (stickerModel.isVertical()) {
            return pagOrientation != 2;
        }
        return pagOrientation != 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes on return only when the subclass reports it is not editable.
        if (!isEditable()) {
            resumePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause the player is rewound through rewind, not paused.
        pausePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because playback may never have started before the activity is
        // destroyed.
        if (playerController != null) {
            playerController.pause();
        }
        // Clears the image and media caches.
        ImageCacheManager.getInstance().clearAll();
        MediaCacheManager.getInstance().clearAll();

        // Must pair with the layout callback given when the sticker manager was built.
        StickerBindRegistry.Instance.unregister(viewModel);
    }

    private void resumePlayer() {
        if (playerController != null) {
            playerController.resume();
        }
    }

    private void pausePlayer() {
        if (playerController != null) {
            playerController.rewind();
        }
    }

    @Override
    public void onClick(View view) {
        // Both exit-dialog buttons land here. Confirm reports page "4", dismisses the dialog and
        // finishes without saving. Cancel only dismisses.
        if (view.getId() == R.id.tv_confirm) {
            MediaEditClickBean.create()
                    .setCreateType(getMediaType())
                    .setClickPage("4")
                    .report();
            exitDialog.dismiss();
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            exitDialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the touch point is stored as a fraction of the view size. For example, a
        // tap at (300, 400) in a 600×800 view gives (0.5, 0.5). Zero-sized views are skipped to
        // avoid dividing by zero. The down event is consumed only while the helper is editing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getWidth() != 0 && v.getHeight() != 0) {
                // 更新贴纸中心点
                float rx = event.getX() / v.getWidth();
                float ry = event.getY() / v.getHeight();
                viewModel.setStickerCenter(rx, ry);
            }
            if (!touchHelper.isEditing()) {
                return false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 显示编辑框的时候，点击空白区域时新增一个文字贴纸
            addTextStickerIfTouched();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and always consumed, so the default finish never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void addTextStickerIfTouched() {
        if (!touchHelper.isEditing()) {
            return;
        }
        // 控制模式下点击了空白区域，则直接添加一个文字贴纸
        openTextEditor(TextStickerModel.newInstance());
    }

    private void handleBackPress() {
        // In any mode other than control, back calls reloadEditData and returns, and the activity
        // does not finish.
        if (mode != 0) {
            viewModel.reloadEditData();
            return;
        }
        // With no changes and no redo entries, the activity finishes right away without a prompt,
        // after reporting page "4".
        if (!viewModel.getEditDataHolder().hasChanges() && !viewModel.getEditDataHolder().hasRedoEntries()) {
            MediaEditClickBean.create()
                    .setCreateType(getMediaType())
                    .setClickPage("4")
                    .report();
            finish();
            return;
        }
        // The dialog is built once and reused. The isShowing check stops a second back press from
        // showing it twice.
        if (exitDialog == null) {
            exitDialog = DialogBuilder.create()
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(getResources().getString(R.string.confirm), this)
                    .setNegativeButton(getResources().getString(R.string.cancel), this)
                    .createMessageDialog(this, getResources().getString(R.string.media_edit_not_save));
        }
        if (exitDialog.isShowing()) {
            return;
        }
        exitDialog.show();
    }

    private void switchMode(int mode) {
        // The field and the helper state are set first, so isIdle reflects the new mode. Stickers
        // are enabled only when idle, and then the overlay is moved.
        this.mode = mode;
        touchHelper.setState(mode);
        stickerManager.setStickersEnabled(touchHelper.isIdle());
        updateOverlayAlpha();

        // Control mode removes the current sub-page but keeps the reference in currentPage.
        if (mode == 0) {
            if (currentPage != null) {
                currentPage.remove(getSupportFragmentManager());
            }
            return;
        }

        // The factory may return null for a mode, and then the previous page stays current.
        BaseFragment childPage = subPageFactory.getFragment(mode);
        if (childPage == null) {
            return;
        }
        // The previous page and the page type are passed to addTo, and then the new page becomes
        // currentPage.
        childPage.addTo(getSupportFragmentManager(), currentPage, getPageType());
        currentPage = childPage;
    }

    private void updateOverlayAlpha() {
        final float scale;
        float verticalOffset;
        // Control mode shows the toolbar with scale 1 and offset 0. Other modes hide the toolbar
        // and take the crop scale and vertical offset from the view model, which the manager then
        // applies to the stickers.
        if (mode == 0) {
            toolbarView.setVisibility(View.VISIBLE);
            scale = 1.0f;
            verticalOffset = 0.0f;
        } else {
            toolbarView.setVisibility(View.GONE);
            scale = viewModel.getCropScale();
            verticalOffset = viewModel.getVerticalOffset();
        }
        stickerManager.moveSticker(verticalOffset, scale);
    }

    private void exportMedia() {
        if (exporting) {
            return;
        }
        // 设置等待界面
        loadingPage.setProgress(0.0f);
        // 清除控件状态
        playerController.deselectAll();
        playerController.rewind();

        exporting = true;

        // Each image gets its own fresh output path from PathProvider.
        List<String> imagePaths = new ArrayList<>(imageCount + 1);
        for (int i = 0; i < imageCount; i++) {
            imagePaths.add(PathProvider.getPath("pictureedit"));
        }
        List<String> videoPaths = new ArrayList<>(imageCount + 1);
        List<EditDataModel> editDataList = viewModel.getEditDataHolder().getEditDataList();
        // One entry is added per edit model: a new path when its background must be generated by
        // the player, or else null. This keeps the indexes aligned with editDataList.
        for (int i = 0; i < editDataList.size(); i++) {
            EditDataModel editDataModel = editDataList.get(i);
            boolean needsGeneration = editDataModel.getBackgroundImage().needGenerateByPlayer();
            if (needsGeneration) {
                videoPaths.add(PathProvider.getPath("pictureedit"));
            } else {
                videoPaths.add(null);
            }
        }

        loadingPage.setVisibility(View.VISIBLE);
        // Two io-thread jobs run in parallel. The first renders player-generated backgrounds into
        // videoPaths with true as its flag and no progress callback. The second renders the images
        // and posts progress through TaskRunner. zip pairs their first values, and the export
        // succeeds only when both are true.
        Observable.zip(Observable.create((ObservableOnSubscribe<Boolean>) emitter ->
                        {
                            emitter.onNext(stickerManager.prepareImages(videoPaths, getExtraImageUris(), true, null));
                        }
                ).subscribeOn(Schedulers.io()),
                Observable.create((ObservableOnSubscribe<Boolean>) emitter ->
                        {
                            emitter.onNext(stickerManager.prepareImages(imagePaths, getExtraImageUris(),
                                    progress -> TaskRunner.execute(() -> setProgress(progress))));
                        }
                ).subscribeOn(Schedulers.io()),
                (first, second) ->
                {
                    if (first && second) {
                        // For each of the first imageCount entries, the work image path is set. A
                        // background is replaced with a file Uri only when its video path is
                        // non-empty.
                        for (int i = 0; i < imageCount; i++) {
                            EditDataModel editData = viewModel.getEditDataHolder().getEditDataList().get(i);
                            editData.setWorkImagePath(imagePaths.get(i));
                            if (!StringUtils.isEmpty(videoPaths.get(i))) {
                                editData.getBackgroundImage()
                                        .setBackgroundImage(Uri.fromFile(new File(videoPaths.get(i))));
                            }
                        }
                        return true;
                    }
                    return false;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) this::onExportFinished,
                        (Consumer<Throwable>) this::onExportFailed);
    }

    private void setProgress(float progress) {
        loadingPage.setProgress(progress);
    }

    private void onExportFinished(Boolean success) {
        // Progress is set to full before the loading page is hidden, on success and on failure
        // alike.
        loadingPage.setProgress(1.0f);
        if (success) {
            openPublishPage();
        }
        loadingPage.setVisibility(View.GONE);
        exporting = false;
    }

    private void onExportFailed(Throwable throwable) {
        loadingPage.setProgress(1.0f);
        loadingPage.setVisibility(View.GONE);
        exporting = false;
    }

    private void openPublishPage() {
        List<EditDataModel> dataList = viewModel.getEditDataHolder().getEditDataList();
        // The edit list is stored in DataCenter under a key built from its hashCode. Only the key
        // travels to the publish page, in the PUBLISH_DATA_ADDRESS extra.
        String key = "PictureEdit" + dataList.hashCode();
        DataCenter.getInstance().put(key, dataList);

        com.tencent.qqlive.modules.vb.router.core.RouteRequest request = new com.tencent.qqlive.modules.vb.router.core.RouteRequest.RouteRequestBuilder()
                .setContext(this)
                .build();
        request.url = getRouterTarget();
        request.extras.putString("PUBLISH_DATA_ADDRESS", key);
        com.tencent.qqlive.modules.vb.router.manager.VBRouterManager.getInstance().navigate(request);
    }

    private void createPlayerController() {
        // The preview rect becomes the layout params, with the top margin shifted down by the top
        // menu height. For example, origin y 100 plus a 120 menu gives a 220 margin.
        CGRect previewLayout = viewModel.getPreviewLayout();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) previewLayout.size.width,
                (int) previewLayout.size.height);
        layoutParams.leftMargin = (int) previewLayout.origin.x;
        layoutParams.topMargin = (int) previewLayout.origin.y + viewModel.getTopMenuHeight();
        playerController = stickerManager.showSticker(viewModel.getCurrentIndex(), stickerContainer, layoutParams);
        // The overlay is reapplied, so stickers on the new controller match the current mode.
        updateOverlayAlpha();
    }

    private void refreshPlayerSticker() {
        // Selects the sticker for the current index in the manager.
        stickerManager.selectSticker(viewModel.getCurrentIndex());
    }

    private void startPlayback() {
        createPlayerController();
        // 播放模板
        ClipInfo clipInfo = buildExportParams();
        // Loads the clip from time zero with true as the flag. The result comes back through
        // onPlayerReady.
        playerController.load(clipInfo, CMTime.ZERO, true, this::onPlayerReady);
        // 刷新Sticker显示状态
        stickerManager.setStickersEnabled(touchHelper.isIdle());
    }

    private void onPlayerReady(j playbackCallback, boolean success) {
        postPlayerStatus(success);
    }

    private void postPlayerStatus(boolean success) {
        // The status handling is posted through TaskRunner.execute, the same way export progress
        // is delivered.
        TaskRunner.execute(() -> BaseMediaEditActivity.this.onPlayerStatusChanged(success));
    }

    private void onPlayerStatusChanged(boolean success) {
        // On failure, only the error toast is shown.
        if (!success) {
            showToast(getString(R.string.media_edit_play_error));
            return;
        }
        sendPendingEvent();
        loadingPage.setVisibility(View.GONE);
        // The controller's isModified result is stored as the background's hasCropDuration flag.
        viewModel.getEditData().getBackgroundImage().setHasCropDuration(playerController.isModified());
    }

    /**
     * synchronized, so reading and clearing pendingKey happen together and the event is posted at
     * most once per key.
     */
    private synchronized void sendPendingEvent() {
        if (StringUtils.isNotEmpty(pendingKey)) {
            EventBus.getDefault().post(new MessageEvent(11, pendingKey));
            pendingKey = null;
        }
    }

    /**
     * 预览和导出通用的模板以及裁切信息
     *
     * @return 模板
     */
    protected ClipInfo buildExportParams() {
        // The layout is cloned so that zeroing its origin does not change the view model's rect.
        // The source range is the preview size placed at (0, 0).
        CGRect rect = viewModel.getPreviewLayout().clone();
        rect.origin.x = 0;
        rect.origin.y = 0;
        BackgroundImageModel picture = viewModel.getEditData().getBackgroundImage();
        // The track index is 2 for video, 1 for a GIF source and 0 for any other image.
        int trackIndex = 0;
        if (picture.isVideo()) {
            trackIndex = 2;
        } else if (picture.sourceImageIsGif()) {
            trackIndex = 1;
        }
        ClipInfo clipInfo = new ClipInfo();
        clipInfo.setTrackIndex(trackIndex);
        clipInfo.setUri(picture.getLocalImage());
        clipInfo.setSourceRange(rect);
        clipInfo.setDuration(picture.getDuration());
        clipInfo.setSize(picture.getWidth(), picture.getHeight());
        // The target rect is cloned as well, so later changes to ClipInfo leave the view model's
        // layout rect untouched.
        clipInfo.setTargetRange(viewModel.getLayoutRect().clone());
        clipInfo.setCropDuration(picture.getVideoCropDurationInfo());
        clipInfo.setFilter(TextStickerUtils.toEditParams(picture.getEffectBarValue()));
        return clipInfo;
    }

    private void openTextEditor(TextStickerModel stickerModel) {
        showTextEditorFragment(stickerModel, true);
    }

    private void showTextEditorFragment(TextStickerModel stickerModel, boolean newSticker) {
        // A null model is ignored.
        if (stickerModel == null) {
            return;
        }
        // The fragment and EditViewModel are created once and reused. The sticker and the
        // new-sticker flag are set on every call, so if the fragment is already added only its
        // state is updated.
        if (textEditFragment == null) {
            textEditFragment = TextEditFragment.newInstance();
            editViewModel = ViewModelProviders.of(this).get(EditViewModel.class);
        }
        editViewModel.setSticker(stickerModel);
        editViewModel.setNewSticker(newSticker);
        if (textEditFragment.isAdded()) {
            return;
        }
        textEditFragment.show(getSupportFragmentManager(), "StrickerTextEditFragment");
    }

    private void updatePlayerCanvas(float ratio, boolean maintain) {
        // The canvas ratio defaults to 0.75 and is 0.5 for media type 1. For example, media type 1
        // calls showCropBorder(ratio, maintain, 0.5, 1.3333334, viewModel).
        float canvasRatio = 0.75f;
        int mediaType = getMediaType();
        if (mediaType == 1) {
            canvasRatio = 0.5f;
        }
        playerController.showCropBorder(ratio, maintain, canvasRatio, 1.3333334F,
                viewModel);
    }

    /**
     * 初始化播放器控件
     */
    protected abstract void initViews();

    protected abstract MediaEditFragmentFactory createPageFactory();

    /**
     * @return 子页面类型
     */
    protected abstract int getPageType();

    /**
     * @return 是否支持编辑
     */
    protected abstract boolean isEditable();

    /**
     * @return 初始的图片数
     */
    protected int getInitialImageCount() {
        // One image by default, which is passed to setEditData in initObservers.
        return 1;
    }

    /**
     * @return 路由跳转
     */
    protected abstract String getRouterTarget();

    /**
     * @return 创建画布比例
     */
    protected List<RatioItem> createCanvasRatios() {
        // The "原始" item starts selected. FREE_RATIO is a shared static instance, so its selected
        // flag is reset before each build.
        List<RatioItem> ratioItems = new ArrayList<>(7);
        RatioItem.FREE_RATIO.setSelected(false);
        ratioItems.add(new RatioItem("原始", R.drawable.canvas_3_4, true));
        ratioItems.add(RatioItem.FREE_RATIO);
        ratioItems.add(new RatioItem("1:1", R.drawable.canvas_1_1));
        ratioItems.add(new RatioItem("3:4", R.drawable.canvas_3_4));
        ratioItems.add(new RatioItem("9:16", R.drawable.canvas_9_16));
        ratioItems.add(new RatioItem("9:18", R.drawable.canvas_full));
        ratioItems.add(new RatioItem("4:3", R.drawable.canvas_4_3));
        return ratioItems;
    }

    /**
     * 返回默认显示区域
     */
    protected Rect getClipRect() {
        // Null unless a subclass overrides it.
        return null;
    }

    public List<Uri> getExtraImageUris() {
        // Null by default. The value is passed to both prepareImages calls in exportMedia.
        return null;
    }

    /**
     * 获取创建类型
     */
    protected abstract int getMediaType();

    private void showToast(String message) {
        // Null or empty messages show no toast.
        if (StringUtils.isEmpty(message)) {
            return;
        }
        ToastBuilder.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
