package com.zalnezo.rcaknx221578;

public abstract interface AdListener
{
	public abstract void onAdError(String error);

	public abstract void onAdClosed();

	public abstract void noAdListener();

	public abstract void onAdLoadedListener();

	public abstract void onAdExpandedListner();

	public abstract void onAdClickedListener();

	public abstract void onIntegrationError(String integErrorMessage);

	public abstract void onAdLoadingListener();

	public abstract void onAdShowing();

	public abstract void onCloseListener();

	public abstract void onAdCached(AdConfig.AdType adType);
}
