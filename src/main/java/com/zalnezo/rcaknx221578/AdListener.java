/*
 * Callback contract an ad host implements to hear about ad loading, caching, display, expansion,
 * clicks, closing, integration problems and errors with their messages.
 */
package com.zalnezo.rcaknx221578;

public interface AdListener
{
	public void onAdError(String error);

	public void onAdClosed();

	public void noAdListener();

	public void onAdLoadedListener();

	public void onAdExpandedListner();

	public void onAdClickedListener();

	public void onIntegrationError(String integErrorMessage);

	public void onAdLoadingListener();

	public void onAdShowing();

	public void onCloseListener();

	public void onAdCached(AdConfig.AdType adType);
}
