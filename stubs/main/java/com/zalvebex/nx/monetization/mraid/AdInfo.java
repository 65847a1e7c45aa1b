// Stand-in for the NativeX SDK's ad info: the placement that an event is about.
package com.zalvebex.nx.monetization.mraid;

import com.zalvebex.nx.monetization.enums.NativeXAdPlacement;

public class AdInfo {
    private final NativeXAdPlacement placement;

    public AdInfo(NativeXAdPlacement placement) {
        this.placement = placement;
    }

    public NativeXAdPlacement getPlacement() {
        return placement;
    }
}
