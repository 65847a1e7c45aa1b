package com.cybeto.sdk.common.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * An interface to be implemented for executing code in a transaction.
 * @param <T> The return type
 * @see BaseDatabaseHelper#transaction(DatabaseCallback)
 */
public interface DatabaseCallback<T> {
    T execute(SQLiteDatabase db);
}
