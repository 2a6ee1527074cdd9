package com.tencent.rfix.lib.config;

/**
 * RFix config store.
 *
 */
public interface ConfigStore {

    /**
     * Ask the server for the config
     */
    void requestConfig(boolean onlyConfig);

    /**
     * Get the current patch config
     */
    PatchConfig getPatchConfig();

    /**
     * RFix config change listener
     */
    interface ConfigChangeListener {
        /**
         * Event for config response.
         *
         * @param eventType   事件类型
         * @param patchConfig 补丁配置
         * @param onlyConfig  是否只请求配置
         */
        void onConfigResult(int eventType
                , PatchConfig patchConfig
                , boolean onlyConfig);
    }
}
