/*
 * Holds one process-wide AdListener in a static field: setting it replaces any earlier listener,
 * and it is null until set. AdType lists the ad formats.
 */
package com.zalnezo.rcaknx221578;

public class AdConfig
{
	public enum AdType
	{
		interstitial, appwall, video, overlay, smartwall
	}

	private static AdListener adListener;

	public static AdListener getAdListener()
	{
		return adListener;
	}

	public static void setAdListener(AdListener listener)
	{
		adListener = listener;
	}
}
