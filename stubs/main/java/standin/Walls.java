// Stand-in for the game wall and the offer wall (ad and offer services are not in this project): a plain dialog each.
package standin;

import android.app.Activity;

public class Walls {

	public static void showGameWall(Activity activity) {
		PlainDialog.show(activity, "Game wall", "More games");
	}

	public static void showOfferWall(Activity activity) {
		PlainDialog.show(activity, "Offer wall", "Offers");
	}
}
