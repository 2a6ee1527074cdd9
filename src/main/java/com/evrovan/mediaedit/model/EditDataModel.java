/*
 * Gathers one edit: a background model, lists of text and image stickers, plain texts and the
 * music id, url and name, plus transient work path, source and template id. The add methods create
 * the sticker lists on first use, so they may stay null; the remove and find methods look stickers
 * up by sticker id. copy and equals hand the nested models to BackgroundImageModel and ListUtils.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.MusicBean;
import com.evrovan.mediaedit.util.BackgroundImageUtils;
import com.evrovan.mediaedit.util.ListUtils;
import com.evrovan.okhttp.JavaBean;

import java.util.ArrayList;
import java.util.List;

public class EditDataModel implements Copyable, JavaBean {

    private List<String> texts;
    private List<TextStickerModel> textLabels;
    private List<ImageStickerModel> imageStickers;
    private BackgroundImageModel backgroundImage;
    private String musicId;
    private String musicUrl;
    private String musicName;

    private transient String path;
    private transient int source; 
    private transient String templateId; 

    /**
     * A new model starts with a background whose effect params are cleared through
     * BackgroundImageUtils, so getBackgroundImage returns an object right after construction.
     */
    public EditDataModel() {
        backgroundImage = new BackgroundImageModel();
        BackgroundImageUtils.clearEffectParam(backgroundImage);
    }

    public EditDataModel setMusicId(String musicId) {
        this.musicId = musicId;
        return this;
    }

    public EditDataModel setTexts(List<String> texts) {
        this.texts = texts;
        return this;
    }

    /**
     * Creates the list on first use and appends any item, duplicates included.
     */
    public EditDataModel addTextLabel(TextStickerModel textLabel) {
        if (textLabels == null) {
            textLabels = new ArrayList<>();
        }
        textLabels.add(textLabel);
        return this;
    }

    public EditDataModel addImageSticker(ImageStickerModel imageSticker) {
        if (imageStickers == null) {
            imageStickers = new ArrayList<>();
        }
        imageStickers.add(imageSticker);
        return this;
    }

    public EditDataModel setTextLabels(List<TextStickerModel> textLabels) {
        this.textLabels = textLabels;
        return this;
    }

    public List<TextStickerModel> getTextLabels() {
        return textLabels;
    }

    public List<ImageStickerModel> getImageStickers() {
        return imageStickers;
    }

    
    public String getMusicId() {
        return musicId;
    }

    public BackgroundImageModel getBackgroundImage() {
        return backgroundImage;
    }

    public List<String> getTexts() {
        return texts;
    }

    /**
     * Removes every text sticker whose id matches and skips null items; len is re-read after each
     * removal so the loop stops at the shortened end. With ids [a, b, a] and target a: index 0
     * goes, leaving [b, a]; b moves i to 1; that a goes, leaving [b].
     */
    public void removeTextSticker(String stickerId) {
        if (CollectionUtils.isEmpty(textLabels)) {
            return;
        }

        // the index only advances when nothing was removed at it
        for (int i = 0, len = textLabels.size(); i < len; ) {
            TextStickerModel item = textLabels.get(i);
            if (item != null && StringUtils.isEqual(stickerId, item.getStickerId())) {
                textLabels.remove(item);
                len = textLabels.size();
            } else {
                i++;
            }
        }
    }

    /**
     * Same removal as removeTextSticker, over the image stickers.
     */
    public void removeImageSticker(String stickerId) {
        if (CollectionUtils.isEmpty(imageStickers)) {
            return;
        }

        // the index only advances when nothing was removed at it
        for (int i = 0, len = imageStickers.size(); i < len; ) {
            ImageStickerModel item = imageStickers.get(i);
            if (item != null && StringUtils.isEqual(stickerId, item.getStickerId())) {
                imageStickers.remove(item);
                len = imageStickers.size();
            } else {
                i++;
            }
        }
    }

    /**
     * Scans from the end, so when ids repeat the most recently added match is returned; an empty
     * id or empty list returns null at once.
     */
    public TextStickerModel findTextSticker(String stickerId) {
        if (!StringUtils.isEmpty(stickerId)
                && !CollectionUtils.isEmpty(textLabels)) {
            for (int i = textLabels.size() - 1; i >= 0; i--) {
                TextStickerModel item = textLabels.get(i);
                if (item != null) {
                    if (StringUtils.isEqual(item.getStickerId(), stickerId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same backward lookup as findTextSticker, over the image stickers.
     */
    public ImageStickerModel findImageSticker(String stickerId) {
        if (!StringUtils.isEmpty(stickerId)
                && !CollectionUtils.isEmpty(imageStickers)) {
            for (int i = imageStickers.size() - 1; i >= 0; i--) {
                ImageStickerModel item = imageStickers.get(i);
                if (item != null) {
                    if (StringUtils.isEqual(item.getStickerId(), stickerId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Order and element equality of the text sticker lists are left to ListUtils.equalsList.
     */
    public boolean hasSameTextSticker(EditDataModel another) {
        List<TextStickerModel> l1 = this.textLabels;
        List<TextStickerModel> l2 = another.textLabels;
        return ListUtils.equalsList(l1, l2);
    }

    public void setWorkImagePath(String newPath) {
        path = newPath;
    }

    public String getWorkImagePath() {
        return path;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    
    public void setAudioName(String value) {
        musicName = value;
    }

    
    /**
     * A null bean clears the music: id becomes "0", url null and name empty.
     */
    public void setMusicInfo(MusicBean musicBean) {
        if (musicBean == null) {
            setMusicId("0");
            setMusicUrl(null);
            setAudioName("");
            return;
        }
        setMusicId(String.valueOf(musicBean.getMediaId()));
        setMusicUrl(musicBean.getUrl());
        setAudioName(musicBean.getAudioName());
    }

    
    public String getAudioName() {
        return musicName;
    }

    /**
     * False without a background model; otherwise the model must report a readable local image
     * with a usable crop.
     */
    public boolean hasValidBackground() {
        if (backgroundImage == null) {
            return false;
        }
        return backgroundImage.hasValidBackground();
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public EditDataModel copy() {
        EditDataModel other = new EditDataModel();
        other.musicId = musicId;
        other.backgroundImage = backgroundImage.copy();
        other.textLabels = ListUtils.copyList(textLabels);
        other.imageStickers = ListUtils.copyList(imageStickers);
        other.musicUrl = musicUrl;
        other.musicName = musicName;
        other.source = source;
        other.templateId = templateId;
        return other;
    }

    /**
     * Music is judged by url alone; id and name are not compared, and a null argument gives false.
     */
    public boolean hasSameMusic(EditDataModel another) {
        if (another == null) {
            return false;
        }
        return StringUtils.isEqual(musicUrl, another.musicUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EditDataModel) {
            EditDataModel model = (EditDataModel) o;
            if (!hasSameMusic(model)) {
                return false;
            }
            if (!backgroundImage.equals(model.backgroundImage)) {
                return false;
            }
            if (!ListUtils.equalsList(textLabels, model.textLabels)) {
                return false;
            }
            if (!ListUtils.equalsList(imageStickers, model.imageStickers)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        String textLabel = ListUtils.listToString(textLabels);
        String imageSticker = ListUtils.listToString(imageStickers);
        return "path:" + path +
                ",backgroundImage:" + backgroundImage.toString() +
                ",musicUrl:" + musicUrl +
                ",musicName:" + musicName +
                ",musicId:" + musicId +
                ",textLabels:" + textLabel +
                ",imageStickers:" + imageSticker;
    }
}
