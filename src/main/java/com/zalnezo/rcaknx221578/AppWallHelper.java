package com.zalnezo.rcaknx221578;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

class AppWallHelper
{
	/** Readies the activity to show the wall over the game: no title, and the game seen through it. */
	static void prepare(Activity activity)
	{
		activity.requestWindowFeature(1);
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
