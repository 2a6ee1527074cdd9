/*
 * Shares content to QQ through the Tencent SDK once BaseShareActivity has read the share data.
 * onCreate creates a Tencent instance with ShareSdk.qqAppId and picks a method by target
 * (QQFriend, or the QZone path for anything else) and by content type. Each method fills a Bundle
 * with the SDK's keys and hands it, with the shared listener, to shareToQQ, shareToQzone or
 * publishToQzone. The SDK's answer comes back through onActivityResult into that listener, whose
 * callbacks close the activity and report to the QQShareHandler singleton. Parameter errors from
 * the base class are reported there as failures too.
 */
package com.evrovan.share.service.internal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovan.share.service.ShareSdk;
import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.ShareType;
import com.evrovan.share.service.bean.VBShareImageData;
import com.evrovan.share.service.bean.VBShareQQMiniProgramData;
import com.evrovan.share.service.bean.VBShareWebData;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class VBShareQQActivity extends BaseShareActivity {

    private Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class has already finished the activity and reported the failure, so nothing
        // more is done here.
        if (isParamInvalid()) {
            return;
        }

        tencent = Tencent.createInstance(ShareSdk.qqAppId, this);
        if (tencent == null) {
            return;
        }
        logInfo("onCreate(), shareType:" + shareType.name() + " shareContentType:" + shareContentType.name());

        // Any target other than QQFriend, not only QZone, goes down the QZone path.
        if (shareType == ShareTarget.QQFriend) {
            // 分享给QQ好友
            shareToQQFriend2();
        } else {
            shareToQZone2();
        }

    }

    /**
     * 按内容类型分享给QQ好友
     */
    void shareToQQFriend2() {
        // A content type outside these three sends nothing and dispatches no result.
        if (shareContentType == ShareType.Web) {
            shareWebToQQFriend(shareContent.getWebData());
        } else if (shareContentType == ShareType.Image) {
            shareImageToQQFriend(shareContent.getImageData());
        } else if (shareContentType == ShareType.QQMiniProgram) {
            shareMiniProgramToQQFriend(shareContent.getQqMiniProgramData());
        }
    }

    void shareWebToQQFriend(VBShareWebData shareData) {
        // Bean fields map to QQ keys as they stand: share key to title, description to target
        // link, title to summary, and url to image.
        String shareTitle = shareData.getShareKey();
        String targetUrl = shareData.getDescription();
        String subTitle = shareData.getTitle();
        String imageUrl = shareData.getUrl();

        logInfo("shareToQQFriend() web, title:" + shareTitle + "，subTitle:" + subTitle + "，imageUrl:" + imageUrl + " ,targetUrl:" + targetUrl);

        Bundle params = new Bundle();
        // This code sends request type 1 for web shares, 5 for the local image and 7 for mini
        // programs; the QZone image share uses 3.
        params.putInt("req_type", 1);//分享类型
        params.putString("title", shareTitle);//分享标题
        params.putString("targetUrl", targetUrl);//分享目标链接
        params.putString("summary", subTitle);//分享摘要
        params.putString("imageUrl", imageUrl);//分享图片
        tencent.shareToQQ(this, params, listener);
    }

    void shareImageToQQFriend(VBShareImageData imageData) {

        // The local image path is read from the description; an empty path is only logged, and the
        // share is still sent.
        String imgPath = imageData.getDescription();
        if (TextUtils.isEmpty(imgPath)) {
            logError("shareToQQFriend() image, image path is empty");
        } else {
            logInfo("shareToQQFriend() image, image path:" + imgPath + ", file exists:" + new File(imgPath).exists());
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("appName", ShareSdk.appName);
        params.putString("imageLocalUrl", imgPath);//待分享图片的本地url
        tencent.shareToQQ(this, params, listener);
    }

    void shareMiniProgramToQQFriend(VBShareQQMiniProgramData qqMiniProgramData) {
        Bundle params = new Bundle();

        // 标题
        String shareAppName = ShareSdk.appName;
        String shareTitle = qqMiniProgramData.getTitle();
        String targetUrl = qqMiniProgramData.getTargetUrl();
        String imageUrl = qqMiniProgramData.getImageUrl();

        String programAppId = qqMiniProgramData.getProgramAppId();
        int programType = qqMiniProgramData.getProgramType();
        String programPath = qqMiniProgramData.getProgramPath();

        logInfo("shareToQQFriend() miniprogram, appName:" + shareAppName + ","
                + "title:" + shareTitle + " ,targetUrl:" + targetUrl + " ,imageUrl:" + imageUrl
                + " ,programAppId:" + programAppId + " ,programType:" + programType + " ,programPath" + programPath);

        params.putInt("req_type", 7);
        // For this share the title key carries the app name, and the summary carries the bean's
        // title.
        params.putString("title", shareAppName);
        params.putString("summary", shareTitle);
        params.putString("targetUrl", targetUrl);  //小程序h5链接
        params.putString("imageUrl", imageUrl);    //小程序分享图片显示
        params.putString("mini_program_appid", programAppId);   //小程序AppId
        // mini_program_type is sent only for types 1 and 3; any other value leaves the key out.
        if (programType == 1 || programType == 3) {
            params.putString("mini_program_type", "" + programType);  //小程序版本
        }
        params.putString("mini_program_path", programPath);  //小程序路径
        tencent.shareToQQ(this, params, listener);
    }

    // 分享到QQ空间
    void shareToQZone2() {
        // Unlike the friend path, every type that is neither Web nor Image falls to the mini
        // program branch.
        if (shareContentType == ShareType.Web) {
            // 网页类型
            VBShareWebData shareData = shareContent.getWebData();
            shareWebToZone(shareData);
        } else if (shareContentType == ShareType.Image) {
            // 图片类型
            VBShareImageData imageData = shareContent.getImageData();
            shareImageToZone(imageData);
        } else {
            // 小程序
            VBShareQQMiniProgramData miniProgramData = shareContent.getQqMiniProgramData();
            shareMiniProgramToZone(miniProgramData);
        }
    }

    // 图文分享
    void shareWebToZone(VBShareWebData webData) {
        // Uses the same field mapping as shareWebToQQFriend, but the image goes into a list, which
        // is empty when no url is given.
        String shareTitle = webData.getShareKey();
        String subTitle = webData.getTitle();
        String imageUrl = webData.getUrl();
        String targetUrl = webData.getDescription();

        logInfo("shareToQZone() web, title:" + shareTitle + "，subTitle:" + subTitle + "，imageUrl:" + imageUrl + " ,targetUrl:" + targetUrl);

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);//分享类型
        params.putString("title", shareTitle);//分享标题
        params.putString("summary", subTitle);//分享摘要
        ArrayList<String> images = new ArrayList<String>();
        if (!TextUtils.isEmpty(imageUrl)) {
            images.add(imageUrl);
        }
        params.putStringArrayList("imageUrl", images);
        params.putString("targetUrl", targetUrl);
        tencent.shareToQzone(this, params, listener);
    }

    // 图片分享
    void shareImageToZone(VBShareImageData imageData) {
        ArrayList<String> imageUrls = imageData.getImageUrls();
        if (imageUrls == null) {
            logError("shareToQZone() image , image list is null");
        } else {
            for (String url : imageUrls) {
                logInfo("shareToQZone() image , image path: " + url);
            }
        }

        // Image shares go through publishToQzone, and the imageUrl key is left out entirely when
        // the list is null.
        Bundle params = new Bundle();
        params.putInt("req_type", 3);//分享类型
        if (imageUrls != null) {
            params.putStringArrayList("imageUrl", imageUrls);
        }
        tencent.publishToQzone(this, params, listener);
    }

    // 小程序分享
    void shareMiniProgramToZone(VBShareQQMiniProgramData miniProgramData) {
        String shareTitle = miniProgramData.getTitle();
        String subTitle = miniProgramData.getSubTitle();
        String targetUrl = miniProgramData.getTargetUrl();
        ArrayList<String> imageUrls = miniProgramData.getImageUrls();

        String programAppId = miniProgramData.getProgramAppId();
        int programType = miniProgramData.getProgramType();
        String programPath = miniProgramData.getProgramPath();

        logInfo("shareToQZone() miniProgram , title: " + shareTitle + ", subTitle:" + subTitle + " ,targetUrl:" + targetUrl +
                " ,programAppId:" + programAppId + " ,programType:" + programType + " ,programPath:" + programPath);
        if (imageUrls == null) {
            logError("shareToQZone() miniProgram , image list is null");
        } else {
            for (String url : imageUrls) {
                logInfo("shareToQZone() miniProgram , share image path: " + url);
            }
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 7);//分享类型
        params.putString("title", shareTitle);//分享标题
        params.putString("summary", subTitle);//分享摘要
        params.putString("targetUrl", targetUrl);
        // Unlike the image share, the list is put here even when it is null.
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("mini_program_appid", programAppId);   //小程序AppId
        if (programType == 1 || programType == 3) {
            params.putString("mini_program_type", "" + programType);  //小程序版本
        }
        params.putString("mini_program_path", programPath);  //小程序路径
        tencent.shareToQzone(this, params, listener);
    }

    /**
     * Each callback finishes the activity first, then reports to QQShareHandler with the target
     * and content read in onCreate.
     */
    IUiListener listener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            logInfo("onComplete()");
            finish();
            QQShareHandler.getInstance().dispatchSuccess(shareType, shareContent);
        }

        @Override
        public void onError(UiError uiError) {
            logInfo("onError()");
            finish();
            ShareParams params = new ShareParams();
            // A null UiError still dispatches a failure, with ShareParams left at its defaults;
            // otherwise the message joins errorDetail and errorMessage with no separator.
            if (uiError != null) {
                params.setErrorCode(uiError.errorCode);
                params.setErrorMessage(uiError.errorDetail + uiError.errorMessage);
            }
            QQShareHandler.getInstance().dispatchFail(shareType, shareContent, params);
        }

        @Override
        public void onCancel() {
            logInfo("onCancel()");
            finish();
            QQShareHandler.getInstance().dispatchCancel(shareType, shareContent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logInfo("onActivityResult()");
        // Passes the returned result to the Tencent SDK, which reports it to listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    private static final String TAG = "NXShare_QQ_Activity";

    private void logInfo(String msg) {
        ShareLogger.info(TAG, msg);
    }

    private void logError(String msg) {
        // Errors are logged at debug level through ShareLogger.
        ShareLogger.debug(TAG, msg);
    }

    @Override
    protected void onShareError(ShareParams shareParams) {
        super.onShareError(shareParams);
        // This runs inside super.onCreate when a parameter check fails, so shareType and
        // shareContent can still be null when dispatched, depending on which value was missing.
        QQShareHandler.getInstance().dispatchFail(shareType, shareContent, shareParams);
    }
}
