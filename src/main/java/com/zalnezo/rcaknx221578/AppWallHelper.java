package com.zalnezo.rcaknx221578;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

class AppWallHelper
{
	/** Readies the activity to show the wall over the game: the game is seen through it. */
	static void prepare(Activity activity)
	{
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
