// Stand-in for the game's native side (the Cocos2d-x game is not in this project): answers PayService's native
// methods under Robolectric, logs each call and keeps what the game was told.
package org.cocos2dx.lib;

import android.util.Log;

import com.elvario.taijiman.service.PayService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(PayService.class)
public class ShadowPayService extends ShadowActivity {

	public static final List<String> told = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static void GetPay(int id) {
		tell("GetPay(" + id + ")");
	}

	@Implementation
	protected static void CanclePay(int id) {
		tell("CanclePay(" + id + ")");
	}

	@Implementation
	protected static void GetGooglePlayername(String name) {
		tell("GetGooglePlayername(" + name + ")");
	}

	@Implementation
	protected static void SetGooglePlayername(String url) {
		tell("SetGooglePlayername(" + url + ")");
	}

	private static void tell(String call) {
		Log.d("cocos2d", "native: " + call);
		told.add(call);
	}
}
