/*
 * Forwards to android.util.Log. Only debug formats its message, with String.format's %-style
 * placeholders, so a stray % in that format throws.
 */
package com.elrenor.sdk.utils;

import android.util.Log;

public class Log2 {

  public static void error(String tag, String message, Throwable t) {
    Log.e(tag, message, t);
  }

  public static void debug(String tag, String format, Object... args) {
    Log.d(tag, String.format(format, args));
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void info(String tag, String message) {
    Log.i(tag, message);
  }
}
