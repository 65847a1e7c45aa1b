/*
 * Static helpers for blank-text checks, SHA-1 hex hashing, a root check that looks for su at fixed
 * paths, and network state taken from ConnectivityManager's active network.
 */
package com.cybeto.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su"};

    public static boolean hasText(String value) {
        // trim strips only characters up to space, so "  " is blank, while text made of
        // non-breaking spaces counts as having text.
        return value != null && value.trim().length() > 0;
    }

    public static String encodeToSha1(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte's leading zero and prints a negative byte unsigned, so 10
                // becomes 0a and -1 becomes ff; 20 bytes give 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-1, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isBroadbandNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only Wi-Fi and Ethernet count; a mobile network returns false. Unlike isOnline, this
        // check does not ask whether the network is connected.
        return info != null && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
