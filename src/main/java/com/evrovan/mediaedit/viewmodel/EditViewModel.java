/*
 * Text editing view model: it holds the sticker being edited and an editing flag, and submitText
 * posts the text either as a new sticker or as an update to the held one.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑页ViewModel
 *
 **/
public class EditViewModel extends BaseViewModel {
    private MutableLiveData<TextStickerModel> stickerLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> editingLiveData = new MutableLiveData<>(false);

    private boolean isNewSticker;

    public EditViewModel(Application application) {
        super(application);
    }

    public void setSticker(TextStickerModel sticker) {
        stickerLiveData.setValue(sticker);
        editingLiveData.setValue(false);
    }

    public void submitText(String text) {
        // The flag is set before any check, so it stays true even when an empty edit returns
        // without posting.
        editingLiveData.setValue(true);
        int type;

        Object content = stickerLiveData.getValue();
        // A new sticker posts type 1 with the raw text, even when empty. An existing one posts
        // type 11 with the held sticker after its content is changed in place. setNewSticker must
        // be called first so the right branch is taken.
        if (isNewSticker) {
            // 新贴纸直接发送文本
            type = 1;
            content = text;
        } else {
            type = 11;

            if (StringUtils.isEmpty(text)) {
                return;
            }

            TextStickerModel sticker = (TextStickerModel) content;
            sticker.setContent(text);
        }

        EventBus.getDefault().post(new MessageEvent(type, content));
    }

    public MutableLiveData<TextStickerModel> getStickerLiveData() {
        return stickerLiveData;
    }

    public MutableLiveData<Boolean> getEditingLiveData() {
        return editingLiveData;
    }

    public void setNewSticker(boolean newSticker) {
        isNewSticker = newSticker;
    }
}
