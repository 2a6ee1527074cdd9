package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import b.a.a.b.f;
import b.a.a.b.h;
import b.a.a.e.d_2;

import com.evrovan.lib.common.collection.CollectionUtils;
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

import java.util.List;

/**
 * Preview view model for picture editing; it applies templates picked in the template list and
 * tracks the spacing toggle and music panel.
 */
public class PicturePreviewViewModel extends BasePreviewViewModel implements KeyboardListener, EditChangeListener,
        RectChangeListener, c_2 {

    private MutableLiveData<Boolean> spaceEnabled = new MutableLiveData<>(false);
    public MusicPanelViewModel musicHelper;
    private String pendingContent;

    public PicturePreviewViewModel(Application application) {
        super(application);
        // Must run before updateEditingVisibility, which registers musicHelper as a listener and
        // would otherwise register null.
        applyCropRect();
        updateEditingVisibility();
        initLayout();
    }

    private void applyCropRect() {
        musicHelper = new MusicPanelViewModel(this);
    }

    private void updateEditingVisibility() {
        addListener(this);
        addListener(musicHelper);
    }

    @Override
    public void onSyncMessageEvent(MessageEvent event) {
        super.onSyncMessageEvent(event);

        // 模板应用
        if (event.type == 13) {
            TemplateBean templateBean = (TemplateBean) event.data;
            applyTemplate(templateBean);
            return;
        }
    }

    private void applyTemplate(TemplateBean templateBean) {
        // A null model leaves the loading state untouched, so no spinner is shown for an unusable
        // template.
        final EditDataModel model = TemplateHelper.toEditDataModel(templateBean);
        if (model == null) {
            return;
        }
        // Loading is cleared on every outcome: result error, thrown error, or applyEditData
        // returning true.
        loadingState.a(true);
        addDisposable(f.a((h<Integer>) emitter -> prepareEditData(model, emitter))
                .b(b.a.a.i.a_2.a()).a(b.a.a.a.b.a_2.a())
                .a((d_2<Integer>) result -> onEditDataLoaded(model, result),
                        this::ignoreError));
    }

    private void onEditDataLoaded(EditDataModel model, Integer result) {
        // Zero means the template resources were prepared; any other value is reported as a
        // download failure.
        if (result != 0) {
            showToast(getApplication().getString(R.string.picture_edit_resource_download_fail));
            loadingState.a(false);
            return;
        }

        // Text must be carried over from the current labels before applyEditData, or the
        // template's placeholder text would be shown.
        downloadFonts(model);

        boolean dataLoaded = applyEditData(model);
        // If applyEditData reports false, the loading state stays on.
        loadingState.a(!dataLoaded);
        refreshEditState();
    }

    private void ignoreError(Throwable throwable) {
        showToast(getApplication().getString(R.string.picture_edit_resource_download_error));
        loadingState.a(false);
    }

    private void downloadFonts(EditDataModel model) {
        downloadImageStickers(model);
    }

    /**
     * Returns the first index at or after index holding a non-null label, also skipping labels
     * flagged as template when isTemplate is true. Returns -1 for an empty list or when nothing
     * qualifies, including a start index past the end.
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
     * Pairs labels in order: each template label takes the text of the next non-template label of
     * the current edit. With 3 template labels and 1 user label, label 0 gets the user text, label
     * 1 takes pendingContent if set, and label 2 is marked as a template. With 1 template label
     * and 3 user labels, the 2 extra user labels are copied and appended to the model.
     */
    private void downloadImageStickers(EditDataModel model) {
        List<TextStickerModel> templateLabels = model.getTextLabels();
        List<TextStickerModel> originalLabels = getEditData().getTextLabels();
        int templateLabelsIndex = findTextLabelIndex(templateLabels, 0, false);
        int originalLabelsIndex = findTextLabelIndex(originalLabels, 0, true);
        while (templateLabelsIndex != -1 && originalLabelsIndex != -1) {
            templateLabels.get(templateLabelsIndex).setContent(originalLabels.get(originalLabelsIndex).getContent());

            templateLabelsIndex++;
            originalLabelsIndex++;

            templateLabelsIndex = findTextLabelIndex(templateLabels, templateLabelsIndex, false);
            originalLabelsIndex = findTextLabelIndex(originalLabels, originalLabelsIndex, true);
        }

        // 填充之后将剩余标签设置为模板
        while (templateLabelsIndex != -1) {
            // 如果存在等待选中的内容，那么直接套用该内容，不进行后续操作
            if (pendingContent != null) {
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
            // The copy is appended, so the current edit's labels are not moved; every appended
            // copy is placed at center (0, 1).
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
        // Only mode 4 maps the item's selection to auto spacing; other modes use the base
        // behaviour only.
        if (item.getMode() == 4) {
            model.setAutoSpace(item.isSelected());
        }
    }

    /**
     * Returns the spacing flag that onRangeChanged flips.
     */
    public MutableLiveData<Boolean> switchToDefaultMode() {
        return spaceEnabled;
    }

    @Override
    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void setPendingContent(String pendingContent) {
        this.pendingContent = pendingContent;
    }

    @Override
    public void onRangeChanged(int start, int end, boolean isDown) {
        // Each call with start and end both 0 flips the flag, so two such calls restore it.
        if (start == end && end == 0) {
            spaceEnabled.a(!spaceEnabled.a());
        }
    }

    @Override
    public void onRangeSelected(int start, int end, boolean isDown) {
    }

    @Override
    public void onModelChanged(EditDataModel oldDataModel, EditDataModel newDataModel) {
    }

}
