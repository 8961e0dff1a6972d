// Stand-in for the Melvalor SDK utilities (not served): runs work and swallows its failures.
package com.melvalor.android.internal.util;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.concurrent.Executors;

public final class SafetyUtil {
    public static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public abstract static class SafeRunnable implements Runnable {
        protected String exceptionLogMessage;

        public abstract void runImpl();

        @Override
        public final void run() {
            try {
                runImpl();
            } catch (RuntimeException e) {
                assertFail(1000, exceptionLogMessage, e, false);
            }
        }
    }

    public static final class WeakSafeRunnable implements Runnable {
        private final java.lang.ref.WeakReference<SafeRunnable> target;

        public WeakSafeRunnable(SafeRunnable runnable) { target = new java.lang.ref.WeakReference<>(runnable); }

        @Override
        public void run() {
            SafeRunnable runnable = target.get();
            if (runnable != null) runnable.run();
        }
    }

    public static class ConstructionException extends Exception {
        public ConstructionException(int level, String tag, Throwable cause, Object... message) {
            super(tag, cause);
        }
    }

    public static void assertOnMain() {}

    public static void assertFail(int level, String message, Throwable throwable, boolean log) {}

    public static void runOnMain(SafeRunnable runnable) { sMainHandler.post(runnable); }

    public static void runOnMainUNSAFE(Runnable runnable) { sMainHandler.post(runnable); }

    public static void runAsyncOnHandler(Handler handler, SafeRunnable runnable) { handler.post(runnable); }

    public static void runAfterDelay(long delayMillis, Handler handler, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static boolean runInBackground(SafeRunnable runnable) {
        Executors.newSingleThreadExecutor().execute(runnable);
        return true;
    }

    public static void closeSafely(Closeable closeable, boolean log) {
        try {
            if (closeable != null) closeable.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
