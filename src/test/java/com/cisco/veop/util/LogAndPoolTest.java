/*
 * Exercises two utilities: Log2's level filtering and listener dispatch, and ObjectPool's growth,
 * duplicate handling and trimming. The Log2 test changes process-wide state, a registered listener
 * and the level. tearDown undoes both by closing the listeners and restoring VERBOSE, so later
 * tests do not inherit them.
 */
package com.cisco.veop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class LogAndPoolTest {
    @After
    public void tearDown() {
        Log2.closeListeners();
        Log2.setLevel(Log2.LogLevel.VERBOSE);
    }

    @Test
    public void log2HandsListenersOnlyTheEnabledLevelsAndRecyclesTheRecords() {
        final List<String> seen = new ArrayList<>();
        final List<LogRecord> records = new ArrayList<>();
        Log2.addListener(new Log2.BaseLogListener("test") {
            public void onRecord(LogRecord record) {
                seen.add(record.getTag() + ":" + record.getLevel());
                records.add(record);
            }

            public void onException(LogRecord record) {
                seen.add("exception:" + record.getLevel());
            }

            public void flush() {
            }
        });
        // At INFO the debug call below is filtered out, while info, error and the exception all
        // reach the listener.
        Log2.setLevel(Log2.LogLevel.INFO);
        Log2.debug("quiet", "not logged");
        Log2.info("boot", "logged");
        Log2.error("fail", "", "", "File.java", "12", "logged too");
        // Arrives through onException rather than onRecord, at ERROR level.
        Log2.logException(new IllegalStateException("x"));

        assertEquals(3, seen.size());
        assertEquals("boot:INFO", seen.get(0));
        assertEquals("fail:ERROR", seen.get(1));
        assertEquals("exception:ERROR", seen.get(2));
        // a dispatched record was finished: it is back in the pool, emptied
        assertNull(records.get(0).getTag());
    }

    @Test
    public void objectPoolCreatesMinSizeAtOnceAndTrimsToMaxSize() {
        final int[] created = {0};
        // Minimum 3, maximum 4: the first acquire creates 3 instances at once and hands one out.
        final ObjectPool<Object> pool = new ObjectPool<>(3, 4, new ObjectPool.Factory<Object>() {
            public Object newInstance() {
                created[0]++;
                return new Object();
            }
        });
        final Object first = pool.acquire();
        assertEquals(3, created[0]);
        pool.acquire();
        pool.acquire();
        assertEquals(3, created[0]);
        // The fourth acquire finds the pool empty and creates another batch of 3. One is handed
        // out and 2 stay pooled, making 6 created in all.
        pool.acquire();
        assertEquals(6, created[0]);
        assertEquals(2, pool.pool.size());

        pool.release(first);
        // Releasing the same instance twice leaves one entry: 2 + 1 = 3.
        pool.release(first);
        assertEquals(3, pool.pool.size()); // one entry per instance

        final List<Object> many = new ArrayList<>();
        for (int i = 0; i < 10; i++) many.add(new Object());
        pool.releaseAll(many);
        // While trim-on-return is off, releaseAll keeps all 10: 3 + 10 = 13.
        assertEquals(13, pool.pool.size());
        pool.setTrimOnReturn(true);
        // Turning trimming on cuts the pool down to the maximum of 4 at once.
        assertEquals(4, pool.pool.size());
        pool.release(new Object());
        // With trimming on, a release beyond the maximum is dropped, so the size stays 4.
        assertEquals(4, pool.pool.size());
    }
}
