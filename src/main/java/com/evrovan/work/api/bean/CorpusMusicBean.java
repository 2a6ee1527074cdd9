package com.evrovan.work.api.bean;

import java.io.Serializable;

/**
 * The music of a work: its name and the url it plays from.
 */
public class CorpusMusicBean implements Serializable {
    private String audioName;
    private String url;

    public String getAudioName() {
        return audioName;
    }

    public String getUrl() {
        return url;
    }
}
