// Stand-in for the game services (sign-in, leaderboards, achievements; sign-in services are not in this project):
// signs in a local player named by the system property crossfire.player, shows a plain dialog naming a leaderboard
// or listing the unlocked achievements, and keeps what was unlocked.
package standin;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GameServices {

	private static final Set<String> unlocked = new CopyOnWriteArraySet<String>();

	public static String signIn(Activity activity) {
		return System.getProperty("crossfire.player", "Player");
	}

	public static void showLeaderboard(Activity activity, String leaderboardId) {
		PlainDialog.show(activity, "Leaderboard", leaderboardId);
	}

	public static void showAchievements(Activity activity) {
		PlainDialog.show(activity, "Achievements", unlocked.isEmpty() ? "None yet" : String.join("\n", unlocked));
	}

	public static void unlock(String achievementId) {
		unlocked.add(achievementId);
	}
}
