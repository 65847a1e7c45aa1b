// Stand-in for the Vungle publisher SDK's ad settings (the real SDK can't be had here): the plain ad plays the same, rewarded or not.
package com.vungle.publisher;

public class AdConfig {
    public void setIncentivized(boolean incentivized) {
    }
}
