// Stand-in for the Vungle publisher SDK's ad settings (the real SDK can't be had here): keeps whether the ad is rewarded.
package com.vungle.publisher;

public class AdConfig {
    private boolean incentivized;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }
}
