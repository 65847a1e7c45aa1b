/*
 * Adapts an ASInterstitial to the AdAdapter contract, using a placement id and an Activity
 * supplied by onSettingsUpdated. loadAd does no network work and reports availability as soon as
 * both are set. The real load starts in displayAd, and the later onAdLoaded callback is reported
 * as the ad being displayed. Flags make onAdAvailable and onAdDisplayed each fire once per cycle,
 * and a rewarded ad is judged by the time elapsed until dismissal.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.as.ASAdListener;
import com.zalvebex.as.ASInterstitial;
import com.zalvebex.util.FuseProviderError;

import java.util.Date;
import java.util.HashMap;

public class AerServAdAdapter extends AdAdapter implements ASAdListener {
    public static final String name = "Aerserv";
    private ASInterstitial mInterstitial;
    private Activity mActivity;
    private Date mStartDisplayTime;
    /**
     * Starts true so that onAdLoaded reports nothing until displayAd clears it.
     */
    private boolean reportedAdDisplay = true;
    /**
     * Cleared by onAdShown so that isAdAvailable can report availability again for the next ad.
     */
    private boolean reportedAdAvailable = true;
    /**
     * Set by loadAd and cleared by displayAd; isAdAvailable returns false while it is clear, so
     * each display needs a prior loadAd.
     */
    private boolean hasStartedLoading = false;
    
    private String mAppId;
    
    @Override
    public boolean loadAd() {
    	// Availability is reported right away; the ad itself is loaded in displayAd
        boolean returnValue = false;

        if (mAppId != null && mActivity != null)
            returnValue = true;
        
        hasStartedLoading = true;

        if (returnValue) {
            listener.onAdAvailable(this);
            reportedAdAvailable = true;
        }
        
        return returnValue;
    }
    
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean displayAd() {
        boolean returnValue = false;

        if (mAppId != null && mActivity != null) {
            // On API level 10 or lower in portrait orientation, the adapter reports no fill
            // instead of loading.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1
                    && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                error = FuseProviderError.PROVIDER_NO_FILL;
            } else {
                returnValue = true;
                reportedAdDisplay = false;
                
                // One interstitial is created per adapter and reused, with this adapter as its
                // listener.
                if (mInterstitial == null) {
                    mInterstitial = new ASInterstitial(mActivity, mAppId);
                    mInterstitial.setAdListener(this);
                }
                
                // Load an ad unless one is already loading
                if(!mInterstitial.isLoading()) {
                    // this.timeout is passed unchanged, and a load already in progress is not
                    // restarted.
                    mInterstitial.loadAd(this.timeout);
                }
                
                hasStartedLoading = false;
            }
        } else {
            error = FuseProviderError.PROVIDER_NO_FILL;
    	}

        return returnValue;
    }

    @Override
    public boolean isAdAvailable() {
        boolean returnValue = false;

        if (mAppId != null && mActivity != null && hasStartedLoading)
            returnValue = true;

    	if (returnValue && !reportedAdAvailable) {
    	    reportedAdAvailable = true;
    	    listener.onAdAvailable(this);
    	}

        return returnValue;
    }

    @Override
    public APIVersion providerVersion() {
        return new APIVersion(2, 23);
    }

    @Override
    public APIVersion adapterVersion() {
        return new APIVersion(2, 0, 0);
    }

    @Override
    public APIVersion minimumAPIVersion() {
        return new APIVersion(2, 0, 0);
    }
    
    public AerServAdAdapter(Context ctx, int ptrid) {
        super(ctx, ptrid);
        this.isRTN = true;
    }
    
    @Override
    public void onSettingsUpdated(Activity activity, HashMap<String, String> config) {
    	// isRTN is set here as well as in the constructor; a null config or a missing key keeps
    	// the previous id.
    	this.isRTN = true;
    	
        if (config != null) {
            String appId = config.get("aerserv_placement_id");
            if (appId != null)
                mAppId = appId;
        }

        if (activity != null)
        	mActivity = activity;
    }
    
    @Override
    public boolean isCapableOfLoading() {
        return (mAppId != null && mActivity != null);
    }
    
    @Override
    public void onAdLoaded() {
        if (this.isRewarded) {
            // For rewarded ads the reward clock starts when the ad loads, which this adapter
            // treats as the moment of display.
            mStartDisplayTime = new Date();
        }
        
        if (!reportedAdDisplay && this.getListener() != null) {
            reportedAdDisplay = true;
            this.getListener().onAdDisplayed(this);
        }
    }

    @Override
    public void onAdFailed(String message) {
    	error = FuseProviderError.PROVIDER_NO_FILL;
        if (this.getListener() != null)
            this.getListener().onAdFailedToDisplay(this);
    }

    @Override
    public void onAdShown() {
        reportedAdAvailable = false;
    }
    
    @Override
    public void onAdClicked() {
        if (this.getListener() != null)
            this.getListener().onAdClicked(this);
    }
    
    @Override
    public void onAdDismissed() {
        if (this.getListener() != null)
            this.getListener().onAdClosed(this);
        checkRewarded();
    }
    
    @Override
    public boolean doesAdLoadedActuallyMeanSomething() {
    	return false;
    }

    private void checkRewarded() {
        // Rewards when more than rewardTimer has passed since onAdLoaded, measured in the
        // milliseconds of Date.getTime: with rewardTimer 30000, a 31000 ms gap rewards and exactly
        // 30000 does not.
        if (this.isRewarded && mStartDisplayTime != null) {
            Date endTime = new Date();
            long time = endTime.getTime() - mStartDisplayTime.getTime();
            boolean rewarded = (time > this.rewardTimer);
            
            if (rewarded && this.getListener() != null) {
                this.getListener().onRewardedVideoCompleted(this);
            }
        }
    }
}
