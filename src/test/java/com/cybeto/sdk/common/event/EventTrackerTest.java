/*
 * Exercises the event tracker against a local backend server. Events are stored only when tracking
 * and their category are both enabled, flushes post batches and delete what was sent, and a failed
 * post leaves events stored. setUp enables only the offering category with a 3600-second flush
 * interval, so within a test an unforced flush sends only once a batch is full.
 */
package com.cybeto.sdk.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybeto.sdk.common.BackendClient;
import com.cybeto.sdk.common.DatabaseManager;
import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.SendTimer;
import com.cybeto.sdk.common.tracking.EventCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.List;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private BackendServer backend;
    private DatabaseManager store;
    private EventTracker tracker;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        store = new DatabaseManager(RuntimeEnvironment.getApplication());
        tracker = new EventTracker(RuntimeEnvironment.getApplication(), store,
                new BackendClient(backend.getEventsUrl(), "device-1", false), new SendTimer(), "app-1");
        tracker.setEnabled(true);
        tracker.setEnabledCategories(EnumSet.of(EventCategory.OFFERING));
        tracker.setPublisherId("publisher-1");
        // Because the interval is long, the unforced flushes below depend on batch size alone.
        tracker.setFlushIntervalSeconds(3600);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Reads back what the tracker has persisted, through the same database manager.
     */
    private List<TrackingEvent> stored() {
        return store.execute(new LoadEventsTask(tracker));
    }

    @Test
    public void storesOnlyWhenTrackingAndCategoryEnabled() {
        tracker.trackOpen("game-1");
        // Only the first open is expected back: the reward event is not stored, and game-3 is
        // tracked after tracking is switched off.
        tracker.trackRewardEarned(new Reward("game-2", 10, 7), 1);
        tracker.setEnabled(false);
        tracker.trackOpen("game-3");

        List<TrackingEvent> events = stored();
        assertEquals(1, events.size());
        assertEquals("OPEN", events.get(0).getType());
        assertEquals("game-1", events.get(0).getAdvertiserId());
    }

    @Test
    public void flushSendsBatchesAndWaitsForInterval() {
        // With a batch size of two, the three opens make one full batch plus one left over.
        tracker.setBatchSize(2);
        tracker.trackOpen("a");
        tracker.trackOpen("b");
        tracker.trackOpen("c");

        assertTrue(tracker.flushEvents(true)); // forced: sends a batch of two, one remains
        assertEquals(1, backend.getReceived().size());
        // The sent batch holds b and the remaining event is c, so the batch took the two oldest
        // events, a and b.
        assertTrue(backend.getReceived().get(0).contains("\"advertiserId\":\"b\""));
        assertEquals("c", stored().get(0).getAdvertiserId());

        assertFalse(tracker.flushEvents(false)); // too soon and the batch is not full
        assertEquals(1, backend.getReceived().size());

        // This brings the stored count back to two, filling a batch.
        tracker.trackOpen("d");
        assertFalse(tracker.flushEvents(false)); // the batch is full: sends the rest
        assertEquals(2, backend.getReceived().size());
        // Both remaining events were sent, so nothing is left in storage.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void failedPostKeepsEvents() {
        // Closing the server first makes the post fail.
        backend.close();
        tracker.trackOpen("a");
        assertFalse(tracker.flushEvents(true));
        // The unsent event stays stored for a later flush.
        assertEquals(1, stored().size());
    }
}
