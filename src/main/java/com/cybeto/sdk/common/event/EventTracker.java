/*
 * Turns typed tracking calls into stored events and later posts them to the backend in batches.
 * Every track method funnels through addEventBasic, addEventWithExtras and addEventIfEnabled. The
 * last of these drops the event unless tracking is enabled and its category is allowed, and
 * otherwise queues an InsertEventTask. flushEvents loads all stored events with LoadEventsTask and
 * weighs batch size, the last send time held in SendTimer and a force flag. sendEvents then posts
 * one batch and deletes it through DeleteEventsTask. Role and client id stay NONE and null until
 * setAdvertiserId or setPublisherId is called.
 */
package com.cybeto.sdk.common.event;

import android.content.Context;
import android.os.Build;

import com.cybeto.sdk.common.BackendClient;
import com.cybeto.sdk.common.DatabaseManager;
import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.SendTimer;
import com.cybeto.sdk.common.tracking.EventCategory;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;

import java.util.List;
import java.util.Set;

public class EventTracker {
	private static final String LOG_TAG = EventTracker.class.getName();
	private static final int DEFAULT_BATCH_SIZE = 100;

	/**
	 * Package-private so the database tasks can reach the event DAO through the tracker.
	 */
	final DatabaseManager eventStore;
	/**
	 * Shared with DeleteEventsTask, which writes the last send time that flushEvents reads back.
	 */
	final SendTimer sendTimer;
	private final Context context;
	private final BackendClient backendClient;

	/**
	 * Computed once at construction and copied into every event.
	 */
	private final boolean rooted;
	private int batchSize;
	/**
	 * While null, no category matches, so nothing is recorded.
	 */
	private Set<EventCategory> enabledCategories;
	/**
	 * With zero, the default, the interval check holds a flush back only if the stored send time
	 * lies in the future.
	 */
	private int flushIntervalSeconds;
	/**
	 * Defaults to false, so no event is stored until setEnabled(true) is called.
	 */
	private boolean enabled;
	private String publisherId;
	private String advertiserId;
	private String sessionId;
	/**
	 * Holds whichever of advertiserId or publisherId was set most recently.
	 */
	private String clientId;
	private final String appId;
	private Role role;

	private String appVersion;
	private String sdkVersion;

	public enum Role {
		NONE, ADVERTISER, PUBLISHER
	}

	public enum EventType {
		CLIENT_EARN, CLIENT_EARN_FAILED, CLIENT_CLAIM, CLIENT_CLAIM_FAILED, CLIENT_SERVICE_CREATE_FAILED, CLIENT_SERVICE_FAILED, IMPRESSION, IMPRESSION_GW, IMPRESSION_GW_CLOSE, IMPRESSION_GW_BUTTON, IMPRESSION_APP, OPEN, CLICK_URL_FAILED, CLIENT_GMS_FAILED, CLIENT_ADVERTISER_SESSION, CLIENT_PUBLISHER_SESSION, VIDEO_PREQUALIFICATION_WATCHED, VIDEO_PREQUALIFICATION_START, VIDEO_PREQUALIFICATION_FAILED, VIDEO_PREQUALIFICATION_MUTE, VIDEO_PREQUALIFICATION_FULLSCREEN, VIDEO_PREQUALIFICATION_REPLAY,
	}

