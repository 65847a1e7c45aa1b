/*
 * Database callback run after a batch has been posted: it removes the posted events from the
 * store, records the send time on the shared timer, and tells the caller whether the loaded list
 * held more than the batch.
 */
package com.cybeto.sdk.common.event;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.db.DatabaseCallback;

import java.util.List;

class DeleteEventsTask implements DatabaseCallback {
	final EventTracker tracker;
	final List allEvents;
	final List sentEvents;

	DeleteEventsTask(EventTracker tracker, List sentEvents, List eventList) {
        this.tracker = tracker;
        this.sentEvents = sentEvents;
		this.allEvents = eventList;
	}

    @Override
	public Object execute(SQLiteDatabase db) {
		return deleteSentEvents(db);
	}

    // Returns true when more events remain than were sent
    public Boolean deleteSentEvents(SQLiteDatabase db) {
		tracker.eventStore.getEventDao().delete(db, sentEvents);
		// The timer value is what flushEvents reads to decide whether the flush interval has
		// passed, so stamping it here restarts that wait after every delete.
		tracker.sendTimer.setLastEventsSentTime(System.currentTimeMillis());
		// Example: 150 loaded and 100 sent gives 150 > 100, so true; when the whole list was sent,
		// the sizes match and the result is false.
		return allEvents.size() > sentEvents.size();
	}
}
