package com.cisco.veop.errorhandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = VeopApplication.class)
public class ParentalControlScheduleTest {
    private final HttpServer server;

    public ParentalControlScheduleTest() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String event(String title, long start, int rating) {
        return "{\"id\": \"" + title + "\", \"title\": \"" + title + "\", \"startTime\": " + start
                + ", \"duration\": 3600000, \"extendedParams\": {\"EVENT_EXTENDED_PARAMS_PARENTAL_RATING\": " + rating + "}}";
    }

    @Test
    public void theScheduleTheServerNamesAtInitGivesTheEventOnAir() throws Exception {
        final long now = System.currentTimeMillis();
        final String body = "{\"data\": {\"EVENT_LIST\": {\"events\": [" + event("past", now - 7200000, 0) + ", "
                + event("onAir", now - 600000, 16) + ", " + event("next", now + 3000000, 18) + "]}}}";
        server.createContext("/ctap/schedule", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                final byte[] reply = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                final OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        final ParentalControlManager manager = new ParentalControlManager();
        assertNull(manager.getCachedEvent());

        final ActionRequest scheduleLink = new ActionRequest(ActionManager.ACTION_EVENT_SCHEDULE_CACHE,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/ctap/schedule", "GET", "");
        manager.handleScheduleResponse(Collections.singletonList(scheduleLink));

        // the schedule loads on a worker thread
        for (int i = 0; i < 200 && manager.getSchedule().events.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(3, manager.getSchedule().events.size());
        assertEquals("onAir", manager.getCachedEvent().getTitle());

        manager.stop();
        assertNull(manager.getCachedEvent());
    }
}
