/*
 * Extends SQLiteOpenHelper with the name and version it was opened with, kept for getters, and a
 * transaction runner that hands the writable database to a DatabaseCallback.
 */
package com.cybeto.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
    public static final String ID_COLUMN = "_id";

    private final String name;
    private final int version;

    public BaseDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.name = name;
        this.version = version;
    }

    /**
     * Synchronized on the helper, so concurrent callers' transactions run one at a time; returns
     * whatever the callback returned, which may be null.
     */
    public synchronized <T> T transaction(DatabaseCallback<T> callback) {
        T result = null;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            result = callback.execute(db);
            // Reached only if execute returns normally; an exception skips this, so endTransaction
            // in the finally block rolls the changes back and the exception propagates to the
            // caller.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Returns the database name.
     *
     * @return The database name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the database version.
     *
     * @return The database version
     */
    public int getVersion() {
        return version;
    }
}
