// Stand-in for Recovery (com.zxy.recovery), not served by any registry: the builder chain App calls; init
// installs an uncaught-exception handler that reports to the callback, then hands the crash on. No recovery screens.
package com.zxy.recovery.core;

import android.app.Activity;
import android.content.Context;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Recovery {
    public enum SilentMode { RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY, RESTART_AND_CLEAR }

    private static final Recovery INSTANCE = new Recovery();
    private RecoveryCallback mCallback;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    /**
     * These builder methods, down to skip, ignore their arguments in this stub; Recovery uses them
     * to choose whether and how to restart or restore activities after a crash, and this stub does
     * none of that.
     */
    public Recovery debug(boolean debug) {
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        return this;
    }

    public Recovery recoverEnabled(boolean enabled) {
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        mCallback = callback;
        return this;
    }

    public Recovery silent(boolean enabled, SilentMode mode) {
        return this;
    }

    @SafeVarargs
    public final Recovery skip(Class<? extends Activity>... activities) {
        return this;
    }

    public void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (mCallback != null) {
                Throwable root = e;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                mCallback.stackTrace(sw.toString());
                mCallback.cause(root.toString());
                StackTraceElement at = root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null;
                mCallback.exception(root.getClass().getName(), at == null ? "" : at.getClassName(),
                        at == null ? "" : at.getMethodName(), at == null ? -1 : at.getLineNumber());
                mCallback.throwable(e);
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
