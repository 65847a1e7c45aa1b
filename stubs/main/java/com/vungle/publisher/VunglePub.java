// Stand-in for the Vungle publisher SDK (an ad network that can't be had here): after init a plain ad is playable;
// playing it reports start, the whole video viewed and its end to the listeners on the main thread, then the next ad
// is playable again. Nothing is fetched or shown.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
    static final int AD_MILLIS = 1000;
    private static VunglePub instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private volatile boolean playable;

    public static synchronized VunglePub getInstance() {
        if (instance == null) {
            instance = new VunglePub();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                setPlayable(true);
            }
        });
    }

    public void addEventListeners(EventListener... added) {
        for (EventListener listener : added) {
            listeners.add(listener);
        }
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void onResume() {
    }

    public void playAd(AdConfig config) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    for (EventListener listener : listeners) listener.onAdUnavailable("No ad fetched");
                    return;
                }
                setPlayable(false);
                for (EventListener listener : listeners) listener.onAdStart();
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (EventListener listener : listeners) listener.onVideoView(true, AD_MILLIS, AD_MILLIS);
                        for (EventListener listener : listeners) listener.onAdEnd(false);
                        setPlayable(true);
                    }
                }, AD_MILLIS);
            }
        });
    }

    private void setPlayable(boolean isPlayable) {
        playable = isPlayable;
        for (EventListener listener : listeners) listener.onAdPlayableChanged(isPlayable);
    }
}
