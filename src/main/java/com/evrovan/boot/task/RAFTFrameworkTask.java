/*
 * Initialises the RAFT framework with the application context and a config built here. The config
 * turns debug and forced checks off, turns SLA reporting on, and sets a log delegate whose eight
 * methods all have empty bodies. Other tasks in this package fetch their services through
 * RAFT.get.
 */
package com.evrovan.boot.task;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.raft.raftframework.log.ILogDelegate;

public class RAFTFrameworkTask extends Task {

    public RAFTFrameworkTask() {
        super("RAFTFrameworkTask");
    }

    @Override
    public void run() {
        RaftConfig raftConfig = RaftConfig.createBuilder()
                .setDebugVersion(false)
                .setForceCheck(false)
                .setOpenSLAReporter(true)
                .setLogDelegate(new ILogDelegate() {
                    @Override
                    public void debug(String tag, String msg) {

                    }

                    @Override
                    public void debug(String tag, String msg, Throwable tr) {

                    }

                    @Override
                    public void info(String tag, String msg) {

                    }

                    @Override
                    public void info(String tag, String msg, Throwable tr) {

                    }

                    @Override
                    public void warn(String tag, String msg) {

                    }

                    @Override
                    public void warn(String tag, String msg, Throwable tr) {

                    }

                    @Override
                    public void error(String tag, String msg) {

                    }

                    @Override
                    public void error(String tag, String msg, Throwable tr) {

                    }
                })
                .build();
        // RAFT receives the application-wide context from AppContext, not an activity.
        RAFT.init(AppContext.getContext(), raftConfig);
    }
}
