/*
 * Bridges native game code to the CrossFire2 helper through static methods. pay(int) stores the id
 * in shared static state, picks an item SKU and then sends the call by id range to video ads,
 * achievements, sign-in, leaderboards or other ad screens. The result methods, called later,
 * report back to native code through the four native methods and reuse the last stored id. Because
 * that state is static, a second pay call made before the first result arrives overwrites the id
 * that the earlier result will report.
 */
package com.elvario.taijiman.service;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.raldanex.crossfire.CrossFire2;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PayService extends Cocos2dxActivity
{

	private static final String TAG = "com.example.inappbilling";

	static String payload;

	static final int RC_REQUEST = 10001; 

	static Activity activity;

	static final String ITEM_SKU_1 = "com.zombieterminator.item001";
	static final String ITEM_SKU_2 = "com.zombieterminator.item002";
	static final String ITEM_SKU_3 = "com.zombieterminator.item003";
	static final String ITEM_SKU_4 = "com.zombieterminator.item004";

	static final String LEADERBOARD_ID_RICH = "YOUR_LEADERBOARD_ID_RICH";
	static final String LEADERBOARD_ID_STAR = "YOUR_LEADERBOARD_ID_STAR";
	static final String LEADERBOARD_ID_KILLZOMBIE = "YOUR_LEADERBOARD_ID_KILLZOMBIE";
	static final String LEADERBOARD_ID_ACH = "YOUR_LEADERBOARD_ID_ACH";

	/**
	 * Holds the SKU picked by the latest pay call; it starts as item001.
	 */
	public static String ITEM_SKU = ITEM_SKU_1;

	/**
	 * Last id passed to pay; resultSuccess, resultFail and resultlogingoogle read it later.
	 */
	public static int purchaseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public static void leaderboard(String leaderboardId) {
		CrossFire2.getGoogleGameCenterLeaderboard(leaderboardId);
	}

	public static void pay(int id) {

		Log.d("JniTest", "pay: " + id);
		purchaseId = id;
		// Resetting here first stops the previous call's SKU from carrying over to an id that no
		// branch below matches.
		ITEM_SKU = ITEM_SKU_1;

		// Ids 13, 18, 20 and 22 share item003, and 14, 19, 21 and 23 share item004; 16 and 17 get
		// item001 and item002, and every other id keeps the default.
		if (id == 16) {
			ITEM_SKU = ITEM_SKU_1;
		} else if (id == 17) {
			ITEM_SKU = ITEM_SKU_2;
		} else if (id == 13) {
			ITEM_SKU = ITEM_SKU_3;
		} else if (id == 14) {
			ITEM_SKU = ITEM_SKU_4;
		} else if (id == 18) {
			ITEM_SKU = ITEM_SKU_3;
		} else if (id == 19) {
			ITEM_SKU = ITEM_SKU_4;
		} else if (id == 20) {
			ITEM_SKU = ITEM_SKU_3;
		} else if (id == 21) {
			ITEM_SKU = ITEM_SKU_4;
		} else if (id == 22) {
			ITEM_SKU = ITEM_SKU_3;
		} else if (id == 23) {
			ITEM_SKU = ITEM_SKU_4;
		}

		// Any id below 30, negatives included, is recorded and shown a video ad. Ids such as 31,
		// 100, 200 or 404 match no branch and only update the SKU and stored id.
		if (id < 30) {
			CrossFire2.record(id);
			CrossFire2.showVideoAds(id);
		} else if (id == 30) {
			CrossFire2.getGoogleGameCenterAchivement();
		} else if (id == 32) {
			CrossFire2.startGoogleConnect();
		} else if (id > 100 && id < 200) {
			CrossFire2.achievement(id);
		} else if (id == 301 || id == 302 || id == 303 || id == 305 || id == 308) {

		} else if (id == 401) {
			CrossFire2.showAd(401);
		} else if (id == 402) {
			CrossFire2.closeAd(id);
		} else if (id == 403) {
			CrossFire2.showBee7GameWall(id);
		} else if (id == 405) {
			CrossFire2.exitShowAd(id);
		}

		else if (id == 406) {
			CrossFire2.ShowMetaps();
		} else if (id == 407) {
			CrossFire2.ShowLoading();
		} else if (id == 408) {
			CrossFire2.ShowThankyou();
		}
	}

	// Pass the purchase result to native code.
	public static void resultSuccess() {
		GetPay(purchaseId);
	}

	public static void resultFail() {
		CanclePay(purchaseId);
	}

	// Pass the sign-in result to native code
	public static void resultlogingoogle(String name) {
		// Id 32 is the sign-in request in pay, so a name that arrives after it goes to
		// SetGooglePlayername; after any other last id it goes to GetGooglePlayername.
		if (purchaseId == 32) {
			SetGooglePlayername(name);
		} else {
			GetGooglePlayername(name);
		}
	}

	public static void resultthumbnail(String url) {
		SetGooglePlayername(url);
	}

	/**
	 * The id argument is not read, so native code always receives 25.
	 */
	public static void resultSuccess2(int id) {
		GetPay(25);
	}

	public static void resultAds(String name) {
		SetGooglePlayername(name);
	}

	// Native callbacks into the game
	public static native void GetPay(int id);

	public static native void CanclePay(int id);

	public static native void GetGooglePlayername(String name);

	public static native void SetGooglePlayername(String url);

}
