// Stand-in for the NativeX SDK's ad events (an ad network that can't be had here).
package com.zalvebex.nx.monetization.enums;

public enum AdEvent {
    ALREADY_FETCHED, FETCHED, NO_AD, DISPLAYED, DISMISSED, VIDEO_COMPLETED, USER_NAVIGATES_OUT_OF_APP, ERROR
}
