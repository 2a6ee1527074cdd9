/*
 * Holds the settings the share SDK needs, gathered through the nested Builder. Callers chain its
 * setters, call build, and pass the result to ShareSdk.init, which checks each value before
 * copying it into static fields. The config itself has only getters, so its values are fixed once
 * built.
 */
package com.evrovan.share.service;

import android.content.Context;

public class ShareConfig {
    /**
     * 用于输出日志
     */
    private ShareLogger logImpl;
    /**
     * applicationContext
     */
    private Context context;
    /**
     * 腾讯 AppId
     */
    private String qqAppId;
    /**
     * 应用名称
     */
    private String appName;


    /**
     * 微信 AppId
     */
    private String weChatAppId;

    /**
     * 新浪 AppKey
     */
    private String sinaAppKey;
    /**
     * 新浪 Scope
     */
    private final String sinaAppScope;
    /**
     * 新浪 Redirect Url
     */
    private final String sinaRedirectUrl;
    /**
     * FileProvider Authority
     */
    private String fileProviderAuthority;
    /**
     * 默认图标
     */
    private int thumbDrawableId;

    /**
     * Copies every builder field at construction, so setters called on the same builder afterwards
     * do not change this config.
     */
    public ShareConfig(Builder builder) {
        logImpl = builder.logImpl;
        context = builder.context;
        qqAppId = builder.qqAppId;
        appName = builder.appName;
        weChatAppId = builder.weChatAppId;
        sinaAppKey = builder.sinaAppKey;
        // Fields are assigned only here: the two Sina fields are final and the rest have no
        // setters, so nothing on this class changes them later.
        sinaAppScope = builder.sinaAppScope;
        sinaRedirectUrl = builder.sinaRedirectUrl;
        fileProviderAuthority = builder.fileProviderAuthority;
        thumbDrawableId = builder.thumbDrawableId;
    }

    /**
     * Setters only store values and return this for chaining. None of them validates, so a missing
     * value surfaces later as an IllegalArgumentException from ShareSdk.init.
     */
    public static class Builder {
        private ShareLogger logImpl;
        private Context context;
        private String qqAppId;
        private String appName;
        private String weChatAppId;
        private String sinaAppKey;
        private String sinaAppScope;
        private String sinaRedirectUrl;
        private String fileProviderAuthority;
        /**
         * Left unset, this stays 0, which ShareSdk.init rejects as a missing thumbnail id.
         */
        private int thumbDrawableId;

        public Builder setThumbDrawableId(int thumbDrawableId) {
            this.thumbDrawableId = thumbDrawableId;
            return this;
        }

        public Builder setFileProviderAuthority(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
            return this;
        }

        public Builder setSinaAppKey(String sinaAppKey) {
            this.sinaAppKey = sinaAppKey;
            return this;
        }

        public Builder setSinaAppScope(String sinaAppScope) {
            this.sinaAppScope = sinaAppScope;
            return this;
        }

        public Builder setSinaRedirectUrl(String sinaRedirectUrl) {
            this.sinaRedirectUrl = sinaRedirectUrl;
            return this;
        }

        public Builder setWeChatAppId(String weChatAppId) {
            this.weChatAppId = weChatAppId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        /**
         * ShareSdk.init hands the logger on to the internal ShareLogger's setLogger rather than
         * keeping it in a ShareSdk field.
         */
        public Builder setLogImpl(ShareLogger logImpl) {
            this.logImpl = logImpl;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several independent configs.
         */
        public ShareConfig build() {
            ShareConfig shareConfig = new ShareConfig(this);
            return shareConfig;
        }
    }

    public ShareLogger getLogImpl() {
        return logImpl;
    }

    public Context getContext() {
        return context;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getAppName() {
        return appName;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getSinaAppScope() {
        return sinaAppScope;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public int getThumbDrawableId() {
        return thumbDrawableId;
    }
}
