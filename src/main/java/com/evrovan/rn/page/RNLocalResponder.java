/*
 * Exposes native services to React Native JavaScript as the module named RNLocalResponder: HTTP
 * requests and multipart uploads, login state and profile, page navigation, photo picking and
 * cropping, cache clearing, privacy state, retrying failed publishes, and beacon reporting.
 * Asynchronous methods settle a Promise from service callbacks or RxJava background work. Methods
 * marked blocking-synchronous return WritableMap or WritableArray values straight to JS. Services
 * are fetched with RAFT.get inside each call. Two fields hold state across calls: mDisposable
 * collects account-closing subscriptions until onCatalystInstanceDestroy disposes them, and
 * mLogoutTipDialog stops the logout dialog from being shown twice at once.
 */
package com.evrovan.rn.page;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.gson.Gson;
import com.evrovan.a.utils.BuildInfo;
import com.evrovan.a.utils.UriFileUtils;
import com.evrovan.datareport.BeaconReporter;
import com.evrovan.datareport.ReportIdentity;
import com.evrovan.expressionedit.api.IExpressionEditService;
import com.evrovan.lib.common.app.AppVersion;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.login_api.UserInfo;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.mediaedit.MediaPublisher;
import com.evrovan.mediaedit.PendingResultHolder;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.okhttp.GsonUtils;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.privacy.PrivacyState;
import com.evrovan.rn.PromiseWrapper;
import com.evrovan.rn.page.feeling.beacon.MoodListImplBean;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.rn.page.util.RsaUtils;
import com.evrovan.service.IRetrofitService;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.ImageSlot;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.util.BitmapUtil;
import com.tencent.libav.view.ImageSelectListener;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.raft.raftframework.RAFT;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one React context, and mReactContext is kept so the album pickers can
 * reach the current activity.
 */
public class RNLocalResponder extends ReactContextBaseJavaModule {
    // RN侧定义的参数名，用户登录后获取用户信息
    private static final String USER_PARAMS_UID = "uid";
    private static final String USER_PARAMS_NAME = "nickName";
    private static final String USER_PARAMS_AVATAR = "avatar";
    private static final String USER_PARAMS_BRIEF = "brief";
    /**
     * Key for the phone-verified flag, which isLoggedIn fills from loginService.isVerified().
     */
    private static final String USER_HAS_BIND = "hasPhoneNum";
    /**
     * Key for the device id, which isLoggedIn fills from the beacon Qimei old value or with an
     * empty string.
     */
    private static final String USER_DEVICE_ID = "deviceId";

    // 糗梗详情
    private static final String PAGE_HOT_TERRIER = "MemeDetail";
    // 作品详情
    private static final String PAGE_DETAIL_NAME = "PhaseDetail";
    // 作品编辑
    private static final String PAGE_EDITOR_NAME = "PhaseEditor";
    // 表情编辑
    private static final String PAGE_EXPRESSION_EDITOR = "ExpressionEditor";
    // 表情详情
    private static final String PAGE_EXPRESSION_DETAIL = "GIFDetail";
    // 登录页面
    private static final String PAGE_LOGIN_NAME = "Login";
    // 绑定手机号、登录成功后设置个人信息
    private static final String PAGE_BIND_PHONE = "BindView";

    /**
     * Created lazily by closeAccount, and only on its unverified branch, so it may still be null
     * when the bridge is destroyed.
     */
    private CompositeDisposable mDisposable;
    /**
     * Non-null while a dialog built by showLogoutBind exists; the dialog's button handler sets it
     * back to null.
     */
    private Dialog mLogoutTipDialog;
    private ReactApplicationContext mReactContext;

    public RNLocalResponder(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

        // The null check covers the case where closeAccount never took the branch that creates the
        // container.
        if (this.mDisposable != null) {
            this.mDisposable.dispose();
        }
    }

