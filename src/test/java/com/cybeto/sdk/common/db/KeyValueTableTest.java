/*
 * Checks a salted key-value table inside one database transaction. Values round-trip, an integrity
 * flag reports whether a stored value still matches, and removed keys read as null.
 */
package com.cybeto.sdk.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import com.cybeto.sdk.common.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueTableTest {

    @Test
    public void putGetTamperCheckAndRemove() {
        final KeyValueTable table = new KeyValueTable("kv", "salt");
        new DatabaseManager(RuntimeEnvironment.getApplication()).transaction(db -> {
            table.createTable(db);
            table.put(db, "points", "100");
            table.put(db, "empty", null);
            // With checking on, the second member is true for an untouched value. With checking
            // off, it is null rather than false.
            assertEquals(Pair.create("100", true), table.get(db, "points", true));
            assertEquals(Pair.create("100", (Boolean) null), table.get(db, "points", false));
            // A null value can be stored and still passes the check.
            assertEquals(Pair.create((String) null, true), table.get(db, "empty", true));

            // Writing the column directly bypasses put. The check now reports false, while the
            // changed value is still returned.
            db.execSQL("UPDATE kv SET value = '999' WHERE key = 'points'");
            assertEquals(Pair.create("999", false), table.get(db, "points", true));

            table.remove(db, "points");
            assertNull(table.get(db, "points", true));
            // The transaction callback has to return a value; null is enough here.
            return null;
        });
    }
}
