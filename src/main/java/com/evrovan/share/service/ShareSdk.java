/*
 * Stores the share settings in public static fields once init has checked a ShareConfig, so share
 * code can read them without carrying the config around. Until init succeeds, the strings are null
 * and thumbDrawableId is 0.
 */
package com.evrovan.share.service;

import android.content.Context;

public class ShareSdk {
    public static Context context;

    public static String qqAppId;

    public static String weChatAppId;

    public static String appName;

    public static String sinaAppKey;

    public static String sinaAppScope;

    public static String sinaRedirectUrl;

    public static String fileProviderAuthority;

    public static int thumbDrawableId;

    /**
     * The checks run in the order below, and the first missing value throws
     * IllegalArgumentException. Fields are assigned only after every check passes, so a failed
     * call leaves earlier values untouched. Only null is tested, so empty strings are accepted,
     * and a thumbDrawableId of 0 counts as missing.
     */
    public static void init(ShareConfig shareConfig) {
        if (shareConfig == null) {
            throw new IllegalArgumentException("Share init config is null");
        } else if (shareConfig.getContext() == null) {
            throw new IllegalArgumentException("Share context is null");
        } else if (shareConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("Share logImpl is null");
        } else if (shareConfig.getQqAppId() == null) {
            throw new IllegalArgumentException("Share QQ AppId is null");
        } else if (shareConfig.getWeChatAppId() == null) {
            throw new IllegalArgumentException("Share WeChat AppId is null");
        } else if (shareConfig.getAppName() == null) {
            throw new IllegalArgumentException("Share AppName is null");
        } else if (shareConfig.getSinaAppKey() == null) {
            throw new IllegalArgumentException("Share Sina AppKey is null");
        } else if (shareConfig.getSinaAppScope() == null) {
            throw new IllegalArgumentException("Share Sina AppScope is null");
        } else if (shareConfig.getSinaRedirectUrl() == null) {
            throw new IllegalArgumentException("Share Sina redirect url is null");
        } else if (shareConfig.getFileProviderAuthority() == null) {
            throw new IllegalArgumentException("Share FileProvider Authority is null");
        } else if (shareConfig.getThumbDrawableId() == 0) {
            throw new IllegalArgumentException("Share default thumb drawable id is null");
        } else {
            context = shareConfig.getContext();
            qqAppId = shareConfig.getQqAppId();
            weChatAppId = shareConfig.getWeChatAppId();
            appName = shareConfig.getAppName();
            sinaAppKey = shareConfig.getSinaAppKey();
            sinaAppScope = shareConfig.getSinaAppScope();
            sinaRedirectUrl = shareConfig.getSinaRedirectUrl();
            fileProviderAuthority = shareConfig.getFileProviderAuthority();
            thumbDrawableId = shareConfig.getThumbDrawableId();
            // The fully qualified name reaches the internal ShareLogger class, since the simple
            // name here means this package's ShareLogger interface. The logger is not stored in a
            // field of this class.
            com.evrovan.share.service.internal.ShareLogger.setLogger(shareConfig.getLogImpl());
        }

    }
}
