/*
 * Checks how ScreenDataManager fetches screens from a LocalServer that answers canned replies by
 * path. One test makes an asynchronous request, whose listener receives the parsed ScreenData. The
 * other makes synchronous loads, where HTTP failures come back as exceptions. Each test registers
 * its replies first, then builds ActionRequests from server.url(...). tearDown stops the server
 * after every test.
 */
package com.cisco.veop.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.data.screen.ActionContext;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = VeopApplication.class)
public class ScreenRequestTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * server.
     */
    private final LocalServer server = new LocalServer();

    public ScreenRequestTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLinkFetchesItsScreenFromTheServer() throws Exception {
        // The reply's link carries the target KGrid, which the last assertion reads back from the
        // parsed actions.
        server.answer("/ctap/init", 200, "{\"screen\": \"KHub\", \"links\": [{\"trigger\": \"validate\", \"target\": \"KGrid\"}]}");
        // The query string is part of the url; the first recorded request shows it kept as is,
        // together with the POST body.
        final ActionRequest init = new ActionRequest(null, server.url("/ctap/init?apiVersion=4.0.0"), "POST", "init");
        init.setBody("{\"device\": \"stb\"}");

        // The one-element array lets the anonymous listener hand the parsed screen back to the
        // test.
        final ScreenData[] screen = {null};
        // The latch is released on success and on failure alike. A failure therefore does not
        // leave await waiting out its full timeout; it shows up later as a null screen.
        final CountDownLatch done = new CountDownLatch(1);
        ScreenDataManager.getInstance().requestScreenData(init, ScreenType2.UNKNOWN, new ScreenDataListener() {
            @Override
            public void onScreenDataAvailable(ScreenData data) {
                screen[0] = data;
                done.countDown();
            }

            @Override
            public void onScreenDataException(Exception e) {
                // Counting down here too means a failed request still ends the wait. screen[0]
                // then stays null, and the getScreenName assertion fails with a
                // NullPointerException.
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // The server records each request as its method, target and body joined by spaces.
        assertEquals("POST /ctap/init?apiVersion=4.0.0 {\"device\": \"stb\"}", server.requests.get(0));
        assertEquals("KHub", screen[0].getScreenName());
        assertEquals("KGrid", screen[0].actions.get(0).getTarget());
    }

    @Test
    public void anErrorStatusIsReportedAndAnErrorScreenComesWithIt() throws Exception {
        // The body is a JSON string that holds escaped JSON, not an object; the exception must
        // carry it back verbatim.
        server.answer("/busy", 503, "\"{\\\"error\\\":{\\\"source\\\":\\\"pps\\\"}}\"");
        server.answer("/down", 503, "");
        // A 404 whose body is a screen is expected to come back as an
        // ActionContext.ActionException, not a ResponseCache.HttpException. Its payload then
        // parses into that screen.
        server.answer("/gone", 404, "{\"screen\": \"KError\", \"data\": {\"DATA\": {\"items\": [{\"name\": \"reloadModel\"}]}}}");

        try {
            ScreenDataManager.getInstance().loadScreenData(new ActionRequest(null, server.url("/busy"), "GET", ""), ScreenType2.HUB);
            // Reached only if loadScreenData returned normally. The AssertionError is not caught
            // by the HttpException handler below, so it fails the test.
            throw new AssertionError("no error");
        } catch (ResponseCache.HttpException e) {
            assertEquals(503, e.statusCode);
            assertEquals("\"{\\\"error\\\":{\\\"source\\\":\\\"pps\\\"}}\"", e.body);
        }
        // a reply without a body reports its status all the same
        try {
            ScreenDataManager.getInstance().loadScreenData(new ActionRequest(null, server.url("/down"), "GET", ""), ScreenType2.HUB);
            throw new AssertionError("no error");
        } catch (ResponseCache.HttpException e) {
            assertEquals(503, e.statusCode);
            assertEquals("", e.body);
        }
        try {
            ScreenDataManager.getInstance().loadScreenData(new ActionRequest(null, server.url("/gone"), "GET", ""), ScreenType2.HUB);
            throw new AssertionError("no error");
        } catch (ActionContext.ActionException e) {
            final ScreenData error = new ScreenData(e.getPayload());
            assertEquals("KError", error.getScreenName());
            // The DATA entry is expected to parse as a MenuData holding the single reloadModel
            // item.
            assertEquals(1, ((com.cisco.veop.platform.model.MenuData) error.data.get("DATA")).items.size());
        }
    }
}
