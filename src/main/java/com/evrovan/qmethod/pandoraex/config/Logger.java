/*
 * A logger with info and warning levels, each with an optional Throwable, and an error level that
 * takes a message only.
 */
package com.evrovan.qmethod.pandoraex.config;

public interface Logger {
    void logInfo(String tag, String message);

    void logInfo(String tag, String message, Throwable throwable);

    void logWarning(String tag, String message);

    void logWarning(String tag, String message, Throwable throwable);

    void logError(String tag, String message);
}
