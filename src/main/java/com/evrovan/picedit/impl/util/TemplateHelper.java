/*
 * Turns templates into editable data and builds the built-in blank template. toEditDataModel
 * copies the bean's EditDataModel when one is set. Otherwise it parses the bean's JSON extra info,
 * sets the work id as template id and sets each text label's justification from its alignment; it
 * returns null for empty or malformed JSON. createDefaultTemplate pairs an asset background with
 * one black text sticker at default position and scale, under the no-template type.
 */
package com.evrovan.picedit.impl.util;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.mediaedit.util.AlignmentConverter;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.StickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.picedit.impl.bean.TemplateBean;
import com.evrovan.picedit.impl.R;

import java.util.List;

public class TemplateHelper {

    public static EditDataModel toEditDataModel(TemplateBean bean) {
        EditDataModel model = bean.getEditDataModel();
        if (model == null) {
            Gson gson = new Gson();
            try {
                model = gson.fromJson(bean.getExtInfo(), EditDataModel.class);
                // Gson returns null for null or empty input, so a template without extra info ends
                // here with null.
                if (model == null) {
                    return null;
                }
                model.setTemplateId(bean.getWorkId());
                List<TextStickerModel> textStickerModelList = model.getTextLabels();
                // A missing label list counts as zero labels, and null entries are skipped.
                int textStickerSize = (textStickerModelList == null) ? 0 : textStickerModelList.size();
                for (int i = 0; i < textStickerSize; i++) {
                    TextStickerModel textStickerModel = textStickerModelList.get(i);
                    if (textStickerModel != null) {
                        textStickerModel.setJustification(AlignmentConverter.parseAlignment(textStickerModel.getAlignment()));
                    }
                }
                // The parsed model is not stored on the bean, so each call parses again; callers
                // get a copy either way.
                return model.copy();
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        return model.copy();
    }

    public static TemplateBean createDefaultTemplate() {
        EditDataModel data = new EditDataModel();
        data.getBackgroundImage().setAssetImagePath("picture_edit_default_background.jpg");
        data.getBackgroundImage().setBgType(BackgroundImageBean.ASSET_IMAGE);
        TextStickerModel textStickerModel = TextStickerModel.newInstance().setSelectColor(Color.BLACK);
        textStickerModel.setCenterX(StickerModel.DEFAULT_CENTER_X)
                .setCenterY(StickerModel.DEFAULT_CENTER_Y).setScale(StickerModel.DEFAULT_SCALE);
        data.addTextLabel(textStickerModel);
        TemplateBean bean = new TemplateBean(TemplateBean.NO_TEMPLATE,
                R.drawable.picture_edit_no_template);
        // The edit data is attached directly, so toEditDataModel copies it for this bean without
        // parsing any JSON.
        bean.setEditDataModel(data);
        return bean;
    }
}
