/*
 * A selectable music entry that carries a media id, name, audio URL, cover and type code. Its
 * identity for selection is the media id alone. copyFrom copies every field, including the
 * transient list position.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.SelectableModel;
import com.evrovan.okhttp.JavaBean;

public class MusicBean extends SelectableModel implements JavaBean {
    private int mediaId;
    private String audioName;
    private String url;
    private String cover;
    public static final int MUSIC = 0;
    public static final int DELETE_MUSIC = 1;


    /**
     * A transient list position that stays at -2 until setPosition runs. The overridden
     * getPosition returns it.
     */
    private transient int position = -2;

    public static final int NO_MUSIC = 0;
    private int type;

    public MusicBean(int type){
        this.type = type;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public int getMediaId() {
        return mediaId;
    }

    @Override
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Two beans match when their media ids are equal, whatever their URLs or names. Two beans that
     * both still have id 0 therefore match.
     */
    @Override
    public boolean isSameContent(SelectableItem item) {
        if (null == item || !(item instanceof MusicBean)) {
            return false;
        }
        MusicBean other = (MusicBean) item;
        if( this.mediaId ==  other.mediaId){
            return true;
        }
        return false;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    /**
     * Converts the id text by calling StringUtils.parseInt with 0 as the fallback value.
     */
    public static int musicIdStringToInt(String musicId) {
        return StringUtils.parseInt(musicId, 0);
    }

    /**
     * A null source leaves this bean unchanged.
     */
    public void copyFrom(MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }
        mediaId = musicBean.mediaId;
        audioName = musicBean.audioName;
        url = musicBean.url;
        cover = musicBean.cover;
        type = musicBean.type;
        position = musicBean.position;
    }
}
