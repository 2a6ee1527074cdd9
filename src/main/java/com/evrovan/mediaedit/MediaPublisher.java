/*
 * Uploads and publishes edited media works in the background through one shared instance. publish
 * and retryPublish both call doPublish, which marks the job pending and then, on an io thread,
 * uploads each work image, then each background that needs it, then posts the serialized work.
 * Each stage, on success or on failure, hands the body to one consumer, finishPublish.
 * finishPublish reports statistics, calls any retry callback and takes the job out of the pending
 * map, putting failures into the failed map. PendingResultHolder gets the Rn data on a first
 * publish and gets the work id and the outcome when the job ends.
 */
package com.evrovan.mediaedit;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.login_api.UserInfo;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.mediaedit.bean.MediaPublishBean;
import com.evrovan.mediaedit.bean.PublishDataBean;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.mediaedit.bean.PublishDataForRn;
import com.evrovan.mediaedit.api.PublishApi;
import com.evrovan.mediaedit.api.PublishApiConfig;
import com.evrovan.mediaedit.util.PublishDataSerializer;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.publish.PublishCallback;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class MediaPublisher {

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile MediaPublisher instance;

    /**
     * Created on the first doPublish and reused after that.
     */
    private PublishApi publishApi;
    /**
     * Keyed by job id. These are concurrent maps because finishPublish runs on whichever
     * background thread emits.
     */
    private ConcurrentHashMap<Integer, PublishDataBody> pendingJobs = new ConcurrentHashMap<>();
    /**
     * Holds jobs whose last attempt failed until retryPublish removes them.
     */
    private ConcurrentHashMap<Integer, PublishDataBody> failedJobs = new ConcurrentHashMap<>();

    public static MediaPublisher getInstance() {
        if (instance == null) {
            synchronized (MediaPublisher.class) {
                if (instance == null) {
                    instance = new MediaPublisher();
                }
            }
        }
        return instance;
    }

    private MediaPublisher() {
    }

    /**
     * A first publish also builds and stores the Rn data; no callback is passed.
     */
    public void publish(PublishDataBody publishDataBody) {
        doPublish(publishDataBody, true, null);
    }

    private void doPublish(PublishDataBody publishDataBody, boolean isFirstPublish, PublishCallback callback) {
        if (publishApi == null) {
            publishApi = (PublishApi) RAFT.get(IRetrofitService.class).createService(PublishApiConfig.class);
        }

        Consumer<Object> publishConsumer = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finishPublish((PublishDataBody) o, callback);
            }
        };

        // Starts at success; any failing stage overwrites it. On a retry this also clears the
        // failure code left by the earlier attempt.
        publishDataBody.setErrorCode(PublishDataBody.UPLOAD_WORK_SUCCESS);

        // Recorded before the work starts, so a job that fails at once still finds its entries.
        pendingJobs.put(publishDataBody.getJobId(), publishDataBody);
        // Only a first publish stores the Rn JSON; a retry does not store it again.
        if (isFirstPublish) {
            // r需要通知rn
            PublishDataForRn rnDataModel = buildRnData(publishDataBody);
            rnDataModel.setJobId(publishDataBody.getJobId());
            PendingResultHolder.getInstance().setData(rnDataModel.toJson());
        }

        // The chain subscribes on Schedulers.io and has no observeOn, so publishConsumer runs on
        // whichever background thread emits.
        Observable.create(new ObservableOnSubscribe<PublishDataBody>() {
            @Override
            public void subscribe(ObservableEmitter<PublishDataBody> emitter) {
                //r先上传图片
                List<EditDataModel> editDataModelList = publishDataBody.getEditDataModelList();
                // pics[i] gets the server id for image i. Uploads run one after another and stop
                // at the first failure.
                int[] pics = new int[editDataModelList.size()];
                boolean errorOccurred = false;
                for (int i = 0; i < pics.length; i++) {
                    // A null path or a missing file gives a null response. parseUploadResponse
                    // turns that into an empty object, optInt then returns 0, and the id check
                    // below records the failure.
                    Response response = uploadFile(editDataModelList.get(i).getWorkImagePath());
                    JSONObject uploadData = parseUploadResponse(response);
                    if (uploadData == null) {
                        publishDataBody.setErrorCode(PublishDataBody.UPLOAD_WORK_IMAGE_FAILURE);
                        errorOccurred = true;
                        break;
                    }
                    String url = uploadData.optString("url");
                    if (url == null) {
                        publishDataBody.setErrorCode(PublishDataBody.UPLOAD_WORK_IMAGE_FAILURE);
                        errorOccurred = true;
                        break;
                    }
                    int id = uploadData.optInt("id");
                    // An id of 0 counts as a failed upload.
                    if (id == 0) {
                        publishDataBody.setErrorCode(PublishDataBody.UPLOAD_WORK_IMAGE_FAILURE);
                        errorOccurred = true;
                        break;
                    }
                    pics[i] = id;
                }

                // The body goes out with its error code set, so the background upload and the
                // submission are skipped.
                if (errorOccurred) {
                    emitter.onNext(publishDataBody);
                    return;
                }

                publishDataBody.setPics(pics);
                uploadBackgrounds(publishDataBody, emitter);

            }
        }).subscribeOn(Schedulers.io()).subscribe(publishConsumer);

    }

    /**
     * The entry is removed, so a job can be retried only once per failure. With no entry, the
     * callback gets an empty string and false is returned, so callback must be non-null.
     */
    public boolean retryPublish(int jobId, PublishCallback callback) {
        PublishDataBody data = failedJobs.remove(jobId);
        if (data == null) {
            callback.sendPublishResult("");
            return false;
        }
        doPublish(data, false, callback);
        return true;
    }

    /**
     * Static, so it needs no instance. Avatar and nickname are filled in only when the login
     * service returns user info.
     */
    public static PublishDataForRn buildRnData(PublishDataBody publishDataBody) {
        //r先判断是否处于登陆态
        ILoginService loginService = RAFT.get(ILoginService.class);
        UserInfo userInfo = loginService.getUserInfo();
        PublishDataForRn rnData = new PublishDataForRn();
        if (userInfo != null) {
            rnData.setAuthorAvatar(userInfo.getAvatar());
            rnData.setAuthorName(userInfo.getNickName());
        }
        rnData.setCoverImg(publishDataBody.getPreEditDataModel().getWorkImagePath())
                .setDesc(publishDataBody.getDesc())
                .setWidth(publishDataBody.getPreEditDataModel().getBackgroundImage().getWidth())
                .setHeight(publishDataBody.getPreEditDataModel().getBackgroundImage().getHeight())
                .setTitle(publishDataBody.getTitle())
                .setJobId(publishDataBody.getJobId())
                .setWorkType(publishDataBody.getContentType())
                .setPicsCount(1); // 默认一张图
        // picsCount stays 1 for content type 1; any other type counts the edit models, e.g. three
        // models give 3.
        if (publishDataBody.getContentType() != 1) {
            rnData.setPicsCount(publishDataBody.getEditDataModelList().size());
        }
        return rnData;
    }


    private void uploadBackgrounds(PublishDataBody publishDataBody, ObservableEmitter<PublishDataBody> emitter) {
        //r上传所有的背景图
        List<EditDataModel> editDataModelList = publishDataBody.getEditDataModelList();
        List<String> backgrounds = new ArrayList<>(editDataModelList.size());
        boolean errorOccurred = false;
        // backgrounds keeps the order of the edit models, one URL for each.
        for (EditDataModel model : editDataModelList) {
            String url;
            // A background that needs uploading is sent as a file; otherwise its custom image URL
            // is used as it is.
            if (model.getBackgroundImage().needUploadBackgroundImage()) {
                Response response = uploadFile(model.getBackgroundImage().getBackgroundImage());
                JSONObject uploadData = parseUploadResponse(response);
                if (uploadData == null) {
                    publishDataBody.setErrorCode(PublishDataBody.UPLOAD_BACKGROUND_IMAGE_FAILURE);
                    errorOccurred = true;
                    break;
                }
                url = uploadData.optString("url");
            } else {
                url = model.getBackgroundImage().getCustomBgImage();
            }
            // An empty URL fails the job. This also catches the empty object returned for a
            // missing file, whose optString gives an empty string.
            if (StringUtils.isEmpty(url)) {
                publishDataBody.setErrorCode(PublishDataBody.UPLOAD_BACKGROUND_IMAGE_FAILURE);
                errorOccurred = true;
                break;
            }
            backgrounds.add(url);
        }

        if (errorOccurred) {
            emitter.onNext(publishDataBody);
            return;
        }

        submitWork(publishDataBody, backgrounds, emitter);
    }

    /**
     * Serializes the work with the background URLs and posts it. Success stores the returned work
     * id, while the error callback and the throwable consumer both set UPLOAD_WORK_FAILURE, and
     * each path emits the body.
     */
    private void submitWork(PublishDataBody publishDataBody, List<String> backgrounds, ObservableEmitter<PublishDataBody> emitter) {

        String jsonString = PublishDataSerializer.serialize(publishDataBody, backgrounds, publishDataBody.getContentType());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonString);

        publishApi.publish(requestBody).subscribeOn(Schedulers.io()).subscribe(new ResponseConsumer<PublishDataBean>(){
            @Override
            public void onError(int errorCode) {
                super.onError(errorCode);
                publishDataBody.setErrorCode(PublishDataBody.UPLOAD_WORK_FAILURE);
                emitter.onNext(publishDataBody);
            }

            @Override
            public void onSuccess(PublishDataBean publishDataBean) {
                super.onSuccess(publishDataBean);
                publishDataBody.setWorkId(publishDataBean.getWorkId());
                emitter.onNext(publishDataBody);
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                publishDataBody.setErrorCode(PublishDataBody.UPLOAD_WORK_FAILURE);
                emitter.onNext(publishDataBody);
            }
        });
    }

    /**
     * Returns null for a null path or a file that does not exist; otherwise it uploads the file
     * with a "tag" parameter through the retrofit service.
     */
    private Response uploadFile(String backgroundImage) {
        if (backgroundImage == null) {
            return null;
        }
        File file = new File(backgroundImage);
        if (!file.exists()) {
            return null;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("tag", "pic1");
        String url = "https://upload.example/api/v1/common/file/upload";
        return RAFT.get(IRetrofitService.class).uploadFile(url, params, backgroundImage, true);


    }

    /**
     * Returns data.mediaInfo from a successful reply whose code is 0. It returns null on an HTTP
     * failure, unreadable JSON, a nonzero code or missing data, and an empty object when there was
     * no response.
     */
    private JSONObject parseUploadResponse(Response response) {
        if (response == null) {
            return new JSONObject();
        }
        if (!response.isSuccessful()) {
            // An unsuccessful response is closed here because its body is never read.
            response.close();
            return null;
        }
        String body = null;
        try {
            body = response.body().string();
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("code");
            if (code != 0) {
                return null;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return null;
            }
            return data.optJSONObject("mediaInfo");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The callback gets the work id whether or not the job succeeded.
     */
    private void finishPublish(PublishDataBody publishDataBody, PublishCallback callback) {
        reportPublishStats(publishDataBody);
        if (callback != null) {
            callback.sendPublishResult(publishDataBody.getWorkId());
        }
        pendingJobs.remove(publishDataBody.getJobId());
        // A failed job stays in failedJobs for retryPublish, and both outcomes go to
        // PendingResultHolder with the work id.
        if (publishDataBody.getErrorCode() == PublishDataBody.UPLOAD_WORK_SUCCESS) {
            PendingResultHolder.getInstance().complete(publishDataBody.getWorkId(), true);
            return;
        }
        failedJobs.put(publishDataBody.getJobId(), publishDataBody);
        PendingResultHolder.getInstance().complete(publishDataBody.getWorkId(), false);
    }

    /**
     * setOriginal carries whether the job succeeded; the remaining fields come from the first edit
     * model.
     */
    private void reportPublishStats(PublishDataBody publishDataBody) {
        EditDataModel firstModel = publishDataBody.getPreEditDataModel();
        MediaPublishBean.create()
                .setSource(publishDataBody.getContentType())
                .setOriginal(publishDataBody.getErrorCode() == PublishDataBody.UPLOAD_WORK_SUCCESS)
                .setPageName(StringUtils.join(publishDataBody.getBinds()))
                .setCommentOpen(firstModel != null && firstModel.getBackgroundImage().getType() != 0)
                .setPageSource(buildTextStyleCode(firstModel)) // r构造文字风格code
                .setPublishMode(firstModel.getSource())
                .setPageName(firstModel.getTemplateId()) // r模板id
                .setPicCount(firstModel.getBackgroundImage().getBackgroundId()) // r背景id
                .report();
    }

    /**
     * r按文字标签的对齐方式和样式生成统计code
     */
    private String buildTextStyleCode(EditDataModel editDataModel) {
        // Each label sets flags by index: justification 0, 1, 2, -1, -2 and -3 set indices 1 to 6,
        // and bold, italic, auto space and English set 7 to 10. Set indices are joined with
        // underscores, e.g. one label with justification 1 and bold gives "2_7"; with no labels
        // the result is an empty string.
        List<TextStickerModel> stickerModels = editDataModel.getTextLabels();
        int labelsCount = stickerModels == null ? 0 : stickerModels.size();
        // Index 0 is never set; size 11 leaves room for indices 1 to 10.
        boolean styles[] = new boolean[11]; // r索引从1开始
        for (int i = 0; i < labelsCount; i++) {
            TextStickerModel stickerModel = stickerModels.get(i);
            if (stickerModel == null) {
                continue;
            }
            if (stickerModel.getJustification() == 0) {
                styles[1] = true;
            }
            if (stickerModel.getJustification() == 1) {
                styles[2] = true;
            }
            if (stickerModel.getJustification() == 2) {
                styles[3] = true;
            }
            if (stickerModel.getJustification() == -1) {
                styles[4] = true;
            }
            if (stickerModel.getJustification() == -2) {
                styles[5] = true;
            }
            if (stickerModel.getJustification() == -3) {
                styles[6] = true;
            }
            if (stickerModel.isBold()) {
                styles[7] = true;
            }
            if (stickerModel.isItalic()) {
                styles[8] = true;
            }
            if (stickerModel.isAutoSpace()) {
                styles[9] = true;
            }
            if (stickerModel.isEnglish()) {
                styles[10] = true;
            }
            // Stops scanning once all ten distinct styles have been seen.
            int totalCount = 0;
            for (boolean style : styles) {
                if (style) {
                    totalCount += 1;
                }
            }
            if (totalCount == 10) {
                break;
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < 11; i++) {
            if (styles[i]) {
                builder.append(i).append("_");
            }
        }
        // Drops the trailing underscore.
        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }

    /**
     * Returns the live map, so a caller's changes affect what retryPublish can find.
     */
    public ConcurrentHashMap<Integer, PublishDataBody> getFailedJobs() {
        return failedJobs;
    }
}
