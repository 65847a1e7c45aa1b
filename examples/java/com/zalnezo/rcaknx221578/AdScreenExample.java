package com.zalnezo.rcaknx221578;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Plays the SDK's part: makes Main, registers an AdListener, puts an ad in AdStore and starts AdActivity for an
 * interstitial; the ad loads, the player taps its close button, and what the listener heard is printed.
 * The intent's hidden values come from AdActivity's own decodeString at run time, and are not printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreenExample {

    private static Object field(String name) throws Exception {
        Field field = AdActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static String decode(int lengthOffset, int valueOffset, int indexOffset) throws Exception {
        Method decode = AdActivity.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, lengthOffset, valueOffset, indexOffset);
    }

    @Test
    public void showInterstitial() throws Exception {
        new Main(RuntimeEnvironment.getApplication());
        AdConfig.setAdListener((AdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdListener.class},
                (proxy, method, args) -> {
                    System.out.println("AdListener heard " + method.getName());
                    return null;
                }));
        AdStore.setCurrentAd(new AdData("<html><body><h1>Play CrossFire 3</h1></body></html>"));

        byte[] e = (byte[]) field("encodedStrings");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).setAction(decode(1 + e[111], 44, 211))
                .putExtra(decode(e[111], -1 + e[27], 1 + (Integer) field("seed")), decode(e[121], e[0], e[115]));
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();

        WebView ad = (WebView) field("webView");
        shadowOf(ad).getWebViewClient().onPageFinished(ad, null); // the web view has loaded the markup
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(AbstractWebView.CLOSE_BUTTON_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("finishing after close: " + controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
