/*
 * Describes downloadable fonts and maps each one to a file under a shared local font directory. A
 * font's local path is its explicit path when one is set; otherwise it is a name derived from the
 * download URL inside FONT_FAMILY_LOCAL_DIR. FontFamilyInfo checks once whether that file exists
 * and caches the answer as its download flag. Callers then update that flag through
 * setNeedDownload and setDownloading while a download runs. Two infos count as the same content
 * when they resolve to the same local path.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.path.PathProvider;
import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.SelectableModel;
import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class FontFamilyBean implements JavaBean {

    public static final String FONT_FAMILY = "FontFamily";

    public static final FontFamilyInfo DEFAULT_FONT_FAMILY_INFO = new FontFamilyInfo();

    private String name;
    private String path;
    private String assetFontPath; // 本地字体文件路径

    private List<FontFamilyInfo> fonts;

    /**
     * Resolved once when the class loads. Every URL-derived font path starts with this string.
     */
    private static final String FONT_FAMILY_LOCAL_DIR = PathProvider.getDirPath(FONT_FAMILY);

    public static class FontFamilyInfo extends SelectableModel implements JavaBean, Cloneable {
        private String picUrl;
        private String downloadUrl;
        private String name;
        private String path; // 字体文件本地路径，为空时由 downloadUrl 推算
        private String assetFontPath; // 本地字体文件路径
        private String md5; // 字体文件md5

        // 初始化标志位
        private transient boolean hasInit;

        // 下载标志位
        private transient boolean needDownload;
        // 是否正在下载
        private transient boolean downloading;

        /**
         * A shared instance with no URL and no path, so its local path is null and isSameContent
         * on it always returns false.
         */
        public static final FontFamilyInfo NO_SELECT_BEAN = new FontFamilyInfo();

        @Override
        protected boolean isCanClickMoreTimes() {
            return true;
        }

        public FontFamilyInfo() {
        }

        public FontFamilyInfo(String fontUrl) {
            this.downloadUrl = fontUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * An empty path falls back to the URL-derived file. If the URL is also empty, the result
         * is null.
         */
        public String getFontLocalPath() {
            if (StringUtils.isEmpty(path)) {
                return getFontFamilyPath(downloadUrl);
            } else {
                return path;
            }
        }

        public String getAssetFontPath() {
            return assetFontPath;
        }

        public String getMd5() {
            return md5;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        /**
         * Runs the file check only on the first call. Later calls return the cached flag, so a
         * file that is created or removed afterwards is not noticed unless setNeedDownload changes
         * the flag. The flags are transient, so a fresh instance, including one made by clone,
         * checks again.
         */
        private void init() {
            if (hasInit) {
                return;
            }
            needDownload = !FileUtils.exists(getFontLocalPath());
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

        /**
         * Compares resolved local paths. An info with only a download URL therefore matches one
         * whose explicit path equals the derived file. A null path on this side never matches.
         */
        @Override
        public boolean isSameContent(SelectableItem item) {
            if (null == item || !(item instanceof FontFamilyInfo)) {
                return false;
            }
            FontFamilyInfo info = (FontFamilyInfo) item;
            String path1 = this.getFontLocalPath();
            if (path1 != null && path1.equals(info.getFontLocalPath())) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Builds a new instance through copyFrom rather than Object.clone, so the init and
         * download flags start from their defaults.
         */
        @Override
        public FontFamilyInfo clone() {
            FontFamilyInfo info = new FontFamilyInfo();
            info.copyFrom(this);
            return info;
        }

        /**
         * Copies only the persisted description fields. The transient init and download flags are
         * left as they are.
         */
        public void copyFrom(FontFamilyInfo src) {
            this.downloadUrl = src.downloadUrl;
            this.picUrl = src.picUrl;
            this.name = src.name;
            this.path = src.path;
            this.assetFontPath = src.assetFontPath;
            this.md5 = src.md5;
        }
    }

    public FontFamilyBean(String name, String path, String assetFontPath) {
        this.name = name;
        this.path = path;
        this.assetFontPath = assetFontPath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAssetFontPath() {
        return assetFontPath;
    }

    public List<FontFamilyInfo> getFonts() {
        return fonts;
    }

    /**
     * 获取字体文件路径
     */
    public static String getFontFamilyPath(String fontUrl) {
        // An empty URL yields null rather than a bare directory.
        if (StringUtils.isEmpty(fontUrl)) {
            return null;
        }
        // Directory and file name are joined with no separator added here, so the directory value
        // must already end with one.
        return getFontFamilyDirPath() + getFontFamilyFileName(fontUrl);
    }

    /**
     * 字体文件本地保存路径
     */
    public static String getFontFamilyDirPath() {
        return FONT_FAMILY_LOCAL_DIR;
    }

    /**
     * 获取字体文件名称
     */
    public static String getFontFamilyFileName(String fontUrl) {
        // The file name is the DigestUtils.md5 result of the URL, so equal URLs always map to the
        // same file.
        return DigestUtils.md5(fontUrl);
    }


}
