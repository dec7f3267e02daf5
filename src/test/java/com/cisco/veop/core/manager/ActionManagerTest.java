/*
 * Drives the shared ActionManager through triggerAction against a LocalServer. A link with a
 * target screen goes to the app handler without a request, while a link with a URL is fetched with
 * its placeholders filled and the parsed screen is shown. A link the listener handles is not sent,
 * and an HTTP failure reaches the listener. The app handler logs each navigation into a list, and
 * a helper waits on a latch for completion or failure before it runs the main looper.
 */
package com.cisco.veop.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.model.ActionRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = VeopApplication.class)
public class ActionManagerTest {
    /**
     * The server starts in this field initializer, which is why the constructor declares
     * Exception; it is stopped after each test.
     */
    private final LocalServer server = new LocalServer();
    private final List<String> shown = new ArrayList<>();

    public ActionManagerTest() throws Exception {
    }

    @Before
    public void setUp() {
        // The handler is set on the shared instance before each test, so every navigation and
        // client event is logged into shown.
        ActionManager.getInstance().setAppHandler(new ActionManager.AppHandler() {
            @Override
            public void navigateToLink(ActionRequest link) {
                shown.add("link " + link.getTarget());
            }

            @Override
            public void navigateToScreen(String screenName, ScreenData data) {
                shown.add("screen " + screenName);
            }

            @Override
            public void handleClientEvent(ActionRequest event, Map<String, String> params) {
                shown.add("client event " + params);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Performs the trigger and waits until the listener hears it is done, then for the UI. */
    private boolean perform(String trigger, List<ActionRequest> links, Map<String, ?> params, final boolean handleLocally,
                            final List<Object> replies) throws InterruptedException {
        // Either completion or failure counts the latch down, so the wait below ends on both
        // outcomes.
        final CountDownLatch done = new CountDownLatch(1);
        final boolean found = ActionManager.getInstance().triggerAction(trigger, links, params, new ActionManager.ActionListener() {
            @Override
            public void onActionStart() {
            }

            @Override
            public boolean onExecuteAction(String trigger, ActionRequest action) {
                // Returning true means the screen handles the link itself; the second test shows
                // that no request is then sent.
                return handleLocally;
            }

            @Override
            public boolean onPostResponse(ActionRequest action, Object data) {
                replies.add(data);
                // Returning false leaves the reply to the manager, which then navigates; the first
                // test then sees "screen KChannel".
                return false;
            }

            @Override
            public void onActionCompleted(ActionRequest action) {
                done.countDown();
            }

            @Override
            public void onActionFailed(ActionRequest action, Exception exception) {
                replies.add(exception);
                done.countDown();
            }
        });
        // When triggerAction finds no link it returns false and the helper does not wait.
        // Otherwise the latch is awaited for at most 10 seconds and the looper is idled so posted
        // navigation runs.
        if (found) {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found;
    }

    private static ActionRequest link(String trigger, String target, String url) {
        final ActionRequest link = new ActionRequest(null, url, "GET", trigger);
        link.setTarget(target);
        return link;
    }

    @Test
    public void aTriggerPerformsItsLink() throws Exception {
        server.answer("/tune", 200, "{\"screen\": \"KChannel\"}");
        final ActionRequest toMenu = link("validate", "KActionMenu", "");
        final ActionRequest tune = link("channelUp", "", server.url("/tune?channel={logicalChannelNumber}"));
        final List<ActionRequest> links = Arrays.asList(toMenu, tune);
        final List<Object> replies = new ArrayList<>();

        // Trigger lookup ignores case: CHANNELUP finds the link made with channelUp.
        assertSame(tune, ActionManager.getInstance().findAction("CHANNELUP", links));
        assertNull(ActionManager.getInstance().findAction(ActionManager.TRIGGER_DISMISS, links));
        assertFalse(perform(ActionManager.TRIGGER_DISMISS, links, null, false, replies));

        // The validate link has a target and an empty URL, so it navigates to KActionMenu and the
        // server sees no request.
        assertTrue(perform(ActionManager.TRIGGER_VALIDATE, links, null, false, replies));
        assertEquals(Collections.singletonList("link KActionMenu"), shown);
        assertTrue(server.requests.isEmpty());

        assertTrue(perform(ActionManager.TRIGGER_CHANNEL_UP, links, Collections.singletonMap("logicalChannelNumber", 5), false, replies));
        // The placeholder is filled from the params passed to the trigger, 5. The request is
        // recorded as method, URI and an empty body, hence the trailing space.
        assertEquals("GET /tune?channel=5 ", server.requests.get(0));
        assertEquals("KChannel", ((ScreenData) replies.get(0)).getScreenName());
        assertEquals(Arrays.asList("link KActionMenu", "screen KChannel"), shown);
        // the link itself keeps its placeholder for the next time
        assertEquals(server.url("/tune?channel={logicalChannelNumber}"), tune.getUrl());
    }

    @Test
    public void aLinkTheScreenHandlesIsNotSentAndFailuresReachTheListener() throws Exception {
        server.answer("/broken", 500, "oops");
        final List<Object> replies = new ArrayList<>();

        // The listener claims the update link, so nothing is sent and onPostResponse is never
        // called.
        assertTrue(perform("update", Collections.singletonList(link("update", "", server.url("/update"))), null, true, replies));
        assertTrue(server.requests.isEmpty());
        assertTrue(replies.isEmpty());

        assertTrue(perform("hide", Collections.singletonList(link("hide", "", server.url("/broken"))), null, false, replies));
        // The 500 reply fails the action with an HttpException carrying the status, and the app
        // handler is never asked to navigate.
        assertEquals(500, ((ResponseCache.HttpException) replies.get(0)).statusCode);
        assertTrue(shown.isEmpty());
    }
}
