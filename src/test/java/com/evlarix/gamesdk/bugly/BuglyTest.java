/*
 * Checks that a Lua exception passed to Bugly is stored as one new row in the t_cr table of
 * Bugly's database. It also checks that Bugly's test crash throws a RuntimeException with the
 * expected message prefix.
 */
package com.evlarix.gamesdk.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evlarix.wuhuarou.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Bugly starts once per JVM and keeps the first app's database, so this class holds one test.
 */
public class BuglyTest extends AppTest {
    /**
     * Opens the database read-only for each count and closes it again, so no handle stays open
     * while Bugly writes.
     */
    private static long crashRows(Context context) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("bugly_db_").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "t_cr");
        } finally {
            db.close();
        }
    }

    @Test
    public void luaExceptionIsStoredAndTestCrashThrows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long before = crashRows(context);
        Bugly.reportLuaException("main.lua:12: attempt to index a nil value\nstack traceback:\n\tmain.lua:12: in main chunk");
        // The row is written in the background, so this polls up to 100 times at 100 ms, ten
        // seconds in all; after a timeout the assertion below fails.
        for (int i = 0; i < 100 && crashRows(context) == before; i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 1, crashRows(context));

        RuntimeException crash = assertThrows(RuntimeException.class, Bugly::testJavaCrash);
        assertTrue(crash.getMessage().startsWith("This Crash create for Test!"));
    }
}
