/*
 * Base for an ad network adapter. Subclasses implement loading, display, availability, capability
 * and version reporting, and report progress through the listener. The protected fields hold the
 * listener, the last error, the timeout, the rewarded flag and other state that subclasses read
 * and set. The constructor stores none of its arguments.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

/**
 * The base of an ad network's adapter. The mediation that loads the adapter hands in the
 * listener, the rewarded flag and the timeout, and reads the error.
 */
public abstract class AdAdapter {
    /**
     * Null until setListener is called, so a subclass that reports before then would dereference
     * null.
     */
    protected AdAdapterListener listener;
    protected FuseProviderError error;
    protected int timeout;
    protected boolean isRTN;
    protected boolean isRewarded;
    protected long rewardTimer;

    public AdAdapter(Context ctx, int ptrid) {
    }

    public AdAdapterListener getListener() {
        return listener;
    }

    public void setListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    public void setRewarded(boolean isRewarded) {
        this.isRewarded = isRewarded;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns whatever error a subclass last stored, or null if none.
     */
    public FuseProviderError getError() {
        return error;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onResume() {
    }

    /**
     * Defaults to true for every adapter that does not override it.
     */
    public boolean doesAdLoadedActuallyMeanSomething() {
        return true;
    }

    public abstract boolean loadAd();

    public abstract String getName();

    public abstract boolean displayAd();

    public abstract boolean isAdAvailable();

    public abstract APIVersion providerVersion();

    public abstract APIVersion adapterVersion();

    public abstract APIVersion minimumAPIVersion();

    public abstract void onSettingsUpdated(Activity activity, HashMap<String, String> config);

    public abstract boolean isCapableOfLoading();
}
