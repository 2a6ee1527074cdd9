/*
 * Sends share requests to WeChat through its OpenSDK and turns WeChat's replies into success,
 * failure or cancel callbacks. share records the caller's content and target and maps the target
 * to a WeChat scene. dispatchShare then routes by content type to a builder that validates the
 * data, fills a WXMediaMessage or a business-view request, and hands it to sendReq. The reply
 * arrives later: a bridge activity passes its intent to handleIntent2, the SDK calls onResp, and
 * handleResponse2 matches the reply against the stored shareScene and shareContent before
 * dispatching. Those fields hold a single pending share, so a new share overwrites one still
 * awaiting its reply.
 */
package com.evrovan.share.service.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evrovan.share.R;
import com.evrovan.share.service.ShareSdk;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.ShareType;
import com.evrovan.share.service.bean.VBShareContent;
import com.evrovan.share.service.bean.VBShareFileData;
import com.evrovan.share.service.bean.VBShareImageData;
import com.evrovan.share.service.bean.VBShareTextData;
import com.evrovan.share.service.bean.VBShareTopStoriesData;
import com.evrovan.share.service.bean.VBShareWeChatMiniProgramData;
import com.evrovan.share.service.bean.VBShareWebData;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatShareManager extends ShareCallbackDispatcher implements IWXAPIEventHandler {
    /**
     * Created lazily by getWxApi and reused for every request and intent afterwards.
     */
    private IWXAPI wxApi;
    /**
     * Held weakly so the bridge activity can be finished in onResp without this long-lived manager
     * keeping it alive.
     */
    private WeakReference<Activity> activityRef;
    private VBShareContent shareContent;
    /**
     * Non-null while a share awaits its reply; onResp clears it after a handled response, which
     * makes handleIntent2 ignore later intents.
     */
    private ShareTarget shareScene;
    /**
     * Keeps its last value (0 before any assignment) when the target is neither WeChatFriend nor
     * WeChatMoments.
     */
    private int wxScene;

    public WeChatShareManager() {
        // Sets the inherited tag to the same string the log helpers below pass explicitly.
        tag = "NXShare_WeChat_Manager";
    }

    public boolean isWxAppSupported() {
        try {
            // Any Throwable from creating the API or querying the installed version counts as
            // unsupported instead of reaching the caller.
            return getWxApi().getWXAppSupportAPI() >= 553779201;
        } catch (Throwable th) {
            return false;
        }
    }

    public void share(final Context hostContext, final ShareTarget shareScene, VBShareContent data, ShareCallback callback) {
        // A null callback leaves the inherited listener as it was, so callbacks still go to the
        // previous listener if one was set.
        if (null != callback) {
            this.listener = new WeakReference<ShareCallback>(callback);
        }

        // The early failure uses the arguments directly because shareContent and shareScene are
        // not yet updated, and the request never reaches WeChat.
        if (!isWxAppSupported()) {
            final String msg = hostContext.getString(R.string.share_not_install_wechat);
            Toast.makeText(hostContext, msg, Toast.LENGTH_SHORT).show();
            final ShareParams params = new ShareParams();
            params.setErrorMessage(msg);
            params.setErrorCode(-1001);
            dispatchFail(shareScene, data, params);
            return;
        }

        this.shareContent = data;
        this.shareScene = shareScene;

        if (this.shareScene == ShareTarget.WeChatFriend) {
            wxScene = SendMessageToWX.Req.WXSceneSession;
        }

        if (this.shareScene == ShareTarget.WeChatMoments) {
            wxScene = SendMessageToWX.Req.WXSceneTimeline;
        }

        dispatchShare();
    }

    void dispatchShare() {
        // A null type or any type not listed falls through to the top-stories branch.
        ShareType type = shareContent.getType();
        if (type == ShareType.Web) {
            shareWeb(shareContent.getWebData());
        } else if (type == ShareType.Text) {
            shareText(shareContent.getTextData());
        } else if (type == ShareType.File) {
            shareFile(shareContent.getFileData());
        } else if (type == ShareType.Image) {
            shareImage(shareContent.getImageData());
        } else if (type == ShareType.WeChatMiniProgram) {
            shareMiniProgram(shareContent.getWeChatMiniProgramData());
        } else {
            //topstories
            shareTopStories(shareContent.getTopStoriesData());
        }
    }

    void shareWeb(VBShareWebData data) {
        // The getters used here do not match the message fields by name: the title comes from
        // getShareKey, the description from getAuthor, the link from getDescription, the video
        // flag from isOpenInBrowser and the thumbnail resource id from getDisplayMode.
        String title = data.getShareKey();
        String description = data.getAuthor();
        String targetUrl = data.getDescription();
        boolean isVideoStyle = data.isOpenInBrowser();
        Bitmap thumbBitmap = data.getThumbnail();
        int thumbDrawableResId = data.getDisplayMode();
        logInfo("shareToWeChat() web, title:" + title + " ,description:" + description + ",isVideoStyle:" + isVideoStyle + " ,thumbDrawableResId:" + thumbDrawableResId + " , isThumbBitmap null:" + (thumbBitmap == null));

        // The thumbnail check runs before the link check, so content missing both is reported as a
        // missing cover.
        if (isThumbMissing(thumbBitmap, thumbDrawableResId))
            return;

        if (TextUtils.isEmpty(targetUrl)) {
            logError("target url is empty");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("请设置跳转链接");
            dispatchFail(shareScene, shareContent, params);
            return;
        }

        WXMediaMessage mediaMessage;
        // With the flag set, the link is sent as a video URL; otherwise it is sent as a web page
        // URL, and the other message fields are the same.
        if (isVideoStyle) {
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = targetUrl;
            mediaMessage = new WXMediaMessage(videoObject);
        } else {
            WXWebpageObject webObject = new WXWebpageObject();
            webObject.webpageUrl = targetUrl;
            mediaMessage = new WXMediaMessage(webObject);
        }

        mediaMessage.title = title;
        mediaMessage.description = description;
        // The thumbnail is compressed to at most 32 * 1024 = 32768 bytes, a quarter of the
        // 131072-byte limit the mini program branch uses.
        mediaMessage.thumbData = buildThumbData(thumbBitmap, thumbDrawableResId, 32 * 1024);
        sendMessage(mediaMessage);
    }

    void shareText(VBShareTextData data) {
        if (null == data) {
            logError("TextData is null");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("文本分享数据为空");
            dispatchFail(shareScene, shareContent, params);
            return;
        }

        String shareText = data.getText();
        if (TextUtils.isEmpty(shareText)) {
            logError("content is null");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("文本分享内容为空");
            dispatchFail(shareScene, shareContent, params);
            return;
        }

        WXTextObject textObj = new WXTextObject(shareText);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObj;
        // The same string is also used as the description, so the message carries the text both as
        // its object and its summary.
        message.description = shareText;
        sendMessage(message);
    }

    void shareFile(VBShareFileData data) {
        if (data == null) {
            logError("FileData is null");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("文件分享数据为空");
            dispatchFail(shareScene, shareContent, params);
            return;
        }

        final byte[] fileBytes = data.getFileBytes();
        final String filePath = data.getFileName();
        // Only the case where both sources are empty fails; a non-empty byte array or a non-empty
        // file name on its own is enough.
        if ((fileBytes == null || fileBytes.length <= 0) && TextUtils.isEmpty(filePath)) {
            logError("filePath is empty;fileData is null");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("文件内容为空");
            dispatchFail(shareScene, shareContent, params);
            return;
        }
        Bitmap thumbBitmap = data.getThumbnail();
        // The thumbnail resource id comes from getSourceType, and the file path from getFileName
        // above.
        int thumbDrawableResId = data.getSourceType();
        if (isThumbMissing(thumbBitmap, thumbDrawableResId))
            return;

        WXFileObject wxFileObject = new WXFileObject();
        // Raises the object's length limit to the largest int so large files are not rejected by
        // that limit.
        wxFileObject.setContentLengthLimit(Integer.MAX_VALUE);
        // Bytes take priority over the path whenever they are non-empty.
        if (fileBytes != null && fileBytes.length > 0) {
            wxFileObject.fileData = fileBytes;
        } else if (filePath != null) {
            wxFileObject.filePath = resolveFilePath(filePath);
        }

        WXMediaMessage mediaMessage = new WXMediaMessage(wxFileObject);
        mediaMessage.title = data.getShareKey();
        mediaMessage.thumbData = buildThumbData(thumbBitmap, thumbDrawableResId, 32 * 1024);
        sendMessage(mediaMessage);
    }

    void shareImage(VBShareImageData data) {
        // The image path comes from getDescription and may become a content URI string through
        // resolveFilePath; an empty or null value becomes "".
        final String localImagePath = resolveFilePath(data.getDescription());
        final Bitmap thumbBitmap = data.getThumbnail();
        logError("shareToWeChat() image, image local path:" + localImagePath + ", is thumbBitmap is null:" + (thumbBitmap == null));

        if (null == thumbBitmap && TextUtils.isEmpty(localImagePath)) {
            logError("wechat share bitmap is null and localImagePath is empty");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("请设置分享图片参数");
            dispatchFail(shareScene, shareContent, params);
            return;
        }
        WXImageObject imageObject = null;
        // Here the bitmap is the image itself, not a thumbnail, and it wins over the path when
        // both are present; no thumbData is set on this message.
        if (null != thumbBitmap) {
            imageObject = new WXImageObject(thumbBitmap);
        } else if (!TextUtils.isEmpty(localImagePath)) {
            imageObject = new WXImageObject();
            imageObject.setImagePath(localImagePath);
        }
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        sendMessage(mediaMessage);
    }

    void shareMiniProgram(VBShareWeChatMiniProgramData data) {
        String title = data.getShareKey();
        String description = data.getUserName();
        // Fields are taken across names: the link from getPath, the value placed in userName from
        // getTitle, the program path from getImageUrl, and the thumbnail resource id from
        // getMiniProgramType.
        String targetUrl = data.getPath();
        String programAppId = data.getTitle();
        String programPath = data.getImageUrl();

        int programType = data.getProgramVersion();
        Bitmap thumbBitmap = data.getThumbnail();
        int thumbDrawableResId = data.getMiniProgramType();
        logError("shareToWeChat() miniprogram, title:" + title + " ,description:" + description +
                " ,targetUrl:" + targetUrl + " ,programAppId:" + programAppId  + " ,programPath:" + programPath +
                " ,programType:" + programType + " ,thumbDrawableResId:" + thumbDrawableResId + " ,isBitMap:" + (thumbBitmap == null));
        // Only a null bitmap together with resource id 0 fails this check, unlike isThumbMissing,
        // which also fails on negative ids.
        if (null == thumbBitmap && thumbDrawableResId == 0) {
            logError("wechat share bitmap is null and localImagePath is empty");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("请设置分享图片参数");
            dispatchFail(shareScene, shareContent, params);
            return;
        }

        WXMiniProgramObject webObject = new WXMiniProgramObject();
        webObject.webpageUrl = targetUrl;
        webObject.userName = programAppId;
        webObject.path = programPath;
        webObject.miniprogramType = programType;

        WXMediaMessage mediaMessage = new WXMediaMessage(webObject);
        mediaMessage.title = title;
        mediaMessage.description = description;
        // Compressed to at most 128 * 1024 = 131072 bytes.
        mediaMessage.thumbData = buildThumbData(thumbBitmap, thumbDrawableResId, 128 * 1024);
        sendMessage(mediaMessage);
    }

    /**
     * 分享至看一看
     */
    void shareTopStories(VBShareTopStoriesData info) {
        JSONObject shareInfo;
        try {
            // The JSON is built before the version check, so malformed data is reported even on a
            // WeChat version that could not accept it.
            shareInfo = buildTopStoriesJson(info);
        } catch (JSONException e) {
            logException("topstories json build fail", e);
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("看一看分享JSON参数拼接错误");
            dispatchFail(shareScene, shareContent, params);
            return;
        }
        String text = shareInfo.toString();

        if (getWxApi().getWXAppSupportAPI() < 620889344) {
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("当前微信版本不支持分享至看一看，请更新微信版本");
            dispatchFail(shareScene, shareContent, params);
            return;
        }
        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        // This business type string must match the one isTopStoriesResponse compares against, or
        // the reply is not recognised and the share never completes.
        req.businessType = "nativeShareToHaokan";
        req.extInfo = text;
        boolean sendResult = getWxApi().sendReq(req);
        logInfo("share top story result:" + sendResult);
        if (!sendResult) {
            ShareParams params = new ShareParams();
            params.setErrorMessage("微信分享失败");
            // This path reports -1003 on a rejected send, while sendMessage reports -1000.
            params.setErrorCode(-1003);
            dispatchFail(shareScene, shareContent, params);
        }
    }

    private JSONObject buildTopStoriesJson(VBShareTopStoriesData info) throws JSONException {
        String id = info.getId();//文章ID
        String title = info.getTitle();//文章标题
        String url = info.getUrl();//文章url
        // The thumbnail value is passed through resolveFilePath, so a local file may be sent as a
        // content URI string instead of a plain path.
        String thumbUrl = resolveFilePath(info.getThumbUrl());//缩略图url
        String description = info.getDescription();//文章摘要
        int videoLength = info.getVideoLength();//视频播放时长
        String publisherName = info.getPublisherName();//媒体名称
        String publisherHeadUrl = info.getPublisherHeadUrl();//媒体头像
        float aspectRatio = info.getAspectRatio();//视频展示宽高比
        String passParam = info.getPassParam();//透传参数
        String versionName = ShareBitmapCompressor.getAppVersionName(ShareSdk.context);

        logInfo("shareToWeChat(), id:" + id + ",title:" + title + ",url:" + url + ",thumbUrl:" + thumbUrl
                + ",description:" + description + ",videoLength:" + videoLength + ",publisherName:" + publisherName
                + ",publisherHeadUrl:" + publisherHeadUrl + ",aspectRatio:" + aspectRatio + ",passParam:" + passParam
                + "versionName:" + versionName);

        // Resulting shape: {"source": {...article fields...}, "type": 1, "appVersion":
        // versionName}. The publisher fields are renamed mediaName and mediaHeadUrl in the JSON.
        JSONObject wxMomentShareParam = new JSONObject();
        JSONObject sourceJson = new JSONObject();
        sourceJson.put("id", id);
        sourceJson.put("title", title);
        sourceJson.put("url", url);
        sourceJson.put("thumbUrl", thumbUrl);
        sourceJson.put("description", description);
        sourceJson.put("videoLength", videoLength);
        sourceJson.put("mediaName", publisherName);
        sourceJson.put("mediaHeadUrl", publisherHeadUrl);
        // The float widens to a double; org.json throws JSONException for NaN or infinite values,
        // which shareTopStories reports as a build failure.
        sourceJson.put("aspectRatio", aspectRatio);
        // With org.json, putting a null value removes the key, so null fields are left out of the
        // JSON rather than sent as null.
        sourceJson.put("passParam", passParam);

        wxMomentShareParam.put("source", sourceJson);
        wxMomentShareParam.put("type", 1);
        wxMomentShareParam.put("appVersion", versionName);
        return wxMomentShareParam;
    }

    private void sendMessage(WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefixed transaction id is what isVBShareTransaction later checks, so replies to
        // requests from other code are ignored.
        req.transaction = generateTransaction();
        req.message = message;
        req.scene = wxScene;
        boolean sendResult = getWxApi().sendReq(req);
        logInfo("share result:" + sendResult);
        // A true result only means the request was handed over; success or cancel is reported
        // later through onResp.
        if (!sendResult) {
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("请检查分享参数");
            dispatchFail(shareScene, shareContent, params);
        }
    }


    public void handleIntent2(Activity bridgeActivity, Intent intent) {
        // No share is pending, either because share was never called or because a previous reply
        // already cleared the scene.
        if (shareScene == null) {
            logInfo("type is empty, return");
            return;
        }
        activityRef = new WeakReference<>(bridgeActivity);
        // The SDK parses the intent and calls back onReq or onResp on this object.
        getWxApi().handleIntent(intent, this);
    }

    boolean handleResponse2(BaseResp resp) {
        // Top-stories replies skip the transaction and type checks because they come from a
        // business-view request, not from sendMessage.
        if (!isTopStoriesResponse(resp)) {
            if (!isVBShareTransaction(resp)) {
                return false;
            }

            if (!isMessageResponse(resp)) {
                return false;
            }
        }

        if (0 == resp.errCode) {
            dispatchSuccess(shareScene, shareContent);
            return true;
        }
        // Only error codes 0, -3 and -2 are handled; any other code returns false, so onResp
        // neither clears the scene nor finishes the activity.
        if (-3 == resp.errCode) {
            ShareParams params = new ShareParams();
            params.setErrorCode(resp.errCode);
            dispatchFail(shareScene, shareContent, params);
            return true;
        }
        if (-2 == resp.errCode) {
            dispatchCancel(shareScene, shareContent);
            return true;
        }
        return false;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        logInfo("onReq()");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        logInfo("onResp()");
        if (!handleResponse2(baseResp)) {
            logInfo("handleResponse() is false");
            return;
        }
        // Clearing the scene after a handled reply means a repeated intent for the same share is
        // ignored by handleIntent2.
        shareScene = null;
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {
            logInfo("activity weakreference listener is released");
            return;
        }
        try {
            // isDestroyed exists only from API 17, so older versions check isFinishing alone.
            if (Build.VERSION.SDK_INT >= 17) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    logInfo("activity finish()");
                    activity.finish();
                }
            } else {
                if (!activity.isFinishing()) {
                    logInfo("activity finish()");
                    activity.finish();
                }
            }
        } catch (Throwable th) {
            logException(th.getMessage(), th);
        }
    }

    IWXAPI getWxApi() {
        // Needs ShareSdk.context and ShareSdk.weChatAppId to be set before the first call; the app
        // id is registered once, when the instance is created.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(ShareSdk.context, ShareSdk.weChatAppId);
            wxApi.registerApp(ShareSdk.weChatAppId);
        }
        return wxApi;
    }

    static boolean isMessageResponse(BaseResp resp) {
        // A null response is never a message response; otherwise only type code 2 is accepted.
        return resp == null ? false : resp.getType() == 2;
    }

    static String generateTransaction() {
        // Example: a request sent when the clock reads 12345 ms gets transaction
        // "VBShareService12345".
        return "VBShareService" + System.currentTimeMillis();
    }

    static boolean isVBShareTransaction(BaseResp resp) {
        if (resp == null) return false;
        String transaction = resp.transaction;
        if (TextUtils.isEmpty(resp.transaction)) return false;
        return transaction.startsWith("VBShareService");
    }

    static boolean isTopStoriesResponse(BaseResp resp) {
        if (!(resp instanceof WXOpenBusinessView.Resp)) return false;
        WXOpenBusinessView.Resp resp2 = (WXOpenBusinessView.Resp) resp;
        // Requires both the business-view response class with type code 26 and the same business
        // type string used in shareTopStories.
        if (resp2.getType() != 26) return false;
        return TextUtils.equals(resp2.businessType, "nativeShareToHaokan");
    }

    byte[] buildThumbData(Bitmap bmp, int thumbDrawableResId, int maxSize) {
        // Thumbnail source order: the bitmap, then the given resource id if non-zero, then the
        // default ShareSdk.thumbDrawableId, each compressed to maxSize bytes.
        if (null != bmp) {
            return ShareBitmapCompressor.compressBitmapToBytes(bmp, maxSize);
        } else if (0 != thumbDrawableResId) {
            return ShareBitmapCompressor.compressBitmapToBytes(BitmapFactory.decodeResource(ShareSdk.context.getResources(), thumbDrawableResId), maxSize);
        } else {
            return ShareBitmapCompressor.compressBitmapToBytes(BitmapFactory.decodeResource(ShareSdk.context.getResources(), ShareSdk.thumbDrawableId), maxSize);
        }
    }

    /**
     * Empty or null input gives "". The path is returned unchanged when it already counts as a URI
     * (isUri2), when file URIs are not needed, when the file does not exist, or when it lies
     * outside the provider's configured paths.
     */
    String resolveFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        final boolean isUri2Path = ShareBitmapCompressor.isUri2(filePath);
        if (isUri2Path) {
            return filePath;
        }
        if (!shouldUseFileUri()) {
            return filePath;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return filePath;
        }
        Context context = ShareSdk.context;
        Uri contentUri;
        try {
            // FileProvider throws IllegalArgumentException for a file outside the paths configured
            // for this authority.
            contentUri = FileProvider.getUriForFile(context, ShareSdk.fileProviderAuthority, file);
        } catch (IllegalArgumentException e) {
            logException("getUriForFile fail", e);
            return filePath;
        }

        // Grants read access on the new URI to the package named here so the receiving app can
        // open the file; the permission is not revoked in this class.
        context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return contentUri.toString();
    }

    boolean shouldUseFileUri() {
        boolean supportFile = getWxApi().getWXAppSupportAPI() >= 654314752;
        // Both a WeChat version at or above the threshold and Android 11 (API 30) or later are
        // required; either one alone keeps plain paths.
        return supportFile && Build.VERSION.SDK_INT >= 30;
    }

    boolean isThumbMissing(Bitmap thumbBitmap, int thumbDrawableResId) {
        // A null bitmap with a resource id of zero or below fails the share here; callers must
        // return when this returns true.
        if (null == thumbBitmap && thumbDrawableResId <= 0) {
            logError("wechat share bitmap is null and drawableResId is -1");
            ShareParams params = new ShareParams();
            params.setErrorCode(-1000);
            params.setErrorMessage("请设置分享封面参数");
            dispatchFail(shareScene, shareContent, params);
            return true;
        }
        return false;
    }

    /**
     * These helpers pass the fixed tag explicitly to ShareLogger; logError writes through
     * ShareLogger.debug.
     */
    private void logInfo(String msg) {
        ShareLogger.info("NXShare_WeChat_Manager", msg);
    }

    private void logError(String msg) {
        ShareLogger.debug("NXShare_WeChat_Manager", msg);
    }

    private void logException(String msg, Throwable throwable) {
        ShareLogger.error("NXShare_WeChat_Manager", msg, throwable);
    }
}
