/*
 * Helpers shared by the React Native module tests. The React instance manager is fetched from RAFT
 * and asked to create its context, and the module is looked up in that context. HeldPromise
 * records how a native method settled the promise it was given. emitted scans the context's
 * recorded JS calls for one with matching method and arguments. until pumps the main looper and
 * sleeps in real time until a condition holds, and nextStarted builds on it to wait for an
 * activity started through the router's application.
 */
package com.evrovan.rn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrovan.rn.page.RNLocalResponder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.raft.raftframework.RAFT;


import java.util.function.BooleanSupplier;

/** What the React Native tests share: the engine as RnTask started it, a held promise, waiting. */
public final class RnTesting {
    private RnTesting() {
    }

    /** A promise as JS holds it: what it was settled with. */
    static final class HeldPromise implements Promise {
        /**
         * The fields are volatile because a worker thread may settle the promise while until polls
         * on the test thread. settled tells a resolve(null) apart from no answer yet.
         */
        volatile Object value;
        volatile Object error;
        volatile boolean settled;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String code) {
            error = code;
            settled = true;
        }

        @Override
        public void reject(Throwable throwable) {
            error = throwable;
            settled = true;
        }
    }

    static ReactContext context() {
        // Each call asks the manager to create the context before reading the current one, so
        // tests need no separate start-up step.
        ReactInstanceManager manager = RAFT.get(IRnService.class).getReactInstanceManager();
        manager.createReactContextInBackground();
        return manager.getCurrentReactContext();
    }

    static RNLocalResponder module() {
        return context().getNativeModule(RNLocalResponder.class);
    }

    static boolean emitted(ReactContext context, String method, Object... args) {
        for (ReactContext.JSCall call : context.getJSCalls()) {
            // Arguments match only when the recorded list equals the varargs as a list, element by
            // element and in the same order.
            if (call.method.equals(method) && call.args.equals(java.util.Arrays.asList(args))) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main thread (and real time, for the workers) until the condition holds. */
    static void until(String what, BooleanSupplier condition) {
        // 500 rounds with a 10 ms sleep each allow about 5 s of real time before failing with "no
        // " followed by what was awaited.
        for (int i = 0; i < 500; i++) {
            // Idling first runs every task posted to the main thread, so the condition sees their
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background workers real time to progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + what);
    }

    static Intent nextStarted() {
        // The router is set up once per test class: routed activities start from its application.
        Application app;
        try {
            java.lang.reflect.Field field = VBRouter.class.getDeclaredField("application");
            field.setAccessible(true);
            // field.get(null) reads a static field; a missing field or failed access becomes an
            // AssertionError so the test fails rather than erroring.
            app = (Application) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        until("started activity", () -> shadowOf(app).peekNextStartedActivity() != null);
        // peek only checks that an activity is queued; get then removes it, so a later call sees
        // the following start.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Clicks the view that shows this text. */
    public static void click(android.view.View root, String text) {
        // The walk is depth-first and does not stop at a match, so every TextView showing exactly
        // this text is clicked, including subclasses such as Button.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
