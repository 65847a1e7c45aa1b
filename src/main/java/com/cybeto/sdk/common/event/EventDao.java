/*
 * Persists tracking events in one SQLite table, where the autoincrement id serves as each event's
 * sequence number. insert stores the event's JSON and writes the new id back into the event.
 * loadAll rebuilds events in id order and restores each id. delete removes rows by those ids, so
 * an event must come from insert or loadAll before it can be deleted.
 */
package com.cybeto.sdk.common.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.db.BaseDatabaseHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores tracking events, each as its JSON under the sequence number that the database gives it.
 */
public class EventDao {
    private static final String TABLE = "events";
    private static final String EVENT_COLUMN = "event";

    private final Gson gson = new Gson();

    public void createTable(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id, even after rows are deleted, so sequence numbers keep
        // rising.
        db.execSQL("CREATE TABLE " + TABLE + " (" + BaseDatabaseHelper.ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + EVENT_COLUMN + " TEXT NOT NULL)");
    }

    public void insert(SQLiteDatabase db, TrackingEvent event) {
        ContentValues row = new ContentValues();
        row.put(EVENT_COLUMN, gson.toJson(event));
        // The JSON is made before the id is assigned, so the stored text holds the event's earlier
        // sequence number; loadAll overwrites it from the row id.
        event.setSequenceNumber(db.insertOrThrow(TABLE, null, row));
    }

    public List<TrackingEvent> loadAll(SQLiteDatabase db) {
        List<TrackingEvent> events = new ArrayList<TrackingEvent>();
        // Ordering by id returns events in the order they were inserted.
        Cursor c = db.query(TABLE, new String[] {BaseDatabaseHelper.ID_COLUMN, EVENT_COLUMN}, null, null, null, null, BaseDatabaseHelper.ID_COLUMN);
        try {
            while (c.moveToNext()) {
                TrackingEvent event = gson.fromJson(c.getString(1), TrackingEvent.class);
                event.setSequenceNumber(c.getLong(0));
                events.add(event);
            }
        } finally {
            c.close();
        }
        return events;
    }

    public void delete(SQLiteDatabase db, List<TrackingEvent> events) {
        for (TrackingEvent event : events) {
            // There is one delete per event; an event whose id has no row deletes nothing.
            db.delete(TABLE, BaseDatabaseHelper.ID_COLUMN + " = ?", new String[] {String.valueOf(event.getSequenceNumber())});
        }
    }
}
