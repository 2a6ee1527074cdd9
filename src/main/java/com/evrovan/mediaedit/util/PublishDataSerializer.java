/*
 * Builds the publish JSON. It fills each edit model with its uploaded background URL, string
 * alignments and music id, stores the models' JSON in the body's ext field, then serialises the
 * whole body with Gson. Template types 1 and 3 use the single pre-edit model and the first URL.
 * Every other type pairs each model in the list with the URL at the same index.
 */
package com.evrovan.mediaedit.util;

import com.google.gson.Gson;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;

import java.util.List;

public class PublishDataSerializer {

    public static String serialize(PublishDataBody publishDataBody,
                                   List<String> backgroundImageUrls,
                                   int templateType) {
        String ext;
        Gson gson = new Gson();
        if (templateType == 1 || templateType == 3) {
            EditDataModel editDataModel = publishDataBody.getPreEditDataModel();
            // Needs at least one URL; an empty list throws IndexOutOfBoundsException.
            applyModel(publishDataBody, editDataModel, backgroundImageUrls.get(0));
            ext = gson.toJson(editDataModel);
        } else {
            List<EditDataModel> editDataModelList = publishDataBody.getEditDataModelList();
            int count = editDataModelList.size();
            // The URL list must be at least as long as the model list; any extra URLs are ignored.
            for (int i = 0; i < count; i++) {
                EditDataModel editDataModel = editDataModelList.get(i);
                String url = backgroundImageUrls.get(i);
                applyModel(publishDataBody, editDataModel, url);
            }
            ext = gson.toJson(publishDataBody.getEditDataModelList());
        }
        // ext is set before the body is serialised so it is included in the returned JSON.
        publishDataBody.setExt(ext);
        return gson.toJson(publishDataBody);
    }

    private static void applyModel(PublishDataBody publishDataBody, EditDataModel editDataModel, String backgroundImageUrl) {
        applyBackgroundUrl(editDataModel.getBackgroundImage(), backgroundImageUrl);
        applyAlignments(editDataModel);
        applyMusicId(publishDataBody, editDataModel);
    }

    private static void applyAlignments(EditDataModel editDataModel) {
        List<TextStickerModel> textStickers = editDataModel.getTextLabels();
        // A null label list counts as empty. Justification codes become "left", "center" or
        // "right", and unknown codes become "center".
        int textSize = (textStickers == null) ? 0 : textStickers.size();
        for (int j = 0; j < textSize; j++) {
            TextStickerModel text = textStickers.get(j);
            int alignment = text.getJustification();
            text.setAlignment(AlignmentConverter.alignmentToString(alignment));
        }
    }

    private static void applyBackgroundUrl(BackgroundImageModel backgroundImage, String backgroundImageUrl) {
        // Videos are flagged as gif as well as gif sources.
        if (backgroundImage.isVideo() || backgroundImage.sourceImageIsGif()) {
            backgroundImage.setGif(true);
        } else {
            backgroundImage.setGif(false);
        }
        backgroundImage.setBackgroundUrl(backgroundImageUrl);
    }

    /**
     * Each call overwrites the body's music id, so in the list case the last model's id is kept.
     */
    private static void applyMusicId(PublishDataBody publishDataBody, EditDataModel editDataModel) {
        String musicId = editDataModel.getMusicId();
        publishDataBody.setMusicId(musicId);
    }
}
