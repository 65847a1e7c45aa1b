// Stand-in for the NativeX SDK (an ad network that can't be had here): a session starts at once; a fetch readies a plain
// ad for its placement; showing a ready ad reports it displayed and, once it has played, its video completed and its
// dismissal; showing where none was fetched reports no ad. Every event comes on the main thread. Nothing is shown.
package com.zalvebex.nx.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.nx.monetization.enums.NativeXAdPlacement;
import com.zalvebex.nx.monetization.listeners.OnAdEventV2;
import com.zalvebex.nx.monetization.listeners.SessionListener;
import com.zalvebex.nx.monetization.mraid.AdInfo;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class MonetizationManager {
    static final int AD_MILLIS = 1000;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<NativeXAdPlacement> ready = new CopyOnWriteArraySet<NativeXAdPlacement>();

    public static void createSession(Activity activity, String appId, String apiKey, final SessionListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.createSessionCompleted(true, false, UUID.randomUUID().toString());
            }
        });
    }

    public static void fetchAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
        report(listener, ready.add(placement) ? AdEvent.FETCHED : AdEvent.ALREADY_FETCHED, placement, 0);
    }

    public static boolean isAdReady(NativeXAdPlacement placement) {
        return ready.contains(placement);
    }

    public static void showReadyAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
        if (!ready.remove(placement)) {
            report(listener, AdEvent.NO_AD, placement, 0);
            return;
        }
        report(listener, AdEvent.DISPLAYED, placement, 0);
        report(listener, AdEvent.VIDEO_COMPLETED, placement, AD_MILLIS);
        report(listener, AdEvent.DISMISSED, placement, AD_MILLIS);
    }

    private static void report(final OnAdEventV2 listener, final AdEvent event, final NativeXAdPlacement placement, long delayMillis) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(event, new AdInfo(placement), null);
            }
        }, delayMillis);
    }
}
