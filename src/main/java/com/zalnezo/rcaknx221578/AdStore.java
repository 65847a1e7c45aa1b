package com.zalnezo.rcaknx221578;

/**
 * Holds the ad being shown.
 */
public class AdStore
{
	private static AdData currentAd;

	public static AdData getCurrentAd()
	{
		return currentAd;
	}

	public static void setCurrentAd(AdData ad)
	{
		currentAd = ad;
	}
}
