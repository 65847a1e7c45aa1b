/*
 * Drives the game activity under Robolectric and checks the calls it makes back to the pay
 * service, which a shadow records as strings. pay(id) calls PayService.pay, idles the main looper
 * so posted UI work runs, and returns the newest dialog. The tests cover a video prompt (ids 5 and
 * 17), a player sign-in (32), achievements (150, 200, 30), a leaderboard, a banner (401, 402) and
 * referrer broadcasts.
 */
package com.raldanex.crossfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.elvario.taijiman.service.PayService;

import org.cocos2dx.lib.ShadowPayService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrossFire2Test {

	private CrossFire2 game;

	@Before
	public void startGame() {
		// The recorded calls are held in a static list, so they are cleared before each test.
		ShadowPayService.told.clear();
		game = Robolectric.buildActivity(CrossFire2.class).setup().get();
	}

	private AlertDialog pay(int id) {
		PayService.pay(id);
		// Without idling, the dialog posted by pay would not exist yet.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gameStartsAsLauncher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.raldanex.crossfire");
		assertEquals(CrossFire2.class.getName(), launch.getComponent().getClassName());
		assertFalse(game.isFinishing());
	}

	@Test
	public void watchedVideoPaysAndClosedVideoCancels() {
		// The positive button on id 5 reports GetPay(5); the negative button on id 17 reports
		// CanclePay(17).
		click(pay(5), AlertDialog.BUTTON_POSITIVE);
		click(pay(17), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("GetPay(5)", "CanclePay(17)"), ShadowPayService.told);
	}

	@Test
	public void signInSendsPlayerName() {
		// The player name comes from a system property, cleared right after so it does not carry
		// into other tests.
		System.setProperty("crossfire.player", "Tester");
		pay(32);
		System.clearProperty("crossfire.player");
		assertEquals(Arrays.asList("SetGooglePlayername(Tester)"), ShadowPayService.told);
	}

	@Test
	public void achievementIdsUnlockAndLeaderboardShows() {
		pay(150);
		pay(200);
		// After ids 150 and 200, the dialog for id 30 lists 150 but not 200, so of these two only
		// 150 counts as unlocked.
		String unlocked = shadowOf(pay(30)).getMessage().toString();
		assertTrue(unlocked.contains("150"));
		assertFalse(unlocked.contains("200"));

		PayService.leaderboard("YOUR_LEADERBOARD_ID_RICH");
		shadowOf(Looper.getMainLooper()).idle();
		// The leaderboard dialog's message is the id it was given.
		assertEquals("YOUR_LEADERBOARD_ID_RICH", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void bannerGoesUpAndAway() {
		// 401 puts a TextView directly under the content view, and 402 removes it.
		pay(401);
		assertNotNull(findBanner());
		pay(402);
		assertNull(findBanner());
	}

	/**
	 * Returns the first TextView directly under the content view, or null if there is none.
	 */
	private TextView findBanner() {
		android.view.ViewGroup content = game.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof TextView) {
				return (TextView) content.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void referrerWinBackOnlyForCustomReferrer() {
		ApplicationReferrerReceiver receiver = new ApplicationReferrerReceiver();
		String action = "com.android.vending.INSTALL_REFERRER";
		// The four broadcasts vary the action, the referrer extra and the intent data; exactly two
		// of them must log the debug line.
		receiver.onReceive(game, new Intent(action).putExtra("referrer", "XCQZKF5000"));
		receiver.onReceive(game, new Intent(action, Uri.parse("xcqzkf5000")));
		receiver.onReceive(game, new Intent(action).putExtra("referrer", "other"));
		receiver.onReceive(game, new Intent("other.ACTION").putExtra("referrer", "XCQZKF5000"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("cocos2d");
		assertEquals(2, logs.stream().filter(l -> l.type == Log.DEBUG && l.msg.equals("cocos2d referer win back")).count());
	}
}
