/*
 * Drives a VungleAdAdapter on an activity the way a mediation layer would. It hands in a logging
 * listener proxy, the rewarded flag and a settings map with vungle_id, then calls loadAd and
 * displayAd. The main looper is drained after each call so posted callbacks reach the listener.
 */
package com.zalvebex.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalvebex.ads.adapters.AdAdapter;
import com.zalvebex.ads.adapters.AdAdapterListener;
import com.zalvebex.ads.adapters.VungleAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;

/**
 * Plays the mediation's part for one adapter: hands in a listener, the rewarded flag and its settings, loads,
 * displays, and prints what the listener heard.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAdapterExample {

    @Test
    public void playRewardedVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdAdapter adapter = new VungleAdAdapter(activity, 1);
        adapter.setListener((AdAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdAdapterListener.class},
                (proxy, method, args) -> {
                    // The proxy reads args[0] as the adapter, so it relies on every listener
                    // method passing the adapter first. It returns null, which fits void methods.
                    System.out.println("listener heard " + method.getName() + " from " + ((AdAdapter) args[0]).getName());
                    return null;
                }));
        adapter.setRewarded(true);
        HashMap<String, String> settings = new HashMap<String, String>();
        settings.put("vungle_id", "crossfire");
        // The settings map is the only place the adapter gets its id; it is passed before loadAd.
        adapter.onSettingsUpdated(activity, settings);

        System.out.println("loadAd() -> " + adapter.loadAd());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("displayAd() -> " + adapter.displayAd());
        // Five seconds of main-looper time let callbacks delayed after display run before the
        // method ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
