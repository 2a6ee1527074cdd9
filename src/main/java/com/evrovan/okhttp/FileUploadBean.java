/*
 * Upload response whose data carries the stored file's id and URL; getUrl returns null when data
 * is absent.
 */
package com.evrovan.okhttp;

public class FileUploadBean extends BaseResponse<FileUploadBean.FileInfo> {

    public String getUrl() {
        return data != null ? data.getUrl() : null;
    }

    public static class FileInfo implements JavaBean {

        private int id;
        private String url;

        public String getUrl() {
            return url;
        }

    }

}
