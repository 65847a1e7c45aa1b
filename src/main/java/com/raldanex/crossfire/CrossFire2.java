/*
 * The game's launcher activity, running as its PayService subclass. onCreate stores the current
 * instance in a static field, and each static entry point runs its work on that instance's UI
 * thread. The methods route ad, wall, game-service and toast requests to helper classes.
 * Rewarded-video and sign-in outcomes go back through the inherited resultSuccess, resultFail and
 * resultlogingoogle.
 */
package com.raldanex.crossfire;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elvario.taijiman.service.PayService;

import standin.Ads;
import standin.GameServices;
import standin.Walls;

/**
 * The game's launcher activity. The game calls PayService from its own thread; each static method here does its
 * work on the UI thread of the running instance.
 */
public class CrossFire2 extends PayService
{
	private static final String TAG = "CrossFire2";

	/**
	 * Replaced on each onCreate, so a recreated activity takes over; it is null until the first
	 * onCreate.
	 */
	private static CrossFire2 instance;

	private View banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	private static void onUiThread(Runnable work) {
		// runOnUiThread runs the work at once on the UI thread and posts it from any other thread;
		// instance must already be set.
		instance.runOnUiThread(work);
	}

	public static void record(int id) {
		Log.d(TAG, "record: " + id);
	}

	public static void showVideoAds(int id) {
		// The flag from the video callback picks the report: true gives resultSuccess, false gives
		// resultFail.
		onUiThread(() -> Ads.showRewardedVideo(instance, watched -> {
			if (watched) {
				resultSuccess();
			} else {
				resultFail();
			}
		}));
	}

	public static void showAd(int id) {
		onUiThread(() -> {
			// The null check keeps repeated showAd calls from adding a second banner; it is laid
			// out full width at the bottom.
			if (instance.banner == null) {
				instance.banner = Ads.banner(instance);
				instance.addContentView(instance.banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
		});
	}

	public static void closeAd(int id) {
		onUiThread(() -> {
			if (instance.banner != null) {
				((ViewGroup) instance.banner.getParent()).removeView(instance.banner);
				// Clearing the field lets a later showAd add a fresh banner.
				instance.banner = null;
			}
		});
	}

	public static void exitShowAd(int id) {
		onUiThread(() -> Ads.showInterstitial(instance));
	}

	public static void showBee7GameWall(int id) {
		onUiThread(() -> Walls.showGameWall(instance));
	}

	public static void ShowMetaps() {
		onUiThread(() -> Walls.showOfferWall(instance));
	}

	public static void getGoogleGameCenterLeaderboard(String id) {
		onUiThread(() -> GameServices.showLeaderboard(instance, id));
	}

	public static void getGoogleGameCenterAchivement() {
		onUiThread(() -> GameServices.showAchievements(instance));
	}

	public static void achievement(int id) {
		onUiThread(() -> GameServices.unlock(String.valueOf(id)));
	}

	public static void startGoogleConnect() {
		// The sign-in result goes straight to resultlogingoogle on the UI thread.
		onUiThread(() -> resultlogingoogle(GameServices.signIn(instance)));
	}

	public static void ShowLoading() {
		onUiThread(() -> Toast.makeText(instance, "Loading...", Toast.LENGTH_SHORT).show());
	}

	public static void ShowThankyou() {
		onUiThread(() -> Toast.makeText(instance, "Thank you!", Toast.LENGTH_SHORT).show());
	}
}
