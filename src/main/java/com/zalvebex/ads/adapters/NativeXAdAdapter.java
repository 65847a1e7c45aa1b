/*
 * Adapts the MonetizationManager SDK to the AdAdapter contract, using the Level_Completed
 * placement for every fetch, check and show. The static initialized and sessionStarted flags are
 * shared by all instances and are changed under a lock on the class. The first loadAd creates a
 * session, createSessionCompleted marks it started and fetches an ad, and later loadAd calls fetch
 * again. SDK events arrive in onEvent and are turned into listener callbacks.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.log.FuseLog;
import com.zalvebex.nx.monetization.MonetizationManager;
import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.nx.monetization.enums.NativeXAdPlacement;
import com.zalvebex.nx.monetization.listeners.OnAdEventV2;
import com.zalvebex.nx.monetization.listeners.SessionListener;
import com.zalvebex.nx.monetization.mraid.AdInfo;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

public class NativeXAdAdapter extends AdAdapter implements SessionListener,
		OnAdEventV2 {

	public static final String name = "NativeX";
	private String appId;
	private String apiKey;

	private Activity activity;

	/**
	 * Static, so one session serves all instances; initialized means a session was requested, and
	 * sessionStarted means it succeeded.
	 */
	private static boolean initialized = false;
	private static boolean sessionStarted = false;

	private static final String TAG = "NativeXAdAdapter";

	public NativeXAdAdapter(Context ctx, int ptrid) {
		super(ctx, ptrid);
	}

	@Override
	public void onSettingsUpdated(Activity activity,
			HashMap<String, String> config) {
		if (activity != null) {
			this.activity = activity;
		}

		if (config != null) {
			String appId = config.get("app_id");
			String apiKey = config.get("api_key");
			if (appId != null) {
				this.appId = appId;
			}

			if (apiKey != null) {
				this.apiKey = apiKey;
			}
		}
	}

	@Override
	public boolean isCapableOfLoading() {
		return appId != null && apiKey != null && activity != null;
	}

	@Override
	public boolean loadAd() {
		boolean returnValue = false;

		// Returns true once configured even though the fetch is asynchronous; results come back
		// through onEvent.
		if (isCapableOfLoading()) {
			error = null;

			synchronized (getClass()) {
				if (!initialized) {
					sessionStarted = false;
					MonetizationManager.createSession(activity, appId, apiKey,
							this);
					initialized = true;
				} else {
					// While a requested session has not yet completed, loadAd does nothing more,
					// because createSessionCompleted will fetch.
					if (sessionStarted) {
						MonetizationManager.fetchAd(activity,
								NativeXAdPlacement.Level_Completed, this);
					}
				}
			}

			returnValue = true;
		}

		return returnValue;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean displayAd() {
		boolean returnValue = true;

		if (!isAdAvailable()) {
			error = FuseProviderError.PROVIDER_NO_FILL;
			returnValue = false;
		} else {
			MonetizationManager.showReadyAd(activity,
					NativeXAdPlacement.Level_Completed, this);
		}

		return returnValue;
	}

	@Override
	public boolean isAdAvailable() {
		boolean returnValue = false;

		// Without a started session it reports false without asking the SDK.
		if (initialized && sessionStarted) {
			returnValue = MonetizationManager
					.isAdReady(NativeXAdPlacement.Level_Completed);
		}

		return returnValue;
	}

	@Override
	public void createSessionCompleted(boolean success,
			boolean isOfferWallEnabled, String sessionId) {
		synchronized (getClass()) {
			if (success) {
				sessionStarted = true;
				MonetizationManager.fetchAd(activity,
						NativeXAdPlacement.Level_Completed, this);
			} else {
				// Clearing initialized on failure lets the next loadAd request a new session.
				sessionStarted = false;
				initialized = false;
			}
		}
	}

	@Override
	public void onEvent(AdEvent eventType, AdInfo adInfo, String errorMessage) {
		FuseLog.e("Event", "Event: " + eventType);
		FuseLog.e(TAG, "Placement: " + adInfo.getPlacement());
		
        switch(eventType) {
        // A fetch that finds an ad already loaded counts as available, the same as a new fetch.
        case ALREADY_FETCHED:
        case FETCHED:
            listener.onAdAvailable(this);
            break;
            
        case NO_AD:
            error = FuseProviderError.PROVIDER_NO_FILL;
            listener.onAdFailedToLoad(this);
            break;
            
        case DISPLAYED:
            listener.onAdDisplayed(this);
            break;
            
        case DISMISSED:
            listener.onAdClosed(this);
            break;
            
        // The rewarded callback follows onAdCompleted only when isRewarded is set.
        case VIDEO_COMPLETED:
            listener.onAdCompleted(this);
            if (isRewarded) {
            	listener.onRewardedVideoCompleted(this);
            }
            break;
            
        // Leaving the app is reported as a click, followed by onWillLeaveApp.
        case USER_NAVIGATES_OUT_OF_APP:
            listener.onAdClicked(this);
            listener.onWillLeaveApp(this);
            break;
            
        // Errors are reported as display failures with an adapter error; event types not listed in
        // this switch produce no callback.
        case ERROR:
            error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
            listener.onAdFailedToDisplay(this);
            break;
        }
	}

	@Override
	public APIVersion providerVersion() {
		return new APIVersion(5, 4, 8, 1);
	}

	@Override
	public APIVersion adapterVersion() {
		return new APIVersion(2, 0, 0);
	}

	@Override
	public APIVersion minimumAPIVersion() {
		return new APIVersion(2, 1, 0);
	}
}
