/*
 * Runs the picture editor preview and registers itself and a MusicPanelViewModel as edit-change
 * listeners. Sync events of type 0 apply a chosen background image, and events of type 13 apply a
 * template. Both templates and reloaded works go through prepareEditData on the io scheduler,
 * which puts background and fonts on disk. The result comes back on the main thread, where loading
 * is cleared, a toast is shown on failure, and the data is applied. Applying a template carries
 * the text of the user's current labels into the template's labels.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;


import android.graphics.BitmapFactory;
import android.net.Uri;

import com.evrovan.a.utils.UriFileUtils;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.util.BackgroundImageUtils;
import com.evrovan.okhttp.DownloadPathBuilder;
import com.evrovan.okhttp.FileDownloader;
import com.evrovan.path.PathProvider;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.view.keyboard.KeyboardListener;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;
import com.evrovan.mediaedit.viewmodel.listener.EditChangeListener;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.bean.TemplateBean;
import com.evrovan.picedit.impl.util.TemplateHelper;
import com.tencent.libav.view.RectChangeListener;
import com.tencent.tavsticker.core.c_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PicturePreviewViewModel extends BasePreviewViewModel implements KeyboardListener, EditChangeListener,
        RectChangeListener, c_2 {

    /**
     * Flipped by onRangeChanged each time start and end are both 0.
     */
    private MutableLiveData<Boolean> spaceEnabled = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> gifFlag = new MutableLiveData<>(false);
    /**
     * Created in the constructor before listener registration, and given this view model as its
     * source of edit data.
     */
    public MusicPanelViewModel musicHelper;
    /**
     * Text used once by the next copyLabelTexts for the first leftover template label, then reset
     * to null.
     */
    private String pendingContent;

    public PicturePreviewViewModel(Application application) {
        super(application);
        // Must run before registerListeners, which registers musicHelper as a listener and
        // would otherwise register null.
        createMusicHelper();
        registerListeners();
        initLayout();
    }

    private void createMusicHelper() {
        musicHelper = new MusicPanelViewModel(this);
    }

    private void registerListeners() {
        addListener(this);
        addListener(musicHelper);
    }

    /**
     * The base class handles the event first; only types 0 and 13 are handled here. Type 0 data is
     * cast to ImageInfo and type 13 data to TemplateBean, so a payload of another type throws
     * ClassCastException.
     */
    @Override
    public void onSyncMessageEvent(MessageEvent event) {
        super.onSyncMessageEvent(event);

        // 背景图片：列表或相册中选中的图片，文件已就绪
        if (event.type == 0) {
            getEditDataHolder().applyImageInfo((BackgroundImageBean.ImageInfo) event.data, false, 0);
            applyEditData(getEditData());
            refreshEditState();
            return;
        }
        // 模板应用
        if (event.type == 13) {
            applyTemplate((TemplateBean) event.data);
            return;
        }
    }

    /**
     * A template that converts to null is dropped before any loading indicator is shown. The
     * subscription is kept through addDisposable, and any error goes to ignoreError.
     */
    private void applyTemplate(TemplateBean templateBean) {
        final EditDataModel model = TemplateHelper.toEditDataModel(templateBean);
        if (model == null) {
            return;
        }
        loadingState.setValue(true);
        addDisposable(Observable.create((ObservableOnSubscribe<Integer>) emitter -> prepareEditData(model, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Integer>) result -> onEditDataLoaded(model, result),
                        this::ignoreError));
    }

    /**
     * Has the template's files on the device before it is shown: its background (the asset of the
     * default template, else its url, downloaded into the pictureedit directory) and the fonts of
     * its labels. Emits 0 when all are there, 1 when one could not be had.
     */
    private void prepareEditData(EditDataModel model, ObservableEmitter<Integer> emitter) {
        BackgroundImageModel background = model.getBackgroundImage();
        // Sources are tried in order: the asset path, then the custom url downloaded into the
        // pictureedit directory, then a valid local uri.
        String path = null;
        if (StringUtils.isNotEmpty(background.getAssetImagePath())) {
            path = copyAsset(background.getAssetImagePath());
            // A fresh background: no adjustments yet.
            BackgroundImageUtils.clearEffectParam(background);
        } else if (StringUtils.isNotEmpty(background.getCustomBgImage())) {
            path = FileDownloader.resolveFile(DownloadPathBuilder.create()
                    .setSubDir("pictureedit").setUrl(background.getCustomBgImage()));
        } else if (background.isValidLocalBackground()) {
            path = UriFileUtils.getPathFromUri(background.getLocalImage());
        }
        // When no source gave a path, it emits 1 at once and no fonts are checked.
        if (StringUtils.isEmpty(path)) {
            emitter.onNext(1);
            return;
        }
        // The background is pointed at the resolved file, so later code reads it from disk.
        background.setLocalImage(Uri.fromFile(new File(path)));
        // With inJustDecodeBounds set, only the image header is read, so the size is known without
        // loading pixels; this happens only when no width is stored yet.
        if (background.getOriginWidth() == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            background.initSize(options.outWidth, options.outHeight);
        }
        IRetrofitService service = RAFT.get(IRetrofitService.class);
        for (TextStickerModel label : model.getTextLabels()) {
            String fontUrl = label == null ? null : label.getFontUrl();
            // A font is fetched only when its url is set and its file is missing. The first failed
            // download emits 1 and skips the remaining labels.
            if (StringUtils.isNotEmpty(fontUrl) && !new File(label.getFontPath()).exists()
                    && !service.tryDownload(fontUrl, FontFamilyBean.getFontFamilyDirPath(),
                    FontFamilyBean.getFontFamilyFileName(fontUrl), null, true)) {
                emitter.onNext(1);
                return;
            }
        }
        emitter.onNext(0);
    }

    /**
     * Reuses a file already in the pictureedit directory; otherwise it copies the asset there. A
     * failed write or an IOException gives null, which prepareEditData treats as failure. The
     * try-with-resources block closes the asset stream.
     */
    private String copyAsset(String name) {
        File file = new File(PathProvider.getDirPath("pictureedit"), name);
        if (file.exists()) {
            return file.getPath();
        }
        try (InputStream input = getApplication().getAssets().open(name)) {
            return FileUtils.writeStreamToFile(input, file) ? file.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A work being made again ("make the same") has its files fetched, as a template's are, before
     * it is shown.
     */
    @Override
    public void loadEditData(EditDataModel editData) {
        // A null model skips preparation and goes straight to the base class.
        if (editData == null) {
            super.loadEditData(null);
            return;
        }
        loadingState.setValue(true);
        addDisposable(Observable.create((ObservableOnSubscribe<Integer>) emitter -> prepareEditData(editData, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Integer>) result -> onWorkLoaded(editData, result), this::ignoreError));
    }

    /**
     * Unlike a template, a work is still loaded after a failed download; the toast only warns.
     */
    private void onWorkLoaded(EditDataModel editData, Integer result) {
        loadingState.setValue(false);
        if (result != 0) {
            showToast(getApplication().getString(R.string.picture_edit_resource_download_fail));
        }
        super.loadEditData(editData);
    }

    /**
     * A failed preparation abandons the template. On success, label texts are copied before
     * applyEditData, while getEditData() still holds the old labels. Loading stays on only when
     * applyEditData returns false.
     */
    private void onEditDataLoaded(EditDataModel model, Integer result) {
        if (result != 0) {
            showToast(getApplication().getString(R.string.picture_edit_resource_download_fail));
            loadingState.setValue(false);
            return;
        }

        fillTemplateLabels(model);

        boolean dataLoaded = applyEditData(model);
        loadingState.setValue(!dataLoaded);
        refreshEditState();
    }

    /**
     * Handles any Throwable from preparation or from the success callback. It uses a different
     * message than a download failure and always clears loading.
     */
    private void ignoreError(Throwable throwable) {
        showToast(getApplication().getString(R.string.picture_edit_resource_download_error));
        loadingState.setValue(false);
    }

    private void fillTemplateLabels(EditDataModel model) {
        copyLabelTexts(model);
    }

    /**
     * Returns the first index at or after index whose label is non-null, also skipping
     * template-marked labels when isTemplate is true; it returns -1 for an empty list or when none
     * remain. For example, with [null, T(template), U] from 0, isTemplate true gives 2 and false
     * gives 1.
     */
    private int findTextLabelIndex(List<TextStickerModel> labels, int index, boolean isTemplate) {
        if (CollectionUtils.isEmpty(labels)) {
            return -1;
        }
        int size = labels.size();
        for (int i = index; i < size; i++) {
            TextStickerModel textLabelModel = labels.get(i);
            if (textLabelModel == null) {
                continue;
            }
            if (isTemplate && textLabelModel.isTemplate()) {
                continue;
            }
            return i;
        }
        return -1;
    }

    /**
     * Pairs the n-th usable template label with the n-th non-template user label. For example,
     * template [A,B,C] with user [x(template), y, z] gives A y's text and B z's text, and C is
     * left over. The first loop exits when either index is -1, so at most one of the two later
     * loops does any work.
     */
    private void copyLabelTexts(EditDataModel model) {
        List<TextStickerModel> templateLabels = model.getTextLabels();
        List<TextStickerModel> originalLabels = getEditData().getTextLabels();
        int templateLabelsIndex = findTextLabelIndex(templateLabels, 0, false);
        int originalLabelsIndex = findTextLabelIndex(originalLabels, 0, true);
        while (templateLabelsIndex != -1 && originalLabelsIndex != -1) {
            templateLabels.get(templateLabelsIndex).setContent(originalLabels.get(originalLabelsIndex).getContent());

            // Each index is moved past the label just used before searching, so no label is paired
            // twice.
            templateLabelsIndex++;
            originalLabelsIndex++;

            templateLabelsIndex = findTextLabelIndex(templateLabels, templateLabelsIndex, false);
            originalLabelsIndex = findTextLabelIndex(originalLabels, originalLabelsIndex, true);
        }

        // 填充之后将剩余标签设置为模板
        while (templateLabelsIndex != -1) {
            // 如果存在等待选中的内容，那么直接套用该内容，不进行后续操作
            if (pendingContent != null) {
                // The leftover label takes the pending text and is marked as not a template.
                templateLabels.get(templateLabelsIndex).setContent(pendingContent);
                templateLabels.get(templateLabelsIndex).setTemplate(false);
                pendingContent = null;
                templateLabelsIndex++;
                templateLabelsIndex = findTextLabelIndex(templateLabels, templateLabelsIndex, false);
                continue;
            }

            templateLabels.get(templateLabelsIndex).setTemplate(true);
            templateLabelsIndex++;
            templateLabelsIndex = findTextLabelIndex(templateLabels, templateLabelsIndex, false);
        }

        while (originalLabelsIndex != -1) {
            // User labels left over after the template ran out are added to the template model as
            // copy() results, placed at center x 0 and y 1.
            TextStickerModel textLabelModel = originalLabels.get(originalLabelsIndex).copy();
            textLabelModel.setCenterX(0);
            textLabelModel.setCenterY(1);

            model.addTextLabel(textLabelModel);
            originalLabelsIndex++;
            originalLabelsIndex = findTextLabelIndex(originalLabels, originalLabelsIndex, true);
        }
    }

    @Override
    protected void applyTextStyle(TextStickerModel model, OrientationItem item) {
        super.applyTextStyle(model, item);
        // Mode 4 additionally sets auto spacing from the item's selected state.
        if (item.getMode() == 4) {
            model.setAutoSpace(item.isSelected());
        }
    }

    public MutableLiveData<Boolean> getSpaceEnabled() {
        return spaceEnabled;
    }

    @Override
    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * Only takes effect if it is set before the next template result reaches copyLabelTexts.
     */
    public void setPendingContent(String pendingContent) {
        this.pendingContent = pendingContent;
    }

    @Override
    public void onRangeChanged(int start, int end, boolean isDown) {
        // The flag starts as false, so unboxing getValue is fine. For example, two calls with
        // (0,0) restore the original value.
        if (start == end && end == 0) {
            spaceEnabled.setValue(!spaceEnabled.getValue());
        }
    }

    @Override
    public void onRangeSelected(int start, int end, boolean isDown) {
    }

    @Override
    public void onModelChanged(EditDataModel oldDataModel, EditDataModel newDataModel) {
        gifFlag.setValue(newDataModel.getBackgroundImage().sourceImageIsGif());
    }

    /**
     * True while the background is a GIF, whose frames the adjustments don't apply to.
     */
    public MutableLiveData<Boolean> getGifFlag() {
        return gifFlag;
    }

}
