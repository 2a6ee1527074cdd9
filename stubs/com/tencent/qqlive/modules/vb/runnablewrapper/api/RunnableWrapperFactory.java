/*
 * Stand-in for the vb runnable wrapper module (not in the tree, not served): the thread service
 * hands each task to wrap before it runs. The app registers no wrapper, so a task comes back as
 * it is.
 */
package com.tencent.qqlive.modules.vb.runnablewrapper.api;

public final class RunnableWrapperFactory {
    private static final RunnableWrapperFactory INSTANCE = new RunnableWrapperFactory();

    private RunnableWrapperFactory() {
    }

    public static RunnableWrapperFactory getInstance() {
        return INSTANCE;
    }

    public Runnable wrap(Runnable runnable) {
        return runnable;
    }
}
