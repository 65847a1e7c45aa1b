package com.cybeto.sdk.publisher.appoffer;

import android.content.Context;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppOfferImpl implements AppOffer {
    private static final ExecutorService ICON_LOADER = Executors.newSingleThreadExecutor();

    private final int priority;
    private final Map<String, URL> iconUrls = new HashMap<String, URL>();

    public AppOfferImpl(int priority, URL smallIconUrl, URL largeIconUrl) {
        this.priority = priority;
        iconUrls.put("small", smallIconUrl);
        iconUrls.put("large", largeIconUrl);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Loads the icon of the given size off the UI thread, from the cache or the network, and hands it
     * (or null) to the listener on the UI thread. The context must be an Activity.
     */
    public void loadDefaultIcon(Context context, IconUrlSize iconSize, int dimension, AppOfferDefaultIconListener listener) {
        ICON_LOADER.execute(new IconLoadTask(this, iconSize, context, listener, iconUrls, dimension));
    }
}
