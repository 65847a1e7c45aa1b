/*
 * Callbacks an adapter makes on its listener as an ad loads or fails, is displayed or fails to
 * display, is clicked, leaves the app, completes, rewards or closes. Each callback passes the
 * adapter itself.
 */
package com.zalvebex.ads.adapters;

public interface AdAdapterListener {
    void onAdAvailable(AdAdapter adapter);

    void onAdFailedToLoad(AdAdapter adapter);

    void onAdDisplayed(AdAdapter adapter);

    void onAdFailedToDisplay(AdAdapter adapter);

    void onAdClicked(AdAdapter adapter);

    void onWillLeaveApp(AdAdapter adapter);

    void onAdCompleted(AdAdapter adapter);

    void onRewardedVideoCompleted(AdAdapter adapter);

    void onAdClosed(AdAdapter adapter);
}
