/*
 * Singleton sink for OkHttp's logging interceptor that passes each log line to a LogListener when
 * one is set and drops it otherwise.
 */
package com.evrovan.okhttp.client;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private LogListener listener;

    private HttpLogger() {

    }

    public static HttpLogger getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final HttpLogger instance = new HttpLogger();
    }

    /**
     * Called for each logged line, including full bodies at the BODY level that
     * RetrofitServiceImpl sets.
     */
    @Override
    public void log(String message) {
        if (listener != null) {
            listener.onLog(message);
        }
    }

    public interface LogListener {
        void onLog(String message);
    }

}
