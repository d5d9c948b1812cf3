/*
 * Logs an uncaught exception with its thread's name, then passes it on. It can pass the crash on
 * only if the application saved the earlier handler before this one was installed.
 */
package helper;

import android.util.Log;

import com.fenvolin.tools.application.Application;

/**
 * Default uncaught-exception handler: logs the crash, then hands it to the handler that was set
 * before the app's, kept in Application.defaultExceptionHandler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Application application;

    public CrashHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", thread.getName(), throwable);
        Thread.UncaughtExceptionHandler previous = application.getDefaultExceptionHandler();
        // With no earlier handler the method just returns, and nothing beyond the log reacts to
        // the crash.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
