/*
 * Listens for the install-referrer broadcast and writes a debug log line when the referrer matches
 * a fixed code.
 */
package com.raldanex.crossfire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ApplicationReferrerReceiver extends BroadcastReceiver {

    private static final String ACTION_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private static final String EXTRA_REFERRER = "referrer";
    private static final String CUSTOM_REFERRER = "XCQZKF5000";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (ACTION_REFERRER.equalsIgnoreCase(action))
        {

            String referrer = intent.getStringExtra(EXTRA_REFERRER);
            Uri referrerUri = intent.getData();

            // The code may arrive as the "referrer" string extra or as the intent's data URI; both
            // compare ignoring case, and a null extra simply fails the first test.
            if (CUSTOM_REFERRER.equalsIgnoreCase(referrer) || (referrerUri!=null && referrerUri.toString().equalsIgnoreCase(CUSTOM_REFERRER))) {
                Log.d("cocos2d", "cocos2d referer win back");
            }
        }
    }
}
