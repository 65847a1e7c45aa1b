/*
 * Runs each ad adapter under Robolectric with a listener that records the name of every callback,
 * then checks the order of those callbacks for one load and display. prepare sets up an adapter
 * and play drives it, advancing the main looper between steps. An adapter with settings must
 * report its whole rewarded-ad sequence. An adapter without settings must refuse to load or
 * display, report no fill and make no callbacks.
 */
package com.zalvebex.ads.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalvebex.util.FuseProviderError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback names in the order they arrive; every adapter in a test writes to this one list.
     */
    private final List<String> heard = new ArrayList<String>();

    /**
     * settings alternate key and value, so an odd count throws when the last key has no value.
     */
    private AdAdapter prepare(AdAdapter adapter, String... settings) {
        // Records each listener call by method name, whatever its arguments.
        adapter.setListener((AdAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdAdapterListener.class}, (proxy, method, args) -> heard.add(method.getName())));
        adapter.setRewarded(true);
        adapter.setTimeout(5000);
        HashMap<String, String> config = new HashMap<String, String>();
        for (int i = 0; i < settings.length; i += 2) {
            config.put(settings[i], settings[i + 1]);
        }
        // With no settings the adapter gets a null activity and an empty map, the unconfigured
        // case.
        adapter.onSettingsUpdated(settings.length > 0 ? activity : null, config);
        return adapter;
    }

    private void play(AdAdapter adapter) throws InterruptedException {
        assertTrue(adapter.loadAd());
        // Runs the tasks posted during load, so the adapter is ready before displayAd is called.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.displayAd());
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20); // AerServ's reward timer reads the wall clock
        // Moves the looper clock five seconds ahead, which runs the delayed end-of-ad and reward
        // tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void vunglePlaysRewardedAd() throws InterruptedException {
        play(prepare(new VungleAdAdapter(activity, 1), "vungle_id", "vungle-app"));
        // The second onAdAvailable comes after onAdClosed, once another ad can be played.
        assertEquals(Arrays.asList("onAdAvailable", "onAdDisplayed", "onAdCompleted", "onRewardedVideoCompleted", "onAdClosed",
                "onAdAvailable"), heard);
    }

    @Test
    public void nativeXPlaysRewardedAd() throws InterruptedException {
        play(prepare(new NativeXAdAdapter(activity, 2), "app_id", "nx-app", "api_key", "nx-key"));
        assertEquals(Arrays.asList("onAdAvailable", "onAdDisplayed", "onAdCompleted", "onRewardedVideoCompleted", "onAdClosed"), heard);
    }

    @Test
    public void aerServPlaysRewardedAd() throws InterruptedException {
        play(prepare(new AerServAdAdapter(activity, 3), "aerserv_placement_id", "as-placement"));
        // The expected order differs here: onAdClosed comes before onRewardedVideoCompleted, and
        // nothing follows.
        assertEquals(Arrays.asList("onAdAvailable", "onAdDisplayed", "onAdClosed", "onRewardedVideoCompleted"), heard);
    }

    @Test
    public void unconfiguredAdaptersHaveNoFill() {
        for (AdAdapter adapter : Arrays.asList(prepare(new VungleAdAdapter(activity, 1)),
                prepare(new NativeXAdAdapter(activity, 2)), prepare(new AerServAdAdapter(activity, 3)))) {
            assertFalse(adapter.loadAd());
            assertFalse(adapter.displayAd());
            assertEquals(FuseProviderError.PROVIDER_NO_FILL, adapter.getError());
        }
        // No adapter may call its listener when loading and displaying both fail.
        assertTrue(heard.isEmpty());
    }
}
