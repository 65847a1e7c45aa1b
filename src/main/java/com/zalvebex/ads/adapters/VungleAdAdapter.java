/*
 * Adapts the VunglePub SDK to the AdAdapter contract. A static block checks by reflection whether
 * the SDK class is present, and isCapableOfLoading requires that check to pass along with an
 * Activity and a vungle_id. loadAd initializes the shared static VunglePub once across instances
 * and registers this instance's listener once. SDK events are posted to the main thread through a
 * Handler and become listener callbacks only while this adapter is displaying an ad. Availability
 * is reported once until a video view ends.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.util.FuseProviderError;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

public class VungleAdAdapter extends AdAdapter {
	private static VunglePub vungle;
	private Activity activity;

	public static final String name = "Vungle";
	private String vungleId;
	private static boolean initialized = false;
	private boolean listening = false;
	private boolean currentlyDisplaying = false;
	/**
	 * Guards onAdAvailable so it fires once per ad, whether triggered from isAdAvailable or from
	 * onAdPlayableChanged; onVideoView clears it.
	 */
	private boolean hasAdAvailabilityBeenReported = false;

	private Handler handler;
	
	/**
	 * Set when the class loads; it is false if VunglePub cannot be found, which keeps loadAd from
	 * touching the SDK.
	 */
	public static boolean pluginAvailable = false;
	static {
	    try {
	        Class.forName("com.vungle.publisher.VunglePub");
	        pluginAvailable = true;
	    } catch(ClassNotFoundException cex) {
	        pluginAvailable = false;
	    }
	}

	public VungleAdAdapter(Context ctx, int ptrid) {
		super(ctx, ptrid);
		// Main-looper handler that every SDK callback below posts to, so listener calls and flag
		// changes run on the main thread.
		handler = new Handler(Looper.getMainLooper());
	}

    @Override
    public String getName() {
        return name;
    }
	
	@Override
	public boolean isAdAvailable() {
		boolean returnValue = false;

		// Requires this instance's listener to be registered, so an ad does not count as playable
		// here until loadAd has run.
		if (vungle != null && vungle.isAdPlayable() && listening) {
			returnValue = true;
		}
		
		if (returnValue && !hasAdAvailabilityBeenReported && listener != null) {
		    hasAdAvailabilityBeenReported = true;
		    listener.onAdAvailable(this);
		}

		return returnValue;
	}

	AdConfig adConfig = new AdConfig();

	@Override
	public void onSettingsUpdated(Activity activity,
			HashMap<String, String> config) {
	    // The incentivized setting is copied from isRewarded on each settings update, and playAd
	    // uses this config.
	    adConfig.setIncentivized(isRewarded);

		if (activity != null)
			this.activity = activity;

		if (config != null) {
			String vungleId = config.get("vungle_id");

			if (vungleId != null)
				this.vungleId = vungleId;
		}
	}

	@Override
	public boolean isCapableOfLoading() {
		return activity != null && vungleId != null && pluginAvailable;
	}

	@Override
	public boolean loadAd() {
		boolean returnValue = false;

		if (isCapableOfLoading()) {
			error = null;

			synchronized (getClass()) {
				// The static instance and its init are shared, so init only ever receives the
				// vungleId of the first adapter to load.
				if (!initialized) {
					initialized = true;
					vungle = VunglePub.getInstance();
					vungle.init(activity, vungleId);
				}

				if (!listening) {
					listening = true;
					vungle.addEventListeners(vungleListener);
				}
			}

			returnValue = true;
		}

		return returnValue;
	}

	@Override
    public void onResume() {
        super.onResume();
        if (vungle != null) {
            vungle.onResume();
        }
    }

	@Override
	public boolean displayAd() {
		boolean returnValue = true;

		if (vungle != null && isAdAvailable()) {
			vungle.playAd(adConfig);
			// Set after playAd; the callbacks below ignore events unless it is true.
			currentlyDisplaying = true;
		} else {
			error = FuseProviderError.PROVIDER_NO_FILL;
			returnValue = false;
		}

		return returnValue;
	}

	// Listeners
	private EventListener vungleListener = new EventListener() {

		@Override
		public void onAdEnd(final boolean wasCallToActionCliked) {
		    handler.post(new Runnable() {
		        @Override
		        public void run() {
		            // Only a clicked call to action produces a callback here; closing is reported
		            // from onVideoView.
		            if (currentlyDisplaying && listener != null) {
		                if (wasCallToActionCliked) {
		                    listener.onAdClicked(VungleAdAdapter.this);
		                }
		            }
		        }
		    });
		}

		@Override
		public void onAdStart() {
		    handler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentlyDisplaying && listener != null) {
                        listener.onAdDisplayed(VungleAdAdapter.this);
                    }
                }
            });
		}

		@Override
		public void onAdUnavailable(String message) {
		    handler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentlyDisplaying) {
                        if (listener != null) {
                            listener.onAdFailedToDisplay(VungleAdAdapter.this);
                        }

                        // A failure ends the display, so later events for it are ignored.
                        currentlyDisplaying = false;
                    }
                }
            });
		}

		@Override
        public void onAdPlayableChanged(final boolean isAdPlayable) {
		    handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && isAdPlayable && !hasAdAvailabilityBeenReported) {
                        hasAdAvailabilityBeenReported = true;
                        listener.onAdAvailable(VungleAdAdapter.this);
                    }
                }
            });
		}
		
		@Override
		public void onVideoView(final boolean isCompletedView, final int watchedMillis,
				final int videoDurationMillis) {
		    handler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentlyDisplaying) {
                        if (listener != null) {
                            if (isCompletedView) {
                                listener.onAdCompleted(VungleAdAdapter.this);
                                if (isRewarded) {
                                    listener.onRewardedVideoCompleted(VungleAdAdapter.this);
                                }
                            }
                            
                            // Clearing the flag lets the next playable ad be reported as available
                            // again; the close is reported whether or not the view completed.
                            hasAdAvailabilityBeenReported = false;
                            listener.onAdClosed(VungleAdAdapter.this);
                            currentlyDisplaying = false;
                        }
                    }
                }
            });
		}

	};

	@Override
	public APIVersion providerVersion() {
		return new APIVersion(3, 3, 0);
	}

	@Override
	public APIVersion adapterVersion() {
		return new APIVersion(3, 0, 0);
	}

	@Override
	public APIVersion minimumAPIVersion() {
		return new APIVersion(2, 0, 0);
	}

}
