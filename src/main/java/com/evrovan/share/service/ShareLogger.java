package com.evrovan.share.service;

/**
 * Logger interface for the logging done in this library.
 * A specific implementation needs to be passed to the SDK on initialization.
 */
public interface ShareLogger {

    /**
     * ShareSdk.init hands the implementation to ShareLog and rejects a null logger.
     */
    void info(String tag, String message);

    /**
     * Called to report issues.
     */
    void error(String tag, String message, Throwable throwable);

    void debug(String tag, String message);
}
