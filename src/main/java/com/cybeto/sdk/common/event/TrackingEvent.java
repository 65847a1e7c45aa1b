/*
 * Holds the fields of one tracking event as a plain mutable bean: the no-arg constructor leaves
 * every field at its Java default, while the full constructor fills all fields but the sequence
 * number and first runs Preconditions.checkNotEmpty on type. Every field has a getter and a setter
 * that read or overwrite it directly with no validation, so that constructor check is the only
 * rule the class applies. The sequence number is set separately through its setter, and toString
 * prints all fields for logging.
 */
package com.cybeto.sdk.common.event;

import com.cybeto.sdk.common.util.Preconditions;

public class TrackingEvent {
    /**
     * Boxed so it can be absent: neither constructor sets it, so it stays null until
     * setSequenceNumber is called, and toString then prints sequenceNumber=null.
     */
    private Long sequenceNumber;
    private int network;
    private boolean rooted;
    /**
     * Stored exactly as the caller passes it; no clock is read here, and the no-arg constructor
     * leaves it 0.
     */
    private long timestamp;
    private String groupId;
    private String type;
    private String platform;
    private String advertisingId;
    private String publisherId;
    private String advertiserId;
    private String parameter5;
    private String data;
    private String reportingId;
    private String appId;
    private String appVersion;
    private String libraryVersion;
    private String osVersion;
    private String deviceModel;
    private String parameter1;
    private String parameter2;
    /**
     * Unlike the String parameter fields, parameter3 and parameter4 are long, so they default to 0
     * rather than null when never set.
     */
    private long parameter3;
    private long parameter4;
    private String parameter6;
    private String servingId;
    private long campaignId;
    /**
     * The four low* ints appear in toString as lo, lu, lx and ly, and default to 0.
     */
    private int lowOffset;
    private int lowUsage;
    private int lowX;
    private int lowY;


    /**
     * Skips the type check, leaving type and all other String fields null, numeric fields 0 and
     * rooted false until setters fill them.
     */
    public TrackingEvent() {}

    /**
     * Parameters follow the field declaration order minus sequenceNumber; many adjacent ones share
     * a type (String, long, int), so swapped arguments still compile and land in the wrong field.
     */
    public TrackingEvent(int network, boolean rooted,
                         long timestamp, String groupId, String type, String platform, String advertisingId,
                         String publisherId, String advertiserId, String parameter5, String data,
                         String reportingId, String appId, String appVersion, String libraryVersion, String osVersion,
                         String deviceModel, String parameter1, String parameter2, long parameter3, long parameter4,
                         String parameter6, String servingId, long campaignId,
                         int lowOffset, int lowUsage, int lowX, int lowY) {
        // Calls Object's constructor explicitly, with the same effect as the implicit call.
        super();
        // Runs before any assignment, so if the check throws, the constructor ends before a single
        // field is set and no event is returned.
        Preconditions.checkNotEmpty(type, "type must not be empty");

        // Each argument is copied straight into the field of the same name with no trimming or
        // null checks, so null Strings other than type are kept as null.
        this.network = network;
        this.rooted = rooted;
        this.timestamp = timestamp;
        this.groupId = groupId;
        this.type = type;
        this.platform = platform;
        this.advertisingId = advertisingId;
        this.publisherId = publisherId;
        this.advertiserId = advertiserId;
        this.parameter5 = parameter5;
        this.data = data;
        this.reportingId = reportingId;
        this.appId = appId;
        this.appVersion = appVersion;
        this.libraryVersion = libraryVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        this.parameter3 = parameter3;
        this.parameter4 = parameter4;
        this.parameter6 = parameter6;
        this.servingId = servingId;
        this.campaignId = campaignId;

        // lo, lu, lx and ly fields
        this.lowOffset = lowOffset;
        this.lowUsage = lowUsage;
        this.lowX = lowX;
        this.lowY = lowY;
    }

    /**
     * May return null; unboxing the result into a long without a null check throws
     * NullPointerException.
     */
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Accepts null, which returns the event to having no sequence number.
     */
    public void setSequenceNumber(Long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    /**
     * False when built with the no-arg constructor and never set.
     */
    public boolean isRooted() {
        return rooted;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getType() {
        return type;
    }

    /**
     * Unlike the full constructor, this setter does not check the value, so null or empty types
     * are stored as given.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String getParameter5() {
        return parameter5;
    }

    public void setParameter5(String parameter5) {
        this.parameter5 = parameter5;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReportingId() {
        return reportingId;
    }

    public void setReportingId(String reportingId) {
        this.reportingId = reportingId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLibraryVersion() {
        return libraryVersion;
    }

    public void setLibraryVersion(String libraryVersion) {
        this.libraryVersion = libraryVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getParameter1() {
        return parameter1;
    }

    public void setParameter1(String parameter1) {
        this.parameter1 = parameter1;
    }

    public String getParameter2() {
        return parameter2;
    }

    public void setParameter2(String parameter2) {
        this.parameter2 = parameter2;
    }

    public long getParameter3() {
        return parameter3;
    }

    public void setParameter3(long parameter3) {
        this.parameter3 = parameter3;
    }

    public long getParameter4() {
        return parameter4;
    }

    public void setParameter4(long parameter4) {
        this.parameter4 = parameter4;
    }

    public String getParameter6() {
        return parameter6;
    }

    public void setParameter6(String parameter6) {
        this.parameter6 = parameter6;
    }

    public String getServingId() {
        return servingId;
    }

    public void setServingId(String servingId) {
        this.servingId = servingId;
    }

    /**
     * Returns 0 if neither the full constructor nor setCampaignId supplied a value.
     */
    public long getCampaignId() {
        return campaignId;
    }

    /**
     * Overwrites the constructor's value; no range is checked, so negative ids are stored too.
     */
    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public int getLowOffset() {
        return lowOffset;
    }

    public void setLowOffset(int lowOffset) {
        this.lowOffset = lowOffset;
    }

    public int getLowUsage() {
        return lowUsage;
    }

    public void setLowUsage(int lowUsage) {
        this.lowUsage = lowUsage;
    }

    public int getLowX() {
        return lowX;
    }

    public void setLowX(int lowX) {
        this.lowX = lowX;
    }

    public int getLowY() {
        return lowY;
    }

    public void setLowY(int lowY) {
        this.lowY = lowY;
    }

    @Override
    public String toString() {
        // Lists every field, including sequenceNumber; most labels are field names, but
        // libraryVersion, osVersion and deviceModel print as lv, osv and dm, and the low* fields
        // as lo, lu, lx and ly.
        return "TrackingEvent [sequenceNumber=" + sequenceNumber
                + ", network=" + network + ", rooted=" + rooted
                + ", timestamp=" + timestamp + ", groupId=" + groupId 
                + ", type=" + type + ", platform=" + platform
                + ", advertisingId=" + advertisingId + ", publisherId=" + publisherId
                + ", advertiserId=" + advertiserId + ", parameter5="
                + parameter5 + ", data=" + data + ", reportingId="
                + reportingId + ", appId=" + appId
                + ", appVersion=" + appVersion + ", lv="
                + libraryVersion + ", osv=" + osVersion + ", dm="
                + deviceModel + ", parameter1=" + parameter1
                + ", parameter2=" + parameter2 + ", parameter3=" + parameter3
                + ", parameter4=" + parameter4 + ", parameter6=" + parameter6
                + ", servingId=" + servingId
                + ", campaignId=" + campaignId
                + ", lo=" + lowOffset + ", lu=" + lowUsage + ", lx=" + lowX + ", ly=" + lowY + "]";
    }

}
