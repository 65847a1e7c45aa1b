/*
 * Database callback that writes one tracking event through the tracker's event DAO and returns
 * null; EventTracker.storeEvent queues it for each accepted event.
 */
package com.cybeto.sdk.common.event;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.db.DatabaseCallback;

class InsertEventTask implements DatabaseCallback {
	final EventTracker tracker;
	final TrackingEvent event;

	InsertEventTask(EventTracker tracker, TrackingEvent event) {
        this.tracker = tracker;
		this.event = event;
	}

    @Override
	public Object execute(SQLiteDatabase db) {
		return insertEvent(db);
	}

    public Void insertEvent(SQLiteDatabase db) {
		tracker.eventStore.getEventDao().insert(db, event);
		return null;
	}
}
