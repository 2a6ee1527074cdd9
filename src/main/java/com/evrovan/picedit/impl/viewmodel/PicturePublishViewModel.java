/*
 * Fills the publish data for picture works from the loaded edit models and reports content type 1.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;
import android.net.Uri;

import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

import java.io.File;
import java.util.List;

public class PicturePublishViewModel extends BasePublishViewModel {

    public PicturePublishViewModel(Application application) {
        super(application);
    }

    @Override
    public void onEditDataLoaded(List<EditDataModel> list) {
        // Every model goes into the ext info list. Only a single model also becomes ext info and
        // has its work image file used as the cover uri; with more than one model, no cover is set
        // here.
        publishData.setExtsInfo(list);
        if (list.size() == 1) {
            publishData.setExtInfo(list.get(0));
            coverUriLiveData.setValue(Uri.fromFile(new File(list.get(0).getWorkImagePath())));
        }
    }

    @Override
    public int getContentType() {
        return 1;
    }

}
