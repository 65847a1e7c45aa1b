/*
 * Launches CrossFire2 from the package's launch intent. For each comma-separated id of the pay
 * property, it calls PayService.pay on a separate thread, as the engine would. After each call it
 * drains the main looper so posted UI work runs, taps the positive button of any new AlertDialog,
 * and prints any new toast, every TextView child of the content view, and the entries added to
 * ShadowPayService.told. The dialog, toast and told size are taken before each call so that only
 * what that call produced is reported.
 */
package com.raldanex.crossfire;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvario.taijiman.service.PayService;

import org.cocos2dx.lib.ShadowPayService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as the phone would, then plays the engine's part: calls PayService.pay from the game's own thread
 * with each id of -Dpay (5,32,403 by default), accepts a dialog that a call opens, and prints what each call showed
 * and what reached the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.raldanex.crossfire");
		CrossFire2 game = Robolectric.buildActivity(CrossFire2.class, launch).setup().get();
		System.out.println("Started " + game.getLocalClassName());
		// Each id is trimmed, so "5, 32" also works. A non-numeric id makes parseInt throw inside
		// the engine thread; join still returns and the loop goes on.
		for (String id : System.getProperty("pay", "5,32,403").split(",")) {
			Dialog dialogBefore = ShadowDialog.getLatestDialog();
			Toast toastBefore = ShadowToast.getLatestToast();
			// The size before the call marks where this call's entries begin for the subList
			// below.
			int told = ShadowPayService.told.size();
			Thread engine = new Thread(() -> PayService.pay(Integer.parseInt(id.trim())));
			engine.start();
			// join waits until pay returns, but UI work it posted only runs when the looper is
			// idled on the next line.
			engine.join();
			shadowOf(Looper.getMainLooper()).idle();

			System.out.println("pay(" + id.trim() + "):");
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Comparing with the dialog from before the call keeps an older dialog from being
			// reported again.
			if (dialog != dialogBefore && dialog instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) dialog;
				System.out.println("  dialog: " + shadowOf(alert).getTitle() + " - " + shadowOf(alert).getMessage());
				System.out.println("  the player taps " + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
				// The click may post more UI work, so the looper is drained a second time.
				alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (ShadowToast.getLatestToast() != toastBefore) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			ViewGroup content = game.findViewById(android.R.id.content);
			// Any TextView child is printed, including a banner left by an earlier id: showAd adds
			// one only when none exists, and only closeAd removes it.
			for (int i = 0; i < content.getChildCount(); i++) {
				if (content.getChildAt(i) instanceof TextView) {
					System.out.println("  banner at the bottom: " + ((TextView) content.getChildAt(i)).getText());
				}
			}
			for (String call : ShadowPayService.told.subList(told, ShadowPayService.told.size())) {
				System.out.println("  native side told: " + call);
			}
		}
	}
}
