/*
 * Install engine whose setup runs the base setup first and then adds a single InstallTask using
 * the same context.
 */
package com.tencent.rfix.lib.engine;

import android.content.Context;

/**
 * 默认引擎加载器
 *
 */
public class DefaultInstallEngine extends BaseInstallEngine {

    public DefaultInstallEngine(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        super.setup();
        addTask(new InstallTask(context));
    }
}
