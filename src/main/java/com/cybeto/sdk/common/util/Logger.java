/*
 * Thin wrapper over android.util.Log that formats messages with java.text.MessageFormat and logs
 * under the caller's tag; only isDebugLevel uses the fixed Cybeto tag.
 */
package com.cybeto.sdk.common.util;

import android.util.Log;

import java.text.MessageFormat;

public class Logger {
    private static final String TAG = "Cybeto";

    public static boolean isDebugLevel() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String tag, String message, Object... args) {
        // MessageFormat fills {0}-style placeholders, so "Failed to read {0}" with a file prints
        // its path; a single quote in the pattern starts quoted text and must be doubled to
        // appear.
        Log.d(tag, MessageFormat.format(message, args));
    }

    public static void warn(String tag, Throwable t, String message, Object... args) {
        Log.w(tag, MessageFormat.format(message, args), t);
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(tag, MessageFormat.format(message, args));
    }

    public static void error(String tag, Throwable t, String message, Object... args) {
        Log.e(tag, MessageFormat.format(message, args), t);
    }
}
