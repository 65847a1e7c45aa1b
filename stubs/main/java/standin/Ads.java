// Stand-in for the ad services the game shows (ad services are not in this project): a rewarded video that is a
// plain dialog whose Watch or Close button is the result, a banner that is a plain solid view with the word "Ad",
// and an exit interstitial that is a plain dialog. Nothing is fetched.
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Ads {

	public interface RewardListener {
		void onVideoResult(boolean watched);
	}

	public static void showRewardedVideo(Activity activity, final RewardListener listener) {
		new AlertDialog.Builder(activity).setTitle("Rewarded video").setMessage("Watch the video to the end for the reward.")
				.setCancelable(false)
				.setPositiveButton("Watch", (dialog, which) -> listener.onVideoResult(true))
				.setNegativeButton("Close", (dialog, which) -> listener.onVideoResult(false))
				.show();
	}

	public static View banner(Activity activity) {
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.rgb(200, 120, 0));
		banner.setGravity(Gravity.CENTER);
		banner.setTextSize(20);
		return banner;
	}

	public static void showInterstitial(Activity activity) {
		PlainDialog.show(activity, "Ad", "Exit interstitial");
	}
}
