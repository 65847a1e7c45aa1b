/*
 * Forwards error messages to the Android log under the given tag.
 */
package com.zalvebex.log;

import android.util.Log;

public class FuseLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
