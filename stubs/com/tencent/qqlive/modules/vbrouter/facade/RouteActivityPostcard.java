/*
 * Stand-in for the router runtime's activity postcard (not served in any registry). It starts the
 * activity that its route entry names, with the postcard's bundle as extras, and tells the
 * navigation callback the outcome: onLost (status 404) when the path is in no route table, else
 * onFound, then onArrival (status 200) once the activity is started. With asyncExec and an
 * executor the route is resolved on the executor; activities are started on the main thread.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityOptionsCompat;

import com.tencent.qqlive.modules.vbrouter.entity.RouteReportData;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.meta.RouteMeta;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class RouteActivityPostcard extends AbsRoutePostcard {
    private final RouteMeta meta;
    private final Context appContext;
    private final Executor executor;
    private final ArrayList<IInterceptor> interceptors = new ArrayList<>();
    private Context context;
    private int flags = -1;
    private int requestCode = -1;
    private Bundle bundle = new Bundle();
    private ActivityOptionsCompat optionsCompat;
    private String action;
    private boolean greenChannel;
    private boolean async;

    /**
     * @param meta       the route entry of the path, or null when no table has it
     * @param appContext starts the activity when the postcard has no context
     * @param executor   runs asynchronous routes; null runs them on the caller's thread
     */
    public RouteActivityPostcard(String path, RouteMeta meta, Context appContext, Executor executor) {
        super(path);
        this.meta = meta;
        this.appContext = appContext;
        this.executor = executor;
    }

    public RouteActivityPostcard setContext(Context context) {
        this.context = context;
        return this;
    }

    /** -1 leaves the intent's flags alone. */
    public RouteActivityPostcard setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RouteActivityPostcard setBundle(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
        return this;
    }

    public RouteActivityPostcard setOptionsCompat(ActivityOptionsCompat optionsCompat) {
        this.optionsCompat = optionsCompat;
        return this;
    }

    public RouteActivityPostcard setAction(String action) {
        this.action = action;
        return this;
    }

    public RouteActivityPostcard greenChannel() {
        greenChannel = true;
        return this;
    }

    public RouteActivityPostcard asyncExec() {
        async = true;
        return this;
    }

    public RouteActivityPostcard registerInterceptor(IInterceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getFlags() {
        return flags;
    }

    public Context getRequestContext() {
        return context;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<IInterceptor> getInterceptors() {
        return interceptors;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public ActivityOptionsCompat getActivityOptionsCompat() {
        return optionsCompat;
    }

    public String getAction() {
        return action;
    }

    public void navigateToActivity(Activity activity, int requestCode, NavigationCallback callback) {
        this.requestCode = requestCode;
        navigateToActivity((Context) activity, callback);
    }

    public void navigateToActivity(final Context from, final NavigationCallback callback) {
        if (from != null) {
            context = from;
        }
        Runnable route = new Runnable() {
            @Override
            public void run() {
                route(callback);
            }
        };
        if (async && executor != null) {
            executor.execute(route);
        } else {
            route.run();
        }
    }

    private void route(final NavigationCallback callback) {
        if (meta == null) {
            report(404);
            callback.onLost(this);
            return;
        }
        callback.onFound(this);
        final Context starter = context != null ? context : appContext;
        final Intent intent = new Intent(starter, meta.destination);
        intent.putExtras(bundle);
        if (flags != -1) {
            intent.setFlags(flags);
        }
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        final Bundle options = optionsCompat != null ? optionsCompat.toBundle() : null;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (requestCode >= 0 && starter instanceof Activity) {
                    ((Activity) starter).startActivityForResult(intent, requestCode, options);
                } else {
                    starter.startActivity(intent, options);
                }
                report(200);
                callback.onArrival(RouteActivityPostcard.this);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    private void report(int statusCode) {
        String source = context != null ? context.getClass().getName() : null;
        reportData = new RouteReportData(System.currentTimeMillis() - createTime, source, path, statusCode);
    }
}
