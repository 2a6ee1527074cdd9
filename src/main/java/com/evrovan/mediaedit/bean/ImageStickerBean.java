/*
 * Describes a downloadable animated sticker whose files live in a per-URL folder under
 * IMAGE_STICKER_LOCAL_DIR. The downloaded file, the unpacked main.pag and params.json all sit in
 * that folder, which is named from the DigestUtils.md5 result of the download URL. Callers check
 * needDownload first, then needUnzip. Only once the folder holds params.json should they call
 * parsePagParams, which fills getPagParams.
 */
package com.evrovan.mediaedit.bean;

import com.google.gson.Gson;
import com.evrovan.path.PathProvider;
import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.PagParmaModel;
import com.evrovan.mediaedit.model.SelectableModel;
import com.evrovan.okhttp.JavaBean;

import java.io.File;

public class ImageStickerBean extends SelectableModel implements JavaBean {
    public static final String IMAGE_STICKER = "ImageSticker";
    private static final String IMAGE_STICKER_LOCAL_DIR = PathProvider.getDirPath(IMAGE_STICKER);

    private static final String PAG_FILE_NAME = "main.pag";
    private static final String PAG_PARAMS_FILE_NAME = "params.json";

    private int id;
    private String name;

    private String picUrl;

    private String downloadUrl;

    private String md5;

    @Override
    public boolean canClick() {
        return true;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    // 初始化标志位
    private transient boolean hasInit;

    // 下载标志位
    private transient boolean needDownload;

    // pag params.json 解析结果
    private transient PagParmaModel param;

    // 是否正在下载
    private transient boolean downloading;

    /**
     * Checks for the downloaded file only once. After that, the cached flag changes only through
     * setNeedDownload.
     */
    private void init() {
        if (hasInit) {
            return;
        }
        needDownload = !FileUtils.exists(getLocalPath(downloadUrl));
        hasInit = true;
    }

    public boolean needDownload() {
        init();
        return needDownload;
    }

    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public static String getLocalPath(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // For a URL whose digest is D, the folder is the base directory plus D and a separator,
        // and the file is that folder plus D again.
        return getLocalDir(url) + getLocalFilename(url);
    }

    public static String getLocalDir(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        return IMAGE_STICKER_LOCAL_DIR + getLocalFilename(url) + File.separator;
    }

    public static String getLocalFilename(String url) {
        return DigestUtils.md5(url);
    }

    /**
     * Unpacking counts as done once main.pag exists in the URL's folder.
     */
    public static boolean needUnzip(String url) {
        return !FileUtils.exists(getLocalDir(url) + PAG_FILE_NAME);
    }

    public static String getPagPath(String url) {
        return getLocalDir(url) + PAG_FILE_NAME;
    }

    public PagParmaModel getPagParams() {
        return param;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Reads params.json from the folder of this sticker's download URL and replaces param with the
     * Gson result. Until this runs, getPagParams returns null.
     */
    public void parsePagParams() {
        String content = FileUtils.readFile(new File(getLocalDir(downloadUrl) + PAG_PARAMS_FILE_NAME));
        param = new Gson().fromJson(content, PagParmaModel.class);
    }
}