    /**
     * Sends an HTTP request described by a JS map and resolves the promise with the response body
     * as a string. The keys read are url, method, headers, data, an optional isForm and an
     * optional encryptedQuery. When isForm is true the request becomes a multipart upload through
     * uploadFile. Otherwise IRetrofitService.enqueueRequest sends it, and its callback settles the
     * promise.
     */
    @ReactMethod
    public void nativeHttpMethod(final ReadableMap map, final Promise promise) {
        if (map == null) {
            return;
        }

        String url = map.getString("url");
        // A missing method key makes getString return null and toUpperCase then throws, so JS must
        // always send method.
        String method = map.getString("method").toUpperCase();
        ReadableMap headerMap = map.getMap("headers");
        // For normal requests data is the raw body string; for form requests it is parsed as a
        // JSON object of form fields.
        String params = map.getString("data");
        boolean isForm = false;
        // isForm is optional; when it is missing or not a boolean, the exception is swallowed and
        // isForm stays false.
        try {
            isForm = map.getBoolean("isForm");
        } catch (Exception e) {
        }
        // When encryptedQuery is present, its JSON is flattened to key=value pairs, RSA-encrypted
        // with the embedded public key, URL-encoded, and appended to url as appId and data
        // parameters. For example, {"a":"1","b":"2"} becomes a=1&b=2 before encryption.
        boolean hasEncryptedQuery = map.hasKey("encryptedQuery");
        if (hasEncryptedQuery) {
            try {
                String query = map.getString("encryptedQuery");
                String encrypt = RsaUtils.encryptParam(covertJsonToQuery(query),
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxN/WUyfIIDzznFJ8OXB5BNEO4lv2ZQrO0ccTEowT60sJEoFJ9zcubPhcP0DLSZuBMaGGz2vjZ7natPgsdp2TcBsoATEj2qe9KuPFHnUzf02coLH7fnRddIu7VUmsZVAW/BfEQg9ClxSPDH6LdpQhq/Y6zZ0oSdz3wbBajgptS/MBG+NlEPh7dYIfFR+DmFs8NGwlblfs0Wymn+Muk/elZe56n01Nko9mxeC1h5rC12trk4sLjHsyAkVaQ/7DCR9+nadnjRAQrXWJFxJEwU4sGQvyd6tCAowfd3BOHc0/thbk1LmWa1+1yT1n+lkK3dcrhr4JuG7JHFnWdfXMJup2eQIDAQAB");
                String data = URLEncoder.encode(encrypt, "UTF-8");
                // The parameters are joined with '?', so url must not carry a query of its own.
                url += ("?appId=" + "YOUR_APP_ID" + "&" + "data=" + data);
            } catch (Exception e) {
                e.printStackTrace();
                promise.reject(e);
                return;
            }
        }


        // httpHeaders stays null when JS sends no headers map or an empty one, and the two extra
        // headers for encrypted requests are added only when a headers map exists.
        Headers httpHeaders = null;
        if (headerMap != null) {
            Map headers = headerMap.toHashMap();
            if (hasEncryptedQuery) {
                headers.put("Source", "api");
                headers.put("X-Tone-RequestId", createRequestId());
            }
            if (headers.size() > 0) {
                httpHeaders = Headers.of(headers);
            }
        }

        // Form requests ignore method and headers; only url, the string fields of data and the
        // file reach uploadFile.
        if (isForm) {
            uploadFile(url, params, promise);
        } else {
            IRetrofitService retrofitService = RAFT.get(IRetrofitService.class);
            retrofitService.enqueueRequest(method, url, httpHeaders, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException iOException) {
                    promise.reject(iOException);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read in full and resolved for any HTTP status, so JS must detect
                    // server errors from the content.
                    String content = response.body().string();
                    promise.resolve(content);
                }
            });
        }
    }

    /**
     * Alphabet for createRequestId: 26 lowercase letters, 26 uppercase letters and 10 digits.
     */
    private static final String CONTENT = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Builds 22 random characters from CONTENT, an underscore, and the current Unix time in whole
     * seconds minus 5. For example, a clock of 10000 ms gives 10 seconds, minus 5 is 5, so the id
     * ends in _5.
     */
    private String createRequestId() {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 22; i++) {
            stringBuilder.append(CONTENT.charAt(random.nextInt(CONTENT.length())));
        }

        long sec = System.currentTimeMillis() / 1000L;
        sec -= 5L;
        stringBuilder.append("_").append(sec);
        return stringBuilder.toString();
    }

    /**
     * Flattens a flat JSON object into key=value pairs joined by '&', in the order the key
     * iterator yields them. getString turns each value into text, and nothing is URL-encoded. For
     * example, {"id":7,"q":"x"} gives id=7&q=x. Invalid JSON makes it return null.
     */
    private String covertJsonToQuery(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            StringBuilder builder = new StringBuilder();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.getString(key);
                builder.append(key).append("=").append(value);
                // The '&' is added only when another key follows, so the result has no trailing
                // separator.
                if (it.hasNext()) {
                    builder.append("&");
                }
            }
            return builder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void uploadFile(String url, String params, final Promise promise) {
        String filePath = null;
        Map<String, String> paramsMap = null;
        try {
            JSONObject jo = new JSONObject(params);
            Iterator it = jo.keys();
            paramsMap = new HashMap<>();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = jo.get(key);
                if (value instanceof String) {
                    paramsMap.put(key, (String) value);
                }
            }
            // remove both reads the path and keeps it out of the form fields sent along with the
            // file.
            filePath = paramsMap.remove("file");
        } catch (Exception e) {
        }

        // Invalid JSON, or a file field that is missing or not a string, leaves filePath null, and
        // the promise is rejected with a bare Throwable.
        if (StringUtils.isEmpty(filePath)) {
            promise.reject(new Throwable());
            return;
        }
        String localFile = filePath;
        if (filePath.startsWith("@file://")) {
            localFile = filePath.substring(8);
        }

        IRetrofitService retrofitService = RAFT.get(IRetrofitService.class);
        // IRetrofitService.uploadFile hands back the Response itself, so this method returns only
        // after the request finishes, on the calling thread.
        Response response = retrofitService.uploadFile(url, paramsMap, localFile, true);
        // A null response and a failure while reading the body both reject with a bare Throwable;
        // any other response resolves with its body, whatever the status.
        if (response == null) {
            promise.reject(new Throwable());
        } else {
            try {
                String s = response.body().string();
                promise.resolve(s);
            } catch (Exception e) {
                promise.reject(new Throwable());
            }
        }
    }

    /**
     * 获取用户状态信息
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap isLoggedIn() {
        // isLoggedIn and hasPhoneNum are always present. userInfo appears only when logged in,
        // and deviceId is "" when getQimei() is null.
        WritableMap result = Arguments.createMap();

        // userInfo is fetched in every case but is read only inside the logged-in branch.
        ILoginService loginService = RAFT.get(ILoginService.class);
        UserInfo userInfo = loginService.getUserInfo();
        result.putBoolean("isLoggedIn", loginService.isLoggedIn());
        result.putBoolean(USER_HAS_BIND, loginService.isVerified());
        if (loginService.isLoggedIn()) {
            WritableMap userInfoMap = Arguments.createMap();
            userInfoMap.putString(USER_PARAMS_AVATAR, userInfo.getAvatar());
            userInfoMap.putString(USER_PARAMS_BRIEF, userInfo.getBrief());
            userInfoMap.putString(USER_PARAMS_NAME, userInfo.getNickName());
            userInfoMap.putString(USER_PARAMS_UID, userInfo.getUid());
            result.putMap("userInfo", userInfoMap);
        }
        BeaconReport report = BeaconReport.getInstance();
        result.putString(USER_DEVICE_ID, report.getQimei() != null ? report.getQimei().getQimeiOld() : "");
        return result;
    }

    /**
     * RN侧设置个人信息时保存用户信息
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void updateUserInfo(ReadableMap userInfo) {
        // Only the three profile fields come from JS. The token and the uid are carried over
        // from the current session.
        String nickName = userInfo.getString("nickName");
        String brief = userInfo.getString("brief");
        String avatar = userInfo.getString("avatar");

        ILoginService loginService = RAFT.get(ILoginService.class);
        UserInfo profile = new UserInfo(nickName, avatar, brief, loginService.getToken());
        profile.setUid(loginService.getUserId());
        loginService.setUserInfo(profile);
    }

    @ReactMethod
    public void quitApp() {
        // Only the activity in front is finished, and nothing happens when there is no current
        // activity.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @ReactMethod
    public void quitCurrentPage() {
        // Same effect as quitApp: the current activity, if there is one, is finished.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Clears the local session through the login service; JS gets no result back.
     */
    @ReactMethod
    public void accountLogout() {
        ILoginService loginService = RAFT.get(ILoginService.class);
        loginService.clearSession();
    }

    /**
     * Joins the tags array with commas and stores the string through setUserTags. For example,
     * ["a","b","c"] is saved as a,b,c. A null or empty array returns early and leaves the stored
     * tags unchanged.
     */
    @ReactMethod
    public void saveUserTags(ReadableMap readableMap) {
        ReadableArray tags = readableMap.getArray("tags");
        if (tags == null || tags.size() <= 0) {
            return;
        }
        ILoginService loginService = RAFT.get(ILoginService.class);
        StringBuilder builder = new StringBuilder(3);
        for (int i = 0; i < tags.size(); i++) {
            // The comma goes after every element except the last, so the stored string has no
            // trailing separator.
            if (i != tags.size() - 1) {
                builder.append(tags.getString(i)).append(",");
            } else {
                builder.append(tags.getString(i));

            }
        }
        loginService.setUserTags(builder.toString());
    }

    /**
     * @param readableMap {name: "页面名称"}
     */
    @ReactMethod
    public void pushNewPage(ReadableMap readableMap) {
        String name = readableMap.getString("name");
        boolean isHotTerrier = PAGE_HOT_TERRIER.equals(name);
        boolean isExpressionDetail = PAGE_EXPRESSION_DETAIL.equals(name);
        // 跳转原生制作页面
        if (PAGE_EDITOR_NAME.equals(name)) {
            VBRouterManager.getInstance().navigate(
                    new RouteRequest.RouteRequestBuilder().setUrl("/picture/editEntrance").build());
        } else if (PAGE_DETAIL_NAME.equals(name) || isHotTerrier || isExpressionDetail) {
            // 跳转各种作品详情
            Bundle bundle = new Bundle();
            ReadableMap map = readableMap.getMap("param");
            RouteRequest request = new RouteRequest.RouteRequestBuilder().setUrl("/detail/creation").build();
            // Extras are attached only when param is given, and each key is copied only when it is
            // present.
            if (map != null) {
                if (map.hasKey("workId")) {
                    bundle.putString("workId", map.getString("workId"));
                }
                if (map.hasKey("from")) {
                    bundle.putString("from", map.getString("from"));
                }
                if (map.hasKey("ctype")) {
                    bundle.putInt("ctype", map.getInt("ctype"));
                }
                if (map.hasKey("workList")) {
                    // workList arrives as a JSON string, and GsonUtils parses it into a
                    // FeelingContentBean before it is stored as a Serializable extra.
                    bundle.putSerializable("workList",
                            (Serializable) GsonUtils.fromJson(map.getString("workList"), FeelingContentBean.class));
                }
                if (map.hasKey("workPosition")) {
                    bundle.putInt("workPosition", map.getInt("workPosition"));
                }
                request.extras = bundle;
            }
            VBRouterManager.getInstance().navigate(request);
        } else if (PAGE_LOGIN_NAME.equals(name)) {
            // 登录
            RAFT.get(ILoginService.class).authenticate(1, getPageFrom(readableMap), true, null);
        } else if (PAGE_BIND_PHONE.equals(name)) {
            // 绑定手机号
            RAFT.get(ILoginService.class).authenticate(2, getPageFrom(readableMap), true, null);
        } else if (PAGE_EXPRESSION_EDITOR.equals(name)) {
            // When RAFT returns no service, the request is ignored.
            IExpressionEditService expressionEditService = RAFT.get(IExpressionEditService.class);
            if (expressionEditService != null) {
                expressionEditService.start();
            }
        }
    }

    /**
     * Returns param.from, or null when param is missing, is null, or has no from key.
     */
    private String getPageFrom(ReadableMap readableMap) {
        if (readableMap.hasKey("param")) {
            ReadableMap map = readableMap.getMap("param");
            if (map == null) {
                return null;
            }
            if (map.hasKey("from")) {
                return map.getString("from");
            }
        }
        return null;
    }

    /**
     * 直接返回data
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public com.facebook.react.bridge.WritableMap getPublishingWork() {
        // Runs synchronously, so JS receives the converted map as the return value of the call.
        return ReactMapUtil.toWritableMap(PendingResultHolder.getInstance().takeData());
    }

    @ReactMethod
    public void getPublishingWorkId(int jobId, final Promise promise) {
        // The promise is wrapped in PromiseWrapper and set as PendingResultHolder's callback; this
        // method never settles it itself.
        PendingResultHolder.getInstance().setCallback(new PromiseWrapper(promise));
    }

    /**
     * react接口“打开相册”
     */
    @ReactMethod
    public void launchImageLibrary(ReadableMap readableMap, final Promise promise) {
        // The album needs an activity to start from, so with none the promise is rejected at once.
        Activity activity = mReactContext != null ? mReactContext.getCurrentActivity() : null;
        if (activity == null) {
            promise.reject(new Throwable("异常"));
            return;
        }
        doLaunchImageLibrary(activity, readableMap, promise);
    }

    private void doLaunchImageLibrary(final Activity activity, ReadableMap readableMap, final Promise promise) {
        String mediaTypes = readableMap.getString("mediaType");
        int count = readableMap.getInt("count");
        if (count == 0) {
            promise.reject(new Throwable("count参数不能为0"));
            return;
        }
        AlbumParam param = new AlbumParam();
        if ("photo".equals(mediaTypes)) {
            param.setMaxCount(count)
                    .setVideoMaxCount(0)
                    .setAllowVideo(true);
        }
        param.setSelectListener(new ImageSelectListener() {
            @Override
            public void onImagesLoaded(ArrayList<TinLocalImageInfoBean> imgInfoList) {
                WritableArray writableArray = parseMediaFiles(imgInfoList);
                promise.resolve(writableArray);
            }

            @Override
            public void onClear() {
                promise.reject(new Throwable("关闭相册"));
            }
        });
        LocalAlbumActivity.startFromActivity(activity, param);
    }

    private WritableArray parseMediaFiles(ArrayList<TinLocalImageInfoBean> imgInfoList) {
        WritableArray list = new WritableNativeArray();
        if (CollectionUtils.isEmpty(imgInfoList)) {
            return list;
        }
        int length = imgInfoList.size();
        for (int i = 0; i < length; i++) {
            list.pushString("file://" + UriFileUtils.getPathFromUri(imgInfoList.get(i).getUri()));
        }
        return list;
    }

    @ReactMethod
    public void imageCropPicker(ReadableMap readableMap, final Promise promise) {
        Activity activity = mReactContext != null ? mReactContext.getCurrentActivity() : null;
        if (activity == null) {
            promise.reject(new Throwable("异常"));
            return;
        }
        doImageCropPicker(activity, readableMap, promise);
    }

    private void doImageCropPicker(final Activity activity, ReadableMap readableMap, final Promise promise) {
        String mediaType = readableMap.getString("mediaType");
        int count = readableMap.getInt("count");
        if (count == 0) {
            promise.reject(new Throwable("count参数不能为0"));
            return;
        }
        AlbumParam param = new AlbumParam();
        if ("photo".equals(mediaType)) {
            param.setMaxCount(count)
                    .setVideoMaxCount(0)
                    .setSingleSelect(true)
                    .setAllowVideo(true);
        }
        param.setSelectListener(new ImageSelectListener() {
            @Override
            public void onImageSelected(ImageSlot slot) {
                // 在后台线程保存裁剪后的图片
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) {
                        String image = BitmapUtil.saveCroppedBitmap(activity, slot);
                        WritableArray list = new WritableNativeArray();
                        if (image != null) {
                            list.pushString("file://" + image);
                        }
                        promise.resolve(list);
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe();

            }

            @Override
            public void onClear() {
                promise.reject(new Throwable("关闭相册"));
            }
        });
        LocalAlbumActivity.startFromContext(activity, param);
    }

    /**
     * 获取版本信息
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getVersionInfo() {
        // Returns the version name, build id and build time as strings.
        WritableMap wm = Arguments.createMap();
        AppContext.getContext();
        wm.putString("version", AppVersion.getVersionName());
        wm.putString("buildId", BuildInfo.getBuildId());
        wm.putString("buildTime", BuildInfo.getBuildTime());
        return wm;
    }

    /**
     * 注销账号
     */
    @ReactMethod
    public void closeAccount(final Promise promise) {
        ILoginService loginService = RAFT.get(ILoginService.class);
        // Verified accounts resolve through the authenticate callback. Others go through
        // closeAccount. Its returned handle is kept in mDisposable so that
        // onCatalystInstanceDestroy can call c() on it.
        if (loginService.isVerified()) {
            //绑定手机号，直接弹框
            loginService.authenticate(3, null, false, promise::resolve);
        } else {
            //未绑定手机号
            if (mDisposable==null){
                mDisposable = new CompositeDisposable();
            }
            Disposable disposable = loginService.closeAccount(promise::resolve);
            if (disposable!=null){
                mDisposable.add(disposable);
            }
        }
    }

    /**
     * 其他登录方登录弹框，注销账号调用
     */
    @ReactMethod
    public void showOtherSideAlertForCancel(Promise promise) {
        // Delegates to showLogoutBind, which resolves this promise with 1 once the user taps the
        // dialog button.
        showLogoutBind(promise);
    }

    /**
     * The dialog and its button handler are built again on each call after the previous dialog was
     * closed. The handler keeps the promise and the activity from the call that built it.
     */
    private void showLogoutBind(Promise promise) {
        // 正在显示则不再弹
        if (mLogoutTipDialog != null && mLogoutTipDialog.isShowing()) {
            return;
        }
        if (mLogoutTipDialog == null) {
            // The dialog can't be cancelled by the back key or an outside touch, so the know
            // button is the only way to close it.
            mLogoutTipDialog = DialogBuilder.create().setNegativeButton(AppContext.getContext().getResources().getString(R.string.know), (view) -> {
                        if (mLogoutTipDialog != null && mLogoutTipDialog.isShowing()) {
                            mLogoutTipDialog.dismiss();
                        }
                        // Clearing the field lets the next call build a new dialog that holds its
                        // own promise.
                        mLogoutTipDialog = null;
                        ILoginService loginService = RAFT.get(ILoginService.class);
                        // The session is cleared before the promise resolves with 1, so JS sees
                        // the logged-out state once the promise settles.
                        loginService.clearSession();
                        //注销成功回调
                        promise.resolve(1);
                        // The success toast is skipped when no activity is current.
                        if (getCurrentActivity()!=null){
                            ToastBuilder.makeText(getCurrentActivity(), AppContext.getContext().getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .createTitledDialog(getCurrentActivity(), AppContext.getContext().getResources().getString(R.string.ui_logout_tip), AppContext.getContext().getResources().getString(R.string.kind_tips));
        }
        mLogoutTipDialog.show();
    }

    /**
     * 清除缓存
     */
    @ReactMethod
    public void clearCache(Promise promise) {
        // Empties the app's cache folders off the main thread, then resolves whether they are empty.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> emitter.onNext(
                clearCacheDir(AppContext.getContext().getCacheDir())
                        & clearCacheDir(AppContext.getContext().getExternalCacheDir())))
                .subscribeOn(Schedulers.io())
                .subscribe(promise::resolve, e -> promise.resolve(false));
    }

    /**
     * Returns true for a null dir (getExternalCacheDir can return null) or when clearDir leaves
     * the directory empty; list() returning null also counts as empty. clearCache combines the two
     * results with a non-short-circuit &, so both directories are always cleared and leftovers in
     * either give false. Any error resolves false instead of rejecting.
     */
    private static boolean clearCacheDir(File dir) {
        if (dir == null) {
            return true;
        }
        FileUtils.clearDir(dir);
        String[] left = dir.list();
        return left == null || left.length == 0;
    }

    /**
     * 获取隐私状态接口
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getPrivacyStatus() {
        WritableMap map = Arguments.createMap();
        map.putBoolean("status", PrivacyState.isAgreed());
        return map;
    }

    /**
     * rn侧设置隐私状态
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setPrivacyStatus(boolean status) {
        PrivacyState.setAgreed(status);
    }

    /**
     * 获取发布失败的所有作品
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray getFailureWorks() {
        // Builds one map per failed publish job, in the ConcurrentHashMap's enumeration order,
        // which is not the order in which jobs failed. An empty map gives an empty array.
        WritableArray list = new WritableNativeArray();

        ConcurrentHashMap<Integer, PublishDataBody> publishDataList = MediaPublisher.getInstance().getFailedJobs();
        Enumeration<Integer> keys = publishDataList.keys();
        while (keys.hasMoreElements()) {
            Integer key = keys.nextElement();
            WritableMap writableMap = Arguments.makeNativeMap(publishDataRnToMap(publishDataList.get(key)));
            list.pushMap(writableMap);
        }
        return list;
    }

    /**
     * Produces the plain Map that Arguments.makeNativeMap turns into a WritableMap for JS.
     */
    private Map<String, Object> publishDataRnToMap(PublishDataBody dataBody) {
        return MediaPublisher.buildRnData(dataBody).toJson();
    }

    /**
     * 重试某个发布
     */
    @ReactMethod
    public void retryFailureWorks(ReadableMap readableMap, final Promise promise) {
        // Resolves with the work id from the retry callback, or rejects with the code fail when
        // that id is null or empty.
        int jobId = readableMap.getInt("jobId");
        MediaPublisher.getInstance().retryPublish(jobId, (workId) -> {
            if (StringUtils.isNotEmpty(workId)) {
                promise.resolve(workId);
            } else {
                promise.reject("fail");
            }
        });
    }

    /**
     * 埋点上报
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void reportBeaconEvent(ReadableMap readableMap) {
        // The event is dropped unless all three keys are present. eventCode is added to the
        // params, Gson serializes them to JSON, and BeaconReporter receives the string with the
        // real-time flag. Numbers reach JS maps as Double, so params {id:1} are sent as a JSON
        // object with id 1.0 and eventCode.
        if(readableMap.hasKey("isRealTime") && readableMap.hasKey("eventCode") && readableMap.hasKey("eventParams")){
            boolean isRealTime = readableMap.getBoolean("isRealTime");
            String eventCode = readableMap.getString("eventCode");
            ReadableMap eventParams = readableMap.getMap("eventParams");
            if (eventParams != null) {
                try {
                    HashMap<String, Object> paramsMap = eventParams.toHashMap();
                    // An eventCode key inside eventParams is replaced by the top-level value.
                    paramsMap.put("eventCode", eventCode);
                    String paramsStr = new Gson().toJson(paramsMap);
                    BeaconReporter.report(isRealTime, paramsStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses static FeelingViewModel state to report the mood cards. When cards are marked loaded
     * and the new page name is not "1", it reports the browsed cards with their count and
     * lastUpdateTime, tagged page 1, then clears the list and the flag. Otherwise it stamps the
     * current time and sets the flag. For example, showing page 1 and then page 2 reports once;
     * showing page 1 again while loaded only restamps the time. In every case the page name is
     * saved as the current page id.
     */
    @ReactMethod
    public void reportPageShow(ReadableMap readableMap) {
        String pageName = readableMap.getString("name");
        if (FeelingViewModel.cardsLoaded && !"1".equals(pageName)) {
            MoodListImplBean.create()
                    .setList(FeelingViewModel.browsedMoodCards)
                    .setCount(String.valueOf(FeelingViewModel.browsedMoodCards.size()))
                    .setDuration(FeelingViewModel.lastUpdateTime)
                    .setPage("1")
                    .report();
            FeelingViewModel.browsedMoodCards.clear();
            FeelingViewModel.cardsLoaded = false;
        } else {
            FeelingViewModel.lastUpdateTime = System.currentTimeMillis();
            FeelingViewModel.cardsLoaded = true;
        }
        ReportIdentity.getInstance().setAndSavePageId(pageName);
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.RNLocalResponder.
        return "RNLocalResponder";
    }
}
