/*
 * Logs under the fixed tag AdLog at each level. trace records its caller by taking element 1 of a
 * new stack trace, element 0 being trace itself.
 */
package com.zalnezo.rcaknx221578;

import android.util.Log;

class AdLog
{
	private static final String TAG = "AdLog";

	/** Logs where it was called from. */
	static void trace()
	{
		Log.v(TAG, String.valueOf(new Throwable().getStackTrace()[1]));
	}

	static void debug(String message, Throwable t)
	{
		Log.d(TAG, message, t);
	}

	static void info(String message)
	{
		Log.i(TAG, message);
	}

	static void warn(String message, Throwable t)
	{
		Log.w(TAG, message, t);
	}

	static void error(String message, Throwable t)
	{
		Log.e(TAG, message, t);
	}
}
