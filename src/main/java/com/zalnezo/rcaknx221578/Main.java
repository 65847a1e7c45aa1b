/*
 * Keeps the ad preferences store and a smartwall flag. Each construction stores the new instance
 * in the static main field, so code reading main reaches the most recently built instance.
 */
package com.zalnezo.rcaknx221578;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's running instance.
 */
public class Main
{
	static final String PREFERENCES = "com.zalnezo.rcaknx221578.ads";

	public static Main main;

	private final SharedPreferences preferences;
	private boolean smartwallAd;

	public Main(Context context)
	{
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		main = this;
	}

	boolean isSmartwallAd()
	{
		return smartwallAd;
	}

	void setSmartWallAd(boolean smartwallAd)
	{
		this.smartwallAd = smartwallAd;
	}

	/** Removes the cached ad JSON of that type. */
	void deleteJson(AdConfig.AdType adType)
	{
		// The key is the enum constant's name, so each ad type has at most one cached entry; apply
		// writes in the background.
		preferences.edit().remove(adType.name()).apply();
	}
}
