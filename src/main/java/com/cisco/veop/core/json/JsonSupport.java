package com.cisco.veop.core.json;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.core.util.JsonUtil;
import com.fasterxml.jackson.core.JsonGenerator;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The milestones service for test automation. Once started on a port, it answers JSON requests
 * (POST, {"method": name, "params": [...]}) with the registered method's JSON, or with
 * {"error": message}; its own request, getMilestones, describes what is on the screen as JSON
 * (name, action type, position and size of the views). While it is not started, getInstance() is
 * null and the views write no milestones.
 */
public class JsonSupport {

    /** The request that the service answers itself: the milestones of the screen, as one JSON array. */
    public static final String REQUEST_ID_GET_MILESTONES = "getMilestones";

    public static class JsonException extends Exception {
        public JsonException(Exception cause) {
            super(cause);
        }
    }

    /** A remote request of the milestones service: its params (a JSON array) in, its JSON answer out. */
    public interface Method {
        String executeWithParams(Object params) throws JsonException;
    }

    /** Hears the answer of a request's operation: its JSON, or its error. */
    public interface Listener {
        void onResult(String result);

        void onResult(JsonException error);
    }

    /** Stores the answer in the request's slots and wakes the request waiting on its lock. */
    public static class ListenerImpl implements Listener {
        private final Object lock;
        private final String[] results;
        private final JsonException[] errors;

        public ListenerImpl(Object lock, String[] results, JsonException[] errors) {
            this.lock = lock;
            this.results = results;
            this.errors = errors;
        }

        @Override
        public void onResult(String result) {
            synchronized (lock) {
                results[0] = result;
                lock.notifyAll();
            }
        }

        @Override
        public void onResult(JsonException error) {
            synchronized (lock) {
                errors[0] = error;
                lock.notifyAll();
            }
        }
    }

    /** A request whose params are a list: helpers to check and read them, and to run its operation. */
    public abstract static class ParamsMethod implements Method {

        /** @return the params as a list of at least count values */
        protected static List<Object> checkConvertParams(Object params, int count) throws JsonException {
            if (!(params instanceof List) || ((List<?>) params).size() < count) {
                throw new JsonException(new IllegalArgumentException("expected " + count + " params: " + params));
            }
            @SuppressWarnings("unchecked")
            final List<Object> list = (List<Object>) params;
            return list;
        }

        protected static String getStringParam(List<Object> params, int index) throws JsonException {
            if (index >= params.size() || params.get(index) == null) {
                throw new JsonException(new IllegalArgumentException("no param " + index));
            }
            return String.valueOf(params.get(index));
        }

        /**
         * Runs the operation on the main thread and waits until it gives its answer to its listener.
         *
         * @return the answer's JSON
         * @throws JsonException the operation's error
         */
        protected static String execute(Runnable op, Object lock, String[] results, JsonException[] errors)
                throws JsonException {
            synchronized (lock) {
                new Handler(Looper.getMainLooper()).post(op);
                while (results[0] == null && errors[0] == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new JsonException(e);
                    }
                }
            }
            if (errors[0] != null) {
                throw errors[0];
            }
            return results[0];
        }
    }

    /** What describes itself in the milestones: the screen, a content view, an overlay. */
    public interface Milestones {
        void enumerateMilestones(JsonGenerator g, Rect origin) throws JsonException;
    }

    /** Scratch space for View.getLocationOnScreen. */
    public static final int[] sLocationOnScreen = new int[2];

    private static JsonSupport instance;

    private final Map<String, Method> methods = new ConcurrentHashMap<>();
    private final AsyncServer server = new AsyncServer("milestones");
    private final AsyncHttpServer httpServer = new AsyncHttpServer();

    public static JsonSupport getInstance() {
        return instance;
    }

    /** Starts the service on the port: getMilestones asks the screen for its milestones. */
    public static JsonSupport start(int port, final Milestones screen) {
        final JsonSupport json = new JsonSupport();
        json.register(REQUEST_ID_GET_MILESTONES, new ParamsMethod() {
            @Override
            public String executeWithParams(Object params) throws JsonException {
                final Object lock = new Object();
                final String[] results = {null};
                final JsonException[] errors = {null};
                final Listener listener = new ListenerImpl(lock, results, errors);
                final Runnable op = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final StringWriter w = new StringWriter();
                            final JsonGenerator g = JsonUtil.getMapper().createGenerator(w);
                            g.writeStartArray();
                            screen.enumerateMilestones(g, new Rect());
                            g.writeEndArray();
                            g.close();
                            listener.onResult(w.toString());
                        } catch (Exception e) {
                            listener.onResult(e instanceof JsonException ? (JsonException) e : new JsonException(e));
                        }
                    }
                };
                return execute(op, lock, results, errors);
            }
        });
        json.httpServer.post("/", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                try {
                    final Map<?, ?> body = JsonUtil.getMapper().readValue(String.valueOf(request.getBody().get()), Map.class);
                    final Method method = json.methods.get(String.valueOf(body.get("method")));
                    if (method == null) {
                        throw new JsonException(new IllegalArgumentException("no method " + body.get("method")));
                    }
                    response.send("application/json", method.executeWithParams(body.get("params")));
                } catch (Exception e) {
                    response.code(500).send(new JSONObject(Collections.singletonMap("error", e.getMessage())));
                }
            }
        });
        json.httpServer.listen(json.server, port);
        instance = json;
        return json;
    }

    /** Answers the requests named so with the method. */
    public void register(String name, Method method) {
        methods.put(name, method);
    }

    public void stop() {
        httpServer.stop();
        server.stop();
        instance = null;
    }

    /** Describes the views of the layout that a user can act on; a view that describes itself writes its own. */
    public void write(View layout, JsonGenerator g, Rect origin) {
        try {
            writeViews(layout, g, origin);
        } catch (JsonException e) {
            // the description ends where writing failed
        }
    }

    private void writeViews(View view, JsonGenerator g, Rect origin) throws JsonException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Milestones) {
            ((Milestones) view).enumerateMilestones(g, origin);
            return;
        }
        if (view.isClickable() || view.isFocusable()) {
            enumerateView(view, g, origin);
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeViews(group.getChildAt(i), g, origin);
            }
        }
    }

    /** Describes one view: its name, action type, position on the screen and size. */
    public void enumerateView(View view, JsonGenerator g, Rect origin) throws JsonException {
        view.getLocationOnScreen(sLocationOnScreen);
        try {
            g.writeStartObject();
            g.writeStringField("name", view.getClass().getSimpleName());
            g.writeStringField("action_type", "tap");
            g.writeNumberField("x_pos", sLocationOnScreen[0] - (origin != null ? origin.left : 0));
            g.writeNumberField("y_pos", sLocationOnScreen[1] - (origin != null ? origin.top : 0));
            g.writeNumberField("width", view.getWidth());
            g.writeNumberField("height", view.getHeight());
            g.writeEndObject();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }
}
