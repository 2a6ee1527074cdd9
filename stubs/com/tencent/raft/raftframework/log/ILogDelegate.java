/*
 * Stand-in for RAFT's log delegate type (the RAFT framework is not served).
 */
package com.tencent.raft.raftframework.log;

public interface ILogDelegate {
    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);
}
