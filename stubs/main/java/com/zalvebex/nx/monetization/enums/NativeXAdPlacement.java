// Stand-in for the NativeX SDK's ad placements: the one NativeXAdAdapter uses.
package com.zalvebex.nx.monetization.enums;

public enum NativeXAdPlacement {
    Level_Completed
}
