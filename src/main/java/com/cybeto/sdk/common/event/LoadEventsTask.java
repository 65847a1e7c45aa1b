/*
 * Database callback that reads every stored tracking event through the tracker's DAO;
 * EventTracker.flushEvents treats a null result as nothing to send.
 */
package com.cybeto.sdk.common.event;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.db.DatabaseCallback;

import java.util.List;

class LoadEventsTask implements DatabaseCallback {
	final EventTracker tracker;

	LoadEventsTask(EventTracker tracker) {
        this.tracker = tracker;
	}

    @Override
	public Object execute(SQLiteDatabase db) {
		return loadEvents(db);
	}

    public List loadEvents(SQLiteDatabase db) {
		return tracker.eventStore.getEventDao().loadAll(db);
	}
}
