/*
 * Reads three share values from the launching Intent in onCreate: a ShareType name, a ShareTarget
 * name and a parcelable VBShareContent. A missing or empty value finishes the activity and reports
 * error code -1000 through onShareError, which subclasses override. Subclasses then call
 * isParamInvalid after super.onCreate to decide whether to go on.
 */
package com.evrovan.share.service.internal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.ShareType;
import com.evrovan.share.service.bean.VBShareContent;

/**
 * 分享Activity基类，从Intent中读取分享参数
 */
class BaseShareActivity extends FragmentActivity {

    // Intent传递的分享数据
    ShareType shareContentType;
    ShareTarget shareType;
    VBShareContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null) {
            reportParamError();
        } else {
            String shareDataType = intent.getStringExtra("SHARE_DATA_TYPE");
            if(TextUtils.isEmpty(shareDataType)) {
                reportParamError();
                return;
            }
            // valueOf throws IllegalArgumentException when the string names no ShareType constant;
            // the check above catches only empty or missing strings.
            shareContentType = ShareType.valueOf(shareDataType);
            String strShareType = intent.getStringExtra("SHARE_TYPE");
            if(TextUtils.isEmpty(strShareType)) {
                reportParamError();
                return;
            }
            shareType = ShareTarget.valueOf(strShareType);
            shareContent = intent.getParcelableExtra("SHARE_DATA");
            if(shareContent == null) {
                reportParamError();
                return;
            }
            ShareLogger.info("NXShare_BaseShare_Activity", "onCreate(),mShareType:" + shareType + ",mShareContentType:" + shareContentType);
        }
    }

    /**
     * finish only schedules the close, so the error is still built and handed to onShareError
     * after it.
     */
    private void reportParamError() {
        finish();
        ShareParams shareParams = new ShareParams();
        shareParams.setErrorCode(-1000);
        shareParams.setErrorMessage("分享参数错误");
        onShareError(shareParams);
    }

    protected void onShareError(ShareParams shareParams) {
        // Implementation class rewrite method
        ShareLogger.info("NXShare_BaseShare_Activity", "onCreate(), share error");
    }

    // 子类调用
    protected boolean isParamInvalid() {
        // True whenever onCreate returned early, since each early return leaves at least one of
        // these three fields null.
        return shareContentType == null || shareContent == null || shareType == null;
    }
}
