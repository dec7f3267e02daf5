/*
 * Checks a related row's paging. A MenuItem2 without a next action makes fetchNextEvents return
 * false. A row whose item has a next link to the local app server fetches once, even when asked
 * twice, and tells its observer of one range inserted from position 0 on the main thread.
 * Robolectric's main looper and real time are driven together until the observer fires.
 */
package com.cisco.veop.client.models.actionmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.MenuItem2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuCategory_16_9Test {

    @Test
    public void aRelatedRowFetchesTheEventsOfItsNextLinkOnceAndAddsThemOnTheMainThread() throws Exception {
        // a row the server gives no next link has nothing more to fetch
        final MenuItem2 last = new MenuItem2();
        last.setActionKey("row-without-next");
        assertFalse(new MenuCategory_16_9(null, last, new UxItemController(last)).fetchNextEvents());

        final AppServer server = AppServer.start();
        try {
            final MenuItem2 item = new MenuItem2();
            // The action named "next" is what gives this row something to fetch, unlike the row
            // above, whose item has no actions. Its start is the current time.
            item.actions.add(new ActionRequest(null, "http://127.0.0.1:" + AppServer.PORT + "/ctap/channel/events?channel=101&start="
                    + System.currentTimeMillis(), "GET", "next"));
            item.setActionKey("row-with-next");
            final MenuCategory_16_9 row = new MenuCategory_16_9(null, item, new UxItemController(item));
            final List<String> inserted = new ArrayList<>();
            row.registerObserver(new ObjectAdapter.DataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted.add(positionStart + "+" + itemCount + (Looper.myLooper() == Looper.getMainLooper() ? " on the main thread" : ""));
                }
            });
            // The second call comes before any reply can arrive, so the single insert asserted
            // below shows that a fetch already under way is not started again.
            row.fetchNextEvents();
            row.fetchNextEvents();

            final long end = System.currentTimeMillis() + 20000;
            while (inserted.isEmpty()) {
                assertTrue("nothing inserted", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            // The insert must cover every event the row now holds, counted from position 0. A
            // further second of main-looper time then shows that no later insert follows.
            assertTrue(row.getCount() > 0);
            assertEquals("0+" + row.getCount() + " on the main thread", inserted.get(0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, inserted.size());
        } finally {
            server.stop();
        }
    }
}
