package com.tencent.rfix.lib.config;

/**
 * RFix config store.
 *
 */
public interface ConfigStore {

    /**
     * Get ClientInfo
     */
    ClientInfo2 getClientInfo();

    /**
     * Save config encrypt
     */
    void setConfigEncrypt(boolean isNextEncrypted);

    /**
     * RFix config change listener
     */
    interface ConfigChangeListener {
        /**
         * Event for config response.
         *
         * @param retCode    返回码
         * @param clientInfo 客户端信息
         * @param isSuccess  是否成功处理
         */
        void onConfigResult(int retCode
                , ClientInfo2 clientInfo
                , boolean isSuccess);
    }
}
