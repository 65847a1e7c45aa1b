// Stand-in for the AerServ SDK's interstitial listener: the calls that AerServAdAdapter listens to.
package com.zalvebex.as;

public interface ASAdListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShown();

    void onAdClicked();

    void onAdDismissed();
}
