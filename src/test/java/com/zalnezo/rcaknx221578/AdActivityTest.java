/*
 * Drives the ad activity through its interstitial, app wall, video, overlay and unmatched-intent
 * paths under Robolectric, recording listener callbacks by method name. The action and mode
 * strings are produced at run time by calling the activity's private decodeString through
 * reflection, with arguments built from its encodedStrings bytes and its seed field, so the tests
 * never write those strings out.
 */
package com.zalnezo.rcaknx221578;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    private final List<String> heard = new ArrayList<String>();
    private ActivityController<AdActivity> controller;

    // The hidden values are taken from AdActivity's own decodeString, with the arguments of the lines that read them.
    private static Object hidden(String name) throws Exception {
        Field field = AdActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // All the fields read here are static, so get(null) returns the class's value.
        return field.get(null);
    }

    private static int e(int index) throws Exception {
        // A byte is sign-extended to int, so a negative table entry gives a negative argument.
        return ((byte[]) hidden("encodedStrings"))[index];
    }

    private static String decode(int lengthOffset, int valueOffset, int indexOffset) throws Exception {
        Method decode = AdActivity.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, lengthOffset, valueOffset, indexOffset);
    }

    @Before
    public void setUp() {
        // A dynamic proxy implements every AdListener method by recording its name, so tests can
        // assert the exact sequence of callbacks.
        AdConfig.setAdListener((AdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdListener.class},
                (proxy, method, args) -> heard.add(method.getName())));
        // Each test starts with an ad in AdStore, because the overlay and wall dialogs read it
        // when they are built.
        AdStore.setCurrentAd(new AdData("<html><body>ad</body></html>"));
    }

    private AdActivity start(String action, String mode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).setAction(action);
        if (mode != null) {
            // The mode goes in as an extra whose key is decoded too. A null mode leaves the extra
            // out, as in the video and unmatched tests.
            intent.putExtra(decode(e(111), -1 + e(27), 1 + (Integer) hidden("seed")), mode);
        }
        // setup runs the activity through create, start and resume; idling then runs posted work
        // so dialogs and views exist before the assertions.
        controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private AdActivity startInterstitial() throws Exception {
        return start(decode(1 + e(111), 44, 211), decode(e(121), e(0), e(115)));
    }

    @Test
    public void interstitialShowsClosesAndCleansUp() throws Exception {
        // A cached interstitial entry and a fresh Main are set up first, so the test can see
        // cleanup remove the entry.
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Main.PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString("interstitial", "{}").commit();
        new Main(RuntimeEnvironment.getApplication());
        AdActivity activity = startInterstitial();

        // The activity keeps its web view in a static field, read here by reflection.
        WebView ad = (WebView) hidden("webView");
        // Calling onPageFinished directly triggers the showing callback without a real page load.
        shadowOf(ad).getWebViewClient().onPageFinished(ad, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdShowing"), heard);
        assertFalse(activity.isFinishing());

        activity.findViewById(AbstractWebView.CLOSE_BUTTON_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // The closed callback, the removal of the preference entry and the clearing of AdStore are
        // checked only after destroy.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onAdShowing", "onAdClosed"), heard);
        assertFalse(preferences.contains("interstitial"));
        assertNull(AdStore.getCurrentAd());
    }

    @Test
    public void interstitialLoadErrorFinishes() throws Exception {
        AdActivity activity = startInterstitial();
        WebView ad = (WebView) hidden("webView");
        // The error path must report onAdError alone and finish the activity.
        shadowOf(ad).getWebViewClient().onReceivedError(ad, -2, "offline", "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdError"), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appWallBackClosesIt() throws Exception {
        AdActivity activity = start(decode(-e(45), e(27) - 1, 198), decode(-e(117), e(23), -e(92)));
        Dialog wall = ShadowDialog.getLatestDialog();
        // The wall must be the newest dialog, and it must be showing.
        assertTrue(wall instanceof AppWallDialog && wall.isShowing());
        // Back dismisses the dialog, and its dismiss listener finishes the activity.
        wall.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wall.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPlaysAndItsEndFinishes() throws Exception {
        // The parser must be stored before start, because the video layout reads the media file
        // from it. The spaces around the CDATA value are trimmed.
        ParserStore.setParser(new XmlParser("<VAST><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile><![CDATA[ http://127.0.0.1/ad.mp4 ]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"));
        AdActivity activity = start(decode(-1 + e(111), -e(180), 142), null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The video layout is the first child of content, and its VideoView is the layout's first
        // child.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) content.getChildAt(0)).getChildAt(0));
        assertEquals("http://127.0.0.1/ad.mp4", video.getVideoURIString());
        // Calling onPrepared by hand starts playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Completion sends -3 to the handler, after which the activity must be finishing.
        video.getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.pause();
        // Pausing must remove the video layout from content.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void overlayDismissedWhenLeavingApp() throws Exception {
        // Same action as the interstitial, but a different mode selects the overlay dialog.
        AdActivity activity = start(decode(1 + e(111), 44, 211), decode(e(121) - 1, e(217) + 1, 163));
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay instanceof OverlayDialog && overlay.isShowing());
        // Leaving the app must dismiss the overlay, and its dismiss listener then finishes the
        // activity.
        controller.userLeaving();
        assertFalse(overlay.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unmatchedIntentFinishesAtOnce() throws Exception {
        // An action the activity does not recognise finishes it during setup.
        assertTrue(start("com.example.NOTHING", null).isFinishing());
    }
}
