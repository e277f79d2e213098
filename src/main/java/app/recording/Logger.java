/*
 * Thin static wrappers over android.util.Log at the info, debug and error levels, passing the
 * caller's tag and message on unchanged.
 */
package app.recording;

import android.util.Log;

/**
 * Log calls of the recorder screens and services.
 */
public class Logger {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
