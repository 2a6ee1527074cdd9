/*
 * Payload of MusicApi.fetchMusic; getAudioList returns the audioList field of MusicBean entries as
 * deserialized.
 */
package com.evrovan.picedit.impl.bean;

import com.evrovan.mediaedit.bean.MusicBean;
import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class MusicResponseBean implements JavaBean {
    private List<MusicBean> audioList;

    public List<MusicBean> getAudioList() {
        return audioList;
    }
}
