/*
 * Static bridge from this package to a pluggable service-level logger. Every call does nothing
 * until setLogger supplies one, and setLogger(null) silences it again.
 */
package com.evrovan.share.service.internal;

public class ShareLogger {
    private static com.evrovan.share.service.ShareLogger logger;

    public static void setLogger(com.evrovan.share.service.ShareLogger l)
    {
        logger = l;
    }

    static void info(String tag, String msg)
    {
        if (logger == null) return;
        logger.info(tag, msg);
    }

    static void debug(String tag, String msg)
    {
        if (logger == null) return;
        logger.debug(tag, msg);
    }

    static void error(String tag, String msg, Throwable t)
    {
        if (logger == null) return;
        logger.error(tag, msg, t);
    }
}
