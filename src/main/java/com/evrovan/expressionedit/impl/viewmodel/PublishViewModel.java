/*
 * Prepares a publish: every loaded edit goes into the publish data, and a single edit also
 * supplies the cover image from its work image file. A search result picked on another screen
 * comes back through onActivityResult and is kept in searchResultLiveData, and its work id is
 * bound into the publish body when fillPublishData runs.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

import java.io.File;
import java.util.List;

/**
 * The publish viewModel
 */
public class PublishViewModel extends BasePublishViewModel {
    private MutableLiveData<List<EditDataModel>> editDataLiveData = new MutableLiveData<>();
    private MutableLiveData<HotTerrierSearchResultBean.SearchResultBean> searchResultLiveData = new MutableLiveData<>();

    public PublishViewModel(Application application) {
        super(application);
    }

    @Override
    public void onEditDataLoaded(List<EditDataModel> editDataList) {
        publishData.setExtsInfo(editDataList);
        // Only exactly one edit sets the cover; zero or several go to editDataLiveData instead.
        if (editDataList.size() == 1) {
            Uri uri = Uri.fromFile(new File(editDataList.get(0).getWorkImagePath()));
            coverUriLiveData.setValue(uri);
        } else {
            editDataLiveData.setValue(editDataList);
        }
    }

    /**
     * 填充作品数据
     * @param publishDataBean 作品数据
     */
    @Override
    protected void fillPublishData(PublishDataBody publishDataBean) {
        HotTerrierSearchResultBean.SearchResultBean searchResultBean = searchResultLiveData.getValue();
        // Without a chosen result the body's binds are left as they were.
        if (searchResultBean == null) {
            return;
        }
        publishDataBean.setBinds(searchResultBean.getWorkId());
    }

    @Override
    public int getContentType() {
        return 4;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1200 with RESULT_OK and non-null data is handled; a result without a
        // title is dropped and the previous choice stays.
        if (requestCode == 1200) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The extra is rebuilt through SearchResultBean.CREATOR.
                    HotTerrierSearchResultBean.SearchResultBean resultBean = data.getParcelableExtra("search_result");
                    if (resultBean == null || StringUtils.isEmpty(resultBean.getTitle())) {
                        return;
                    }
                    searchResultLiveData.setValue(resultBean);
                }
            }
        }
    }

    public MutableLiveData<List<EditDataModel>> getEditDataLiveData() {
        return editDataLiveData;
    }

    public MutableLiveData<HotTerrierSearchResultBean.SearchResultBean> getSearchResultLiveData() {
        return searchResultLiveData;
    }
}
