/*
 * Opens the SQLite file cybeto.db at version 1 through BaseDatabaseHelper and, when the database
 * is first created, makes the events table through its one EventDao. Callers run work through
 * execute, which hands the callback to the helper's transaction and casts the result to the
 * caller's type.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.db.BaseDatabaseHelper;
import com.cybeto.sdk.common.db.DatabaseCallback;
import com.cybeto.sdk.common.event.EventDao;

public class DatabaseManager extends BaseDatabaseHelper {
    private static final String DATABASE_NAME = "cybeto.db";
    private static final int DATABASE_VERSION = 1;

    private final EventDao eventDao = new EventDao();

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        eventDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @SuppressWarnings("unchecked")
    public <T> T execute(DatabaseCallback callback) {
        return (T) transaction(callback);
    }

    public EventDao getEventDao() {
        return eventDao;
    }
}
