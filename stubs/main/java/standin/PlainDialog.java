// Part of the stand-ins for the ad, wall and game services that the game calls: the plain dialog each of them shows.
package standin;

import android.app.Activity;
import android.app.AlertDialog;

public class PlainDialog {

	public static void show(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}
}
