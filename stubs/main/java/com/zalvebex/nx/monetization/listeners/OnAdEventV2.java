// Stand-in for the NativeX SDK's ad event listener.
package com.zalvebex.nx.monetization.listeners;

import com.zalvebex.nx.monetization.enums.AdEvent;
import com.zalvebex.nx.monetization.mraid.AdInfo;

public interface OnAdEventV2 {
    void onEvent(AdEvent eventType, AdInfo adInfo, String errorMessage);
}
