/*
 * Derives where a downloaded file is stored from its URL, a sub-directory and a flag. Callers set
 * the fields through the chained setters and then read the directory, file name or full path,
 * which are computed again on each call.
 */
package com.evrovan.okhttp;

import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.text.StringUtils;

import java.io.File;

public class DownloadPathBuilder {

    private String directory;
    private String fileName;
    private String url;
    private boolean hashDirectory;
    private String subDir;

    public static DownloadPathBuilder create() {
        return new DownloadPathBuilder();
    }

    public DownloadPathBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadPathBuilder setHashDirectory(boolean hashDirectory) {
        this.hashDirectory = hashDirectory;
        return this;
    }

    public DownloadPathBuilder setSubDir(String subDir) {
        this.subDir = subDir;
        return this;
    }

    public String getFileName() {
        // When fileName is empty, the name is the hash of the URL, so the file name follows from
        // the URL alone.
        return !StringUtils.isNotEmpty(fileName) ? DigestUtils.hash(url) : fileName;
    }

    public String getFilePath() {
        return getDirectory() + getFileName();
    }

    public String getDirectory() {
        if (!StringUtils.isNotEmpty(directory)) {
            String baseDir = buildAppPath(subDir);
            // With hashDirectory set, a further level named by the URL hash is added, as in <files
            // dir>/<subDir>/<hash>/. This branch's result ends with a separator, so getFilePath
            // only appends the name.
            return hashDirectory ? baseDir + DigestUtils.hash(url) + File.separator : baseDir;
        } else {
            return directory;
        }
    }

    public String getUrl() {
        return url;
    }

    private String buildAppPath(String subDir) {
        // Builds <app files dir>/<subDir>/ under the app's private storage taken from AppContext.
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + subDir + File.separator;
    }

}
