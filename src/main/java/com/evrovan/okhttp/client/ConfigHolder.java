/*
 * Process-wide holder of the company code and user token used to sign requests; until setConfig is
 * called, both read as empty strings.
 */
package com.evrovan.okhttp.client;

public class ConfigHolder {

    /**
     * Default config, so getConfig returns a usable object before setConfig runs.
     */
    private AppConfig config = new AppConfig() {
        @Override
        public String getCompanyCode() {
            return "";
        }

        @Override
        public String getUserToken() {
            return "";
        }
    };

    private ConfigHolder() {

    }

    private static class InstanceHolder {
        private final static ConfigHolder instance = new ConfigHolder();
    }

    public static ConfigHolder getInstance() {
        return InstanceHolder.instance;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }

    public interface AppConfig {

        String getCompanyCode();

        String getUserToken();

    }

}
