/*
 * Builds an EventTracker from a real DatabaseManager, a BackendClient aimed at a local
 * BackendServer and a fresh SendTimer, then enables it for two categories. It calls four track
 * methods, flushes, and prints the flush result and the number of posts the server received.
 */
package com.cybeto.sdk;

import com.cybeto.sdk.common.BackendClient;
import com.cybeto.sdk.common.DatabaseManager;
import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.SendTimer;
import com.cybeto.sdk.common.event.EventTracker;
import com.cybeto.sdk.common.tracking.EventCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

import standin.BackendServer;

/**
 * Plays the SDK core's part: tracks a few events, flushes them to the backend stand-in on a loopback port,
 * and prints what the backend received.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingExample {

    @Test
    public void trackAndFlush() throws Exception {
        // The try-with-resources closes the server once both counts have been printed.
        try (BackendServer backend = new BackendServer()) {
            // The client posts to the server's own events URL; false is the flag that
            // useShortFlushInterval later reports.
            BackendClient client = new BackendClient(backend.getEventsUrl(), "device-1", false);
            EventTracker tracker = new EventTracker(RuntimeEnvironment.getApplication(),
                    new DatabaseManager(RuntimeEnvironment.getApplication()), client, new SendTimer(), "crossfire");
            tracker.setEnabled(true);
            // Only OFFERING and REWARD are enabled here, which is why the publisher-session call
            // below falls outside them.
            tracker.setEnabledCategories(EnumSet.of(EventCategory.OFFERING, EventCategory.REWARD));
            tracker.setPublisherId("publisher-1");

            tracker.trackImpressionGateway();
            tracker.trackOpen("game-7");
            tracker.trackRewardClaimed(new Reward("game-7", 50, 1001L), true);
            tracker.trackPublisherSession(System.currentTimeMillis(), 60000); // category not enabled: not tracked

            // flushEvents is called with true and its return value is printed as is; the count
            // after it shows how many postEvents requests actually arrived.
            System.out.println("flushEvents(true) -> " + tracker.flushEvents(true));
            System.out.println("backend received " + backend.getReceived().size() + " post(s)");
        }
    }
}
