/*
 * Keeps the music panel's observable state in step with the edit data held by the
 * PicturePreviewViewModel it is given. Music picked in the panel is written into that edit data,
 * and the shown audio name is read back from it. When the edit model is replaced by one with a
 * different music url, a MusicBean is rebuilt from the new model and published, and the enabled
 * flag is recomputed. Range-selection callbacks set the enabled and type-selected flags from the
 * selected end index. Every LiveData is set with setValue, so all calls must come on the main
 * thread.
 */
package com.evrovan.picedit.impl.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.MusicBean;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.viewmodel.listener.EditChangeListener;

public class MusicPanelViewModel implements EditChangeListener {

    /**
     * Set to true only when enabling was requested and the edit data has a non-zero music id and a
     * non-empty url; the constructor starts it at false.
     */
    public MutableLiveData<Boolean> musicEnabledState;
    /**
     * Has no initial value, so observers get nothing until a model change with a different music
     * url publishes a bean.
     */
    private MutableLiveData<MusicBean> musicBeanState = new MutableLiveData<>();
    public MutableLiveData<String> audioNameState = new MutableLiveData<>("");
    /**
     * True only while the last onRangeSelected had end == 5.
     */
    private MutableLiveData<Boolean> typeSelectedState = new MutableLiveData<>(false);

    private PicturePreviewViewModel previewViewModel;

    public MusicPanelViewModel(PicturePreviewViewModel previewViewModel) {
        musicEnabledState = new MutableLiveData<>(false);
        this.previewViewModel = previewViewModel;
    }

    public void onMusicSelected(MusicBean musicBean) {
        applyMusicToModel(musicBean);
    }

    /**
     * Parses the id with 0 as the fallback. It publishes the name, then the enabled flag, then the
     * bean, so an observer of musicBeanState already sees the updated flag. The enabled check
     * reads previewViewModel.getEditData(), not the dataModel argument.
     */
    private void selectMusicFromModel(EditDataModel dataModel) {
        MusicBean musicBean = new MusicBean(MusicBean.MUSIC);
        musicBean.setAudioName(dataModel.getAudioName());
        musicBean.setMediaId(StringUtils.parseInt(dataModel.getMusicId(), 0));
        musicBean.setUrl(dataModel.getMusicUrl());
        audioNameState.setValue(dataModel.getAudioName());
        updateMusicEnabled(true, true);
        musicBeanState.setValue(musicBean);
    }

    /**
     * A null bean and a DELETE_MUSIC bean both clear the music. The name is then read back from
     * the model rather than from the bean, so the panel shows whatever setMusicInfo stored.
     */
    private void applyMusicToModel(MusicBean musicBean) {
        EditDataModel dataModel = previewViewModel.getEditData();
        if (musicBean == null || musicBean.getType() == MusicBean.DELETE_MUSIC) {
            dataModel.setMusicInfo(null);
        } else {
            dataModel.setMusicInfo(musicBean);
        }
        audioNameState.setValue(dataModel.getAudioName());
    }

    private void updateMusicEnabled(boolean state, boolean noAnim) {
        musicEnabledState.setValue(isMusicValid(state, noAnim));
    }

    /**
     * A false state returns false without touching any edit data. Otherwise noAnim chooses between
     * the current edit data and the holder's current history model. For example, with state true,
     * noAnim false and a history model whose id converts to 0, the result is false.
     */
    private boolean isMusicValid(boolean state, boolean noAnim) {
        if (!state) {
            return false;
        }
        EditDataModel dataModel = noAnim ? previewViewModel.getEditData() : previewViewModel.getEditDataHolder().getCurrentHistoryModel();
        return dataModel != null
                && MusicBean.musicIdStringToInt(dataModel.getMusicId()) != 0
                && StringUtils.isNotEmpty(dataModel.getMusicUrl());
    }

    /**
     * Only end == 0 can enable music. For example, end 3 sets the flag to false whatever the data,
     * and end 0 with isDown true checks getEditData().
     */
    @Override
    public void onRangeSelected(int start, int end, boolean isDown) {
        updateMusicEnabled(end == 0, isDown);
        typeSelectedState.setValue(end == 5);
    }

    @Override
    public void onRangeChanged(int start, int end, boolean isDown) {
    }

    /**
     * Both models are dereferenced, so neither may be null. A change to the name or id that keeps
     * the same url does not refresh the panel.
     */
    @Override
    public void onModelChanged(EditDataModel oldDataModel, EditDataModel newDataModel) {
        if (!StringUtils.isEqual(oldDataModel.getMusicUrl(), newDataModel.getMusicUrl())) {
            selectMusicFromModel(newDataModel);
        }
    }

    public MutableLiveData<MusicBean> getMusicBeanState() {
        return musicBeanState;
    }

    /**
     * Returns a new bean on each call. With no edit data, the bean has media id 0 and no url.
     * Unlike selectMusicFromModel, it sets no audio name and converts the id with
     * musicIdStringToInt.
     */
    public MusicBean buildCurrentMusic() {
        EditDataModel musicData = previewViewModel.getEditData();
        MusicBean bean = new MusicBean(MusicBean.MUSIC);
        if (musicData == null) {
            bean.setMediaId(0);
            return bean;
        }
        bean.setType(MusicBean.MUSIC);
        bean.setUrl(musicData.getMusicUrl());
        bean.setMediaId(MusicBean.musicIdStringToInt(musicData.getMusicId()));
        return bean;
    }

    public MutableLiveData<Boolean> getTypeSelectedState() {
        return typeSelectedState;
    }
}
