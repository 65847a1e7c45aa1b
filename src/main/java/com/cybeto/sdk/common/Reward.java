/*
 * Immutable value holding an app id, a point amount and a campaign id; the tracker receives one
 * when a reward is claimed.
 */
package com.cybeto.sdk.common;

public class Reward {
    private final String appId;
    private final int bee7Points;
    private final long campaignId;

    public Reward(String appId, int bee7Points, long campaignId) {
        this.appId = appId;
        this.bee7Points = bee7Points;
        this.campaignId = campaignId;
    }

    public String getAppId() {
        return appId;
    }

    public int getBee7Points() {
        return bee7Points;
    }

    public long getCampaignId() {
        return campaignId;
    }
}
