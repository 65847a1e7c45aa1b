// Stand-in for the Cocos2d-x engine's activity (the engine and the game's native side are not in this project):
// shows a plain solid placeholder where the engine would draw the game.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View game = new View(this);
		game.setBackgroundColor(Color.rgb(30, 60, 110));
		setContentView(game);
	}
}
