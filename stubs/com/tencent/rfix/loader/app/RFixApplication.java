/*
 * Stand-in for the RFix hotfix loader's Application (the RFix loader is not served): loads no
 * patch, creates the named application-like class by reflection and hands it the lifecycle.
 */
package com.tencent.rfix.loader.app;

import android.app.Application;
import android.content.Context;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.loader.entity.RFixLoadResult;

public class RFixApplication extends Application {
    private final String applicationLikeClassName;
    private DefaultRFixApplicationLike applicationLike;

    public RFixApplication(String applicationLikeClassName) {
        this.applicationLikeClassName = applicationLikeClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            applicationLike = (DefaultRFixApplicationLike) Class.forName(applicationLikeClassName)
                    .getConstructor(Application.class, RFixLoadResult.class)
                    .newInstance(this, new RFixLoadResult());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + applicationLikeClassName, e);
        }
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }
}
