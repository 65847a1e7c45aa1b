package com.cybeto.sdk.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.common.util.Preconditions;
import com.cybeto.sdk.common.util.Utils;

/**
 * Table for storing key/value pairs.
 * The values have a redherring value, which is an SHA-1 encoded value used to check if the value
 * has been overwritten. The encoding is a combination of the value itself together with a salt.
 * * key
 * * value (may be null)
 * * redherring value, null if value has no text
 */
public class KeyValueTable {
    private static final String KEY_COLUMN = "key";
    private static final String VALUE_COLUMN = "value";
    private static final String REDHERRING_COLUMN = "redherring";
    private static final String[] COLUMNS = {KEY_COLUMN, VALUE_COLUMN, REDHERRING_COLUMN};

    private final String tableName;
    private final String salt;

    public KeyValueTable(String tableName, String salt) {
        this.tableName = tableName;
        this.salt = salt;
    }

    /**
     * Puts a key/value pair in the database.
     *
     * @param db The database
     * @param key The key
     * @param value The value to store or null. If value is null the redherring value will also be null.
     */
    public void put(SQLiteDatabase db, String key, String value) {
        // Create the redherring value
        String redherringValue = Utils.hasText(value) ? Utils.encodeToSha1(value + salt) : null;

        // Store in the database
        ContentValues row = new ContentValues();
        row.put(KEY_COLUMN, key);
        row.put(VALUE_COLUMN, value);
        row.put(REDHERRING_COLUMN, redherringValue);
        db.replaceOrThrow(tableName, null, row);
    }

    /**
     * Get the value associated to the key.
     *
     * @param db The database to read from
     * @param key The key
     * @param checkRedherring True if to check the redherring value of the value, false otherwise
     * @return A pair, where pair.first is the value and pair.second is true if the redherring value
     * matches the value or the value has no text, false otherwise (null if checkRedherring is false);
     * null if the key was not found
     */
    public Pair<String, Boolean> get(SQLiteDatabase db, String key, boolean checkRedherring) {
        Pair<String, Boolean> result = null;
        Cursor c = db.query(tableName, COLUMNS, KEY_COLUMN+"=?", new String[] {key}, null, null, null);
        try {
            if (c != null && c.moveToFirst()) { // Only take the first result
                Preconditions.checkState(c.isLast(), "More than one row found");
                String value = c.getString(c.getColumnIndexOrThrow(VALUE_COLUMN));
                Boolean isValueIntact = null;
                if (checkRedherring) {
                    if (Utils.hasText(value)) {
                        String storedRedherringHash = c.getString(c.getColumnIndexOrThrow(REDHERRING_COLUMN));
                        String redherringHash = Utils.encodeToSha1(value + salt);
                        isValueIntact = redherringHash.equals(storedRedherringHash);
                    } else {
                        isValueIntact = true;
                    }
                }
                result = new Pair<String, Boolean>(value, isValueIntact);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Delete a key from the database.
     *
     * @param db The database
     * @param key The key to delete
     */
    public void remove(SQLiteDatabase db, String key) {
        db.delete(tableName, KEY_COLUMN + " = ?", new String[] {String.valueOf(key)});
    }

    /**
     * Creates the table in the database.
     *
     * @param db The database
     */
    public void createTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(tableName);
        sb.append(" (");
        sb.append(KEY_COLUMN);
        sb.append(" STRING PRIMARY KEY, ");
        sb.append(VALUE_COLUMN);
        sb.append(" TEXT, ");
        sb.append(REDHERRING_COLUMN);
        sb.append(" TEXT)");
        db.execSQL(sb.toString());
    }
}
