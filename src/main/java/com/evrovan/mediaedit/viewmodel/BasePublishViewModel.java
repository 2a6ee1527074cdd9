/*
 * Base view model for the publish screen: it keeps the recreated and public switches and the
 * selected and candidate tag lists, and assembles a PublishDataBody when publish is called.
 * Selected tags begin with one default tag of type 2. Adding a real tag replaces it and appends a
 * trailing type-1 tag, later tags go before that tail, and removing the last real tag restores the
 * default. Subclasses supply the content type and may add fields through fillPublishData.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.mediaedit.MediaPublisher;
import com.evrovan.mediaedit.bean.MediaEditClickBean;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.mediaedit.api.PublishApi;
import com.evrovan.mediaedit.api.PublishApiConfig;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.page.BaseViewModel;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;

public abstract class BasePublishViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> recreatedLiveData = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> publicLiveData = new MutableLiveData<>(true);
    public MutableLiveData<Uri> coverUriLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> contentTypeLiveData = new MutableLiveData<>(2);

    protected final PublishDataBody publishData = new PublishDataBody();
    private PublishApi publishApi;
    private MutableLiveData<Boolean> publishedLiveData = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> defaultTagShownLiveData = new MutableLiveData<>(true);

    private TagListViewModel selectedTags;
    private TagListViewModel candidateTags;

    public BasePublishViewModel(Application application) {
        super(application);
        selectedTags = new TagListViewModel(application);
        candidateTags = new TagListViewModel(application);

        updateDefaultTag(true);
    }

    public abstract int getContentType();

    // 按需添加默认标签，并更新其显示状态
    private void updateDefaultTag(boolean isDefaultShow) {
        if (isDefaultShow) {
            TagBean tagBean = new TagBean(2);
            selectedTags.addItem(tagBean);
        }
        defaultTagShownLiveData.setValue(isDefaultShow);
    }

    public void publish(String title, String content) {
        if (null == publishApi) {
            publishApi = (PublishApi) RAFT.get(IRetrofitService.class).createService(PublishApiConfig.class);
        }

        publishData.setTitle(title);
        publishData.setDesc(content);

        // Both flags are created with true and only flipped by the toggle methods, so they hold a
        // value here; true becomes 1 and false 0.
        publishData.setIsRecreated(recreatedLiveData.getValue() ? 1 : 0);
        publishData.setIsPublic(publicLiveData.getValue() ? 1 : 0);
        publishData.setCtype(getContentType());
        publishData.setTags(buildTagsString());

        // Subclass hook that runs after the common fields are set, so it can read or override them
        // before the body is handed to the publisher.
        fillPublishData(publishData);

        // 发布类型
        publishData.setContentType(getContentType());

        MediaPublisher.getInstance().publish(publishData);

        publishedLiveData.setValue(true);

        // 上报发布点击
        MediaEditClickBean.create().setCreateType(getContentType()).setClickPage("3").report();
    }

    public TagListViewModel getCandidateTags() {
        return candidateTags;
    }

    public TagListViewModel getSelectedTags() {
        return selectedTags;
    }

    public void removeTag(TagBean tag) {
        selectedTags.removeItem(tag);
        // 只剩最后一个标签时将其移除并恢复默认标签
        if (selectedTags.getItemCount() == 1) {
            selectedTags.removeItemAt(0);
            updateDefaultTag(true);
        }

        candidateTags.refreshAll();
    }

    public void onCandidateClicked(int position) {
        TagBean tag = candidateTags.getItem(position);
        if (null == tag) {
            return;
        }

        // Chooses by the candidate's current selected flag: selected means add, otherwise remove.
        if (tag.isSelected()) {
            addTag(tag);
        } else {
            removeTag(tag);
        }
    }

    private void addTag(TagBean tag) {
        TagBean first = selectedTags.getItem(0);
        // On an empty list the tag is added alone, with no trailing tag and no change to the
        // default-tag flag.
        if (null == first) {
            selectedTags.addItem(tag);
            return;
        }

        updateDefaultTag(false);
        if (first.getType() == 2) {
            // 替换默认标签，并在末尾追加类型为 1 的标签
            selectedTags.setItem(0, tag);
            selectedTags.addItem(new TagBean(1));
        } else {
            // Inserting at count - 1 keeps the trailing tag last: [A, tail] plus B becomes [A, B,
            // tail].
            int index = selectedTags.getItemCount() - 1;
            selectedTags.insertItem(index, tag);
        }
    }

    // 标签已选中时返回 false；类型为 0 的已选标签达到 5 个时返回 true
    public boolean isTagLimitReached(int pos) {
        TagBean candidateTag = candidateTags.getItem(pos);
        int count = 0;
        for (int i = 0, size = selectedTags.getItemCount(); i < size; i++) {
            // Compared by reference, so only the same TagBean object counts as already selected.
            if (selectedTags.getItem(i) == candidateTag) {
                return false;
            }

            if (selectedTags.getItem(i).getType() == 0) {
                count++;
            }
        }

        return (count >= 5);
    }

    /**
     * Joins the names of type-0 tags with commas and strips the final comma: tags "a" and "b" give
     * "a,b", and no such tags give "".
     */
    private String buildTagsString() {
        int count = selectedTags.getItemCount();
        String tagsString = "";
        for (int i = 0; i < count; i++) {
            TagBean tagBean = selectedTags.getItem(i);
            if (tagBean.getType() == 0) {
                tagsString += tagBean.getName() + ",";
            }
        }
        return !"".equals(tagsString) ? tagsString.substring(0, tagsString.length() - 1) : tagsString;
    }

    protected void fillPublishData(PublishDataBody publishDataBody) {
    }

    public void onEditDataLoaded(List<EditDataModel> result) {
    }

    public void toggleRecreated() {
        boolean on = recreatedLiveData.getValue();
        recreatedLiveData.setValue(!on);
    }

    public void togglePublic() {
        boolean on = publicLiveData.getValue();
        publicLiveData.setValue(!on);
    }

    public MutableLiveData<Boolean> getRecreatedLiveData() {
        return recreatedLiveData;
    }

    public MutableLiveData<Boolean> getPublicLiveData() {
        return publicLiveData;
    }

    public MutableLiveData<Boolean> getPublishedLiveData() {
        return publishedLiveData;
    }

    public MutableLiveData<Boolean> getDefaultTagShownLiveData() {
        return defaultTagShownLiveData;
    }
}