	/**
	 * A failed version lookup is only logged, leaving appVersion null in every event; the SDK
	 * version is fixed.
	 */
	public EventTracker(Context context, DatabaseManager store, BackendClient backendClient, SendTimer sendTimer, String appId) {
		this.batchSize = DEFAULT_BATCH_SIZE;
		this.role = Role.NONE;
		this.context = context;
		this.eventStore = store;
		this.backendClient = backendClient;
		this.rooted = Utils.isRooted();
		this.sendTimer = sendTimer;
		this.appId = appId;
		try {
			this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (Exception e) {
			Logger.debug(LOG_TAG, "Failed to get app version" + e.getMessage());
		}
		this.sdkVersion = "2.1";
	}

	public void setEnabledCategories(Set<EventCategory> enabledCategories) {
		this.enabledCategories = enabledCategories;
	}

	public void setFlushIntervalSeconds(int flushIntervalSeconds) {
		this.flushIntervalSeconds = flushIntervalSeconds;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setAdvertiserId(String advertiserId) {
		// Setting the advertiser id overwrites role and clientId, so if both setters run, the
		// later call wins.
		this.advertiserId = advertiserId;
		this.role = Role.ADVERTISER;
		this.clientId = advertiserId;
	}

	public void setPublisherId(String publisherId) {
		// Like setAdvertiserId, this replaces role and clientId wholesale.
		this.publisherId = publisherId;
		this.role = Role.PUBLISHER;
		this.clientId = publisherId;
	}

	/**
	 * Reward complete events
	 */
	public void trackRewardEarned(Reward reward, long impressionIdLong) {
		// The rewarded app is the subject and the advertiser id the object; the caller's
		// impression id passes straight through.
		String type = EventType.CLIENT_EARN.toString();
		EventCategory category = EventCategory.REWARD;
		String subjectId = reward.getAppId();
		String objectId = advertiserId;
		long bee7ProductId = 0;
		int bee7Points = reward.getBee7Points();
		String extra = "";
		long startTs = 0;
		String extra2 = "";
		addEventBasic(type, category, subjectId, objectId, bee7ProductId, bee7Points, extra, startTs, extra2, impressionIdLong);
	}

	public void trackRewardEarnFailed(Reward reward, String errorCode, long impressionIdLong) {
		String type = EventType.CLIENT_EARN_FAILED.toString();
		EventCategory category = EventCategory.REWARD;
		String subjectId = reward.getAppId();
		String objectId = advertiserId;
		long bee7ProductId = 0;
		int bee7Points = reward.getBee7Points();
		String extra = errorCode;
		long startTs = 0;
		String extra2 = "";
		addEventBasic(type, category, subjectId, objectId, bee7ProductId, bee7Points, extra, startTs, extra2, impressionIdLong);
	}

	public void trackAdvertiserSession(String appId, long start, long duration) {
		// Duration travels in the product-id argument and the start time in startTs, the same
		// layout the publisher session methods use.
		addEventBasic(EventType.CLIENT_ADVERTISER_SESSION.toString(), EventCategory.ADVERTISER_SESSION, appId, advertiserId, duration, 0, "", start, "", 0);
	}

	public void trackRewardClaimed(Reward reward, boolean newPrice) {
		// Subject and object are the reverse of the earn events: the publisher is the subject and
		// the reward's app the object. The campaign id fills the impression-id argument, and extra
		// holds the text "true" or "false".
		String type = EventType.CLIENT_CLAIM.toString();
		EventCategory category = EventCategory.REWARD;
		String subjectId = publisherId;
		String objectId = reward.getAppId();
		long bee7ProductId = 0;
		int bee7Points = reward.getBee7Points();
		String extra = String.valueOf(newPrice);
		long startTs = 0;
		String extra2 = "";
		addEventBasic(type, category, subjectId, objectId, bee7ProductId, bee7Points, extra, startTs, extra2, reward.getCampaignId());
	}

	/**
	 * The reward may be null.
	 */
	public void trackRewardClaimFailed(Reward reward, String errorCode) {
		// Each reward field is guarded, so a null reward yields an empty object id, zero points
		// and zero campaign id instead of throwing.
		addEventBasic(EventType.CLIENT_CLAIM_FAILED.toString(), EventCategory.REWARD, publisherId, reward != null ? reward.getAppId() : "", 0,
				reward != null ? reward.getBee7Points() : 0, errorCode, 0, "", reward != null ? reward.getCampaignId() : 0);
	}

	public void trackImpression(String appId, long webEventId, long bee7CampaignId, String referrer, long bee7OfferId, String referrerId) {
		// The campaign id goes in the product-id argument, the web event id in startTs, the
		// referrer id in extra and the offer id in the impression-id argument.
		addEventBasic(EventType.IMPRESSION.toString(), EventCategory.OFFERING, publisherId, appId, bee7CampaignId, 0, referrerId, webEventId, referrer, bee7OfferId);
	}


	public void trackImpressionDetailed(String appId, int depth, int wordCount, long webEventId, String referrer, long referralId, String referrerId, int lastInteractionType, int interactionsCount) {
		// Calls addEventIfEnabled directly because it is the only path that supplies real
		// interaction, depth and word-count values; the wrappers pass -1 for them. Unlike
		// trackImpression, the web event id goes in the product-id argument.
		addEventIfEnabled(
				EventType.IMPRESSION.toString(),
				EventCategory.OFFERING,
				publisherId,
				appId,
				webEventId,
				0, // bee7Points
				referrerId, // extra
				0, // startTs
				referrer, // extra2
				referralId, // impressionId
				"", // extra3
				"", // extra4
				lastInteractionType, // lastInteractionType
				interactionsCount, // interactionsCount
				depth, // depth
				wordCount); // wordCount
	}

	public void trackVideoPrequalificationWatched(String appId, int watchPercentage, long webEventId, String referrer, long position) {
		// The watch percentage is carried in startTs and the playback position in the
		// impression-id argument.
		addEventBasic(EventType.VIDEO_PREQUALIFICATION_WATCHED.toString(), EventCategory.VIDEO_PREQUALIFICATION, publisherId, appId, webEventId, 0, "", watchPercentage, referrer, position);
	}

	public void trackVideoPrequalificationStart(String appId, String referrer, long position) {
		addEventBasic(EventType.VIDEO_PREQUALIFICATION_START.toString(), EventCategory.VIDEO_PREQUALIFICATION_EXTRAS, publisherId, appId, 0, 0, "", 0, referrer, position);
	}

	public void trackVideoPrequalificationFailed(String appId, String reason, String referrer, long position) {
		addEventBasic(EventType.VIDEO_PREQUALIFICATION_FAILED.toString(), EventCategory.VIDEO_PREQUALIFICATION_EXTRAS, publisherId, appId, 0, 0, reason, 0, referrer, position);
	}

	public void trackVideoPrequalificationMute(String appId, boolean muteOn, String referrer, long position) {
		// The mute state is encoded in startTs as 1 for on and 0 for off.
		addEventBasic(EventType.VIDEO_PREQUALIFICATION_MUTE.toString(), EventCategory.VIDEO_PREQUALIFICATION_EXTRAS, publisherId, appId, 0, 0, "", muteOn ? 1 : 0, referrer, position);
	}

	public void trackVideoPrequalificationFullscreen(String appId, String referrer, long position) {
		addEventBasic(EventType.VIDEO_PREQUALIFICATION_FULLSCREEN.toString(), EventCategory.VIDEO_PREQUALIFICATION_EXTRAS, publisherId, appId, 0, 0, "", 0, referrer, position);
	}

	public void trackVideoPrequalificationReplay(String appId, String referrer, long position) {
		addEventBasic(EventType.VIDEO_PREQUALIFICATION_REPLAY.toString(), EventCategory.VIDEO_PREQUALIFICATION_EXTRAS, publisherId, appId, 0, 0, "", 0, referrer, position);
	}


	public void trackImpressionGateway() {
		addEventBasic(EventType.IMPRESSION_GW.toString(), EventCategory.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
	}

	public void trackImpressionGatewayClose() {
		addEventBasic(EventType.IMPRESSION_GW_CLOSE.toString(), EventCategory.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
	}

	public void trackImpressionGatewayButton() {
		addEventBasic(EventType.IMPRESSION_GW_BUTTON.toString(), EventCategory.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
	}

	public void trackImpressionApp() {
		addEventBasic(EventType.IMPRESSION_APP.toString(), EventCategory.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
	}

	public void trackOpen(String appId) {
		addEventBasic(EventType.OPEN.toString(), EventCategory.OFFERING, publisherId, appId, 0, 0, "", 0, "", 0);
	}

	public void trackFirstOpen(String appId) {
		// Uses the same OPEN type as trackOpen; the only difference is 1 instead of 0 in the
		// product-id argument.
		addEventBasic(EventType.OPEN.toString(), EventCategory.OFFERING, publisherId, appId, 1, 0, "", 0, "", 0);
	}

	public void trackClientServiceCreateFailed(String errorCode) {
		addEventBasic(EventType.CLIENT_SERVICE_CREATE_FAILED.toString(), EventCategory.CLIENT_SERVICE, publisherId, "", 0, 0, errorCode, 0, "", 0);
	}

	public void trackClientServiceFailed(String errorCode) {
		addEventBasic(EventType.CLIENT_SERVICE_FAILED.toString(), EventCategory.CLIENT_SERVICE, publisherId, "", 0, 0, errorCode, 0, "", 0);
	}

	public void trackClickUrlFailed(String appId, String referrer, long referralId, String failedUrl, int responseCode, String errorMessage, String errorClass) {
		// The HTTP response code rides in the points argument and the failed URL in extra. The
		// error message and class fill extra3 and extra4, which only this path sets.
		addEventWithExtras(EventType.CLICK_URL_FAILED.toString(), EventCategory.CLICK_URL, publisherId, appId, 0, responseCode, failedUrl, 0, referrer, referralId, errorMessage, errorClass);
	}

	public void trackPublisherSession(long start, long duration) {
		addEventBasic(EventType.CLIENT_PUBLISHER_SESSION.toString(), EventCategory.PUBLISHER_SESSION, publisherId, "", duration, 0, "", start, "", 0);
	}

	public void trackPublisherAdvertiserSession(String appId, long start, long duration) {
		addEventBasic(EventType.CLIENT_ADVERTISER_SESSION.toString(), EventCategory.PUBLISHER_SESSION, publisherId, appId, duration, 0, "", start, "", 0);
	}

	/* Logic handling */

	private void addEventBasic(String type, EventCategory category, String subjectId, String objectId, long bee7ProductId, int bee7Points, String extra, long startTs, String extra2,
			long impressionId) {
		// Fills extra3 and extra4 with empty strings for callers that have no extra data.
		addEventWithExtras(type, category, subjectId, objectId, bee7ProductId, bee7Points, extra, startTs, extra2, impressionId, "", "");
	}

	private void addEventWithExtras(String type, EventCategory category, String subjectId, String objectId, long bee7ProductId, int bee7Points, String extra, long startTs,
			String extra2, long impressionId, String extra3, String extra4) {
		// -1 marks the four interaction metrics as not supplied.
		addEventIfEnabled(type, category, subjectId, objectId, bee7ProductId, bee7Points, extra, startTs, extra2, impressionId, extra3, extra4, -1, -1, -1, -1);
	}

	private void addEventIfEnabled(String type, EventCategory category, String subjectId, String objectId, long bee7ProductId, int bee7Points, String extra, long startTs, String extra2,
			long impressionId, String extra3, String extra4, int lastInteractionType, int interactionsCount, int depth, int wordCount) {
		// Both checks apply on every call, so changing enabled or the category set takes effect
		// for the next event.
		if (enabled && enabledCategories != null && enabledCategories.contains(category)) {
			// 0 = offline, 1 = online without broadband, 2 = broadband
			int interfaceType = Utils.isOnline(context) ? Utils.isBroadbandNetwork(context) ? 2 : 1 : 0;
			try {
				long timestamp = System.currentTimeMillis();
				// The constructor's argument order differs from this method's: extra3 comes early,
				// points become a string, and extra4 precedes extra2. Any exception here,
				// including from the device id lookup, loses the event with only a debug log.
				TrackingEvent trackingEvent = new TrackingEvent(interfaceType, rooted, timestamp, category.toString(), type, backendClient.getDeviceId(), appId, subjectId, objectId, extra3, "", sessionId, clientId, appVersion, sdkVersion, Build.VERSION.RELEASE,
						Build.MODEL, String.valueOf(bee7Points), extra, startTs, bee7ProductId, extra4, extra2, impressionId, lastInteractionType, interactionsCount, depth, wordCount);
				storeEvent(trackingEvent);
			}
			catch (Exception e) {
				Logger.debug(LOG_TAG, "Failed to add event: " + e.getMessage());
			}
		}
	}

	private void storeEvent(TrackingEvent trackingEvent) {
		eventStore.execute(new InsertEventTask(this, trackingEvent));
		Logger.debug(LOG_TAG, "Added event {0}", trackingEvent);
	}

	public boolean flushEvents(boolean forceFlush) {
		// A null result means loading failed, and the flush reports false without sending.
		List<TrackingEvent> allEvents = eventStore.execute(new LoadEventsTask(this));
		if (allEvents == null) {
			return false;
		}
		else {
			// Example: a 30-second interval becomes 30000 ms.
			int flushIntervalMillis = flushIntervalSeconds * 1000;

			int batchTimeoutMillis = 60 * 1000;

			// In short-interval mode the configured interval is replaced by the fixed 60000 ms.
			if (backendClient.useShortFlushInterval()) {
				flushIntervalMillis = batchTimeoutMillis;
			}

			long fetchedAt = sendTimer.getLastEventsSentTime();
			// Example: last send at T with a 300000 ms interval, checked at T+120000, is still too
			// soon. With 40 events, a batch size of 100 and no force flag, nothing is sent.
			boolean tooSoon = (fetchedAt + flushIntervalMillis) > System.currentTimeMillis();
			// Any one condition suffices: a full batch is waiting, the interval has elapsed, or
			// the caller forces it.
			boolean maySend = allEvents.size() >= batchSize || !tooSoon || forceFlush;
			if (!maySend) {
				return false;
			}
			else {
				return sendEvents(allEvents);
			}
		}
	}

	private boolean sendEvents(List<TrackingEvent> allEvents) {
		Logger.debug(LOG_TAG, "Sending events to backend...");
		boolean sent;
		List<TrackingEvent> trackingEvents;
		// With an empty store nothing is posted and the send timer is left unchanged.
		if (allEvents.size() == 0) {
			Logger.debug(LOG_TAG, "Not sending events; no new events");
			sent = false;
		}
		else {
			if (allEvents.size() > batchSize) {
				// Only the first batchSize events are taken. Example: 250 stored with a batch of
				// 100 posts the first 100, and the other 150 stay for later flushes.
				trackingEvents = allEvents.subList(0, batchSize);
			}
			else {
				trackingEvents = allEvents;
			}
			
			if (Logger.isDebugLevel()) {
				Logger.debug(LOG_TAG, "* Got {0} new events", trackingEvents.size());
				for (TrackingEvent trackingEvent : trackingEvents) {
					Logger.debug(LOG_TAG, "* {0}", trackingEvent);
				}
			}
			
			try {
				// Posting comes before deleting, so if the post throws, the delete is skipped and
				// the events stay stored for the next flush.
				backendClient.postEvents(trackingEvents, appId, role.toString(), false);
				// sent takes DeleteEventsTask's result, so after a successful post it is true only
				// when the loaded list was larger than the batch.
				sent = eventStore.execute(new DeleteEventsTask(this, trackingEvents, allEvents));
				Logger.debug(LOG_TAG, "* New events deleted");
				Logger.debug(LOG_TAG, "Events sent successfully");
			}
			catch (Exception e) {
				sent = false;
				Logger.warn(LOG_TAG, e, "Did not send events to backend");
			}
		}
		return sent;
	}
}
