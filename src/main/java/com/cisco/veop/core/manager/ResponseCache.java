package com.cisco.veop.core.manager;

import android.net.Uri;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.HttpNetwork;
import com.cisco.veop.util.TaskRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends the app's requests through the network that can handle them (HTTP and HTTPS:
 * {@link HttpNetwork}) and keeps the cached replies of cacheable GET requests.
 */
public class ResponseCache {

    /** Who sends a request. */
    public enum ConnectionType {
        SDK
    }

    /** A network: it runs the requests it can handle, one task per request. */
    public interface Network {
        boolean canHandle(Request request);

        /**
         * The caller must give back each task it obtains with releaseTask; execute does so in a
         * finally block.
         */
        Response obtainTask();

        void releaseTask(Response task);
    }

    /** The task that runs one request on its network. */
    public interface Response {
        Network getNetwork();

        void execute(Request request);
    }

    /** What a request tells about its progress. */
    public interface Listener {
        /** @return true to go on with the request */
        boolean onConnectionStart(Request request);

        void onConnectionResponse(Request request, Map<String, String> headers, int status);

        void onConnectionComplete(Request request, InputStream input);

        void onConnectionFailed(Request request, IOException exception);

        void onConnectionCanceled(Request request);
    }

    /** A listener that takes the reply as a file. */
    public interface FileListener extends Listener {
        void onConnectionComplete(Request request, Uri file);
    }

    /** A listener that overrides only what it needs. */
    public abstract static class ResponseListener implements Listener {
        @Override
        public boolean onConnectionStart(Request request) {
            return true;
        }

        @Override
        public void onConnectionResponse(Request request, Map<String, String> headers, int status) {
        }

        @Override
        public void onConnectionComplete(Request request, InputStream input) {
        }

        @Override
        public void onConnectionFailed(Request request, IOException exception) {
        }

        @Override
        public void onConnectionCanceled(Request request) {
        }
    }

    /** A reply whose status is not a success: the status, the body and the headers. */
    public static class HttpException extends IOException {
        /**
         * The message holds only the status, for example "HTTP 404"; read the body and headers
         * from the fields.
         */
        public final int statusCode;
        public final String body;
        public final HashMap<String, String> headers;

        public HttpException(int statusCode, String body, HashMap<String, String> headers) {
            super("HTTP " + statusCode);
            this.statusCode = statusCode;
            this.body = body;
            this.headers = headers;
        }
    }

    public static class Request {
        public enum RequestMethod {
            GET,
            POST,
            PUT,
            DELETE,
            HEAD
        }

        public String url;
        public RequestMethod method = RequestMethod.GET;
        public Map<String, String> headers = new HashMap<>();
        public byte[] body;
        /**
         * With cacheable set, cacheTtl decides how long the reply is kept.
         */
        public boolean cacheable;
        /** With cacheable: 0 keeps the reply for ever, more keeps it that many ms. */
        public long cacheTtl;
        /** Connect and read timeout, in ms. */
        public int timeout = 30000;
        public boolean followRedirects = true;
        public Listener listener;
        /**
         * This is volatile because reset sets it from one thread while the task reads it on
         * another without a lock.
         */
        private volatile boolean canceled;
        /**
         * This flag is guarded by the request's own lock and is only read or written inside
         * checkDelivery.
         */
        private boolean delivered;

        public static Request fromUrl(String url) {
            final Request request = new Request();
            request.url = url;
            return request;
        }

        public static Request create(String url, Map<String, String> headers) {
            final Request request = fromUrl(url);
            // Null headers leave the request with an empty map, never a null one.
            if (headers != null) {
                request.headers.putAll(headers);
            }
            return request;
        }

        /** A POST request with that body. */
        public static Request create(String url, byte[] body, Map<String, String> headers) {
            final Request request = create(url, headers);
            request.method = RequestMethod.POST;
            request.body = body;
            return request;
        }

        public boolean isCanceled() {
            return canceled;
        }

        /**
         * Whether the listener is to hear of the request; the final delivery (the reply, or the
         * failure) is made once.
         */
        public synchronized boolean checkDelivery(boolean finalDelivery) {
            // A request with no listener is never delivered, so callers that go on to call the
            // listener need no null check.
            if (listener == null || delivered) {
                return false;
            }
            // Calls that are not final return true any number of times; after the first final
            // call, every call returns false.
            if (finalDelivery) {
                delivered = true;
            }
            return true;
        }
    }

    /** The cached replies that expire: their file path and when they expire. */
    public static class Cache {
        /**
         * Maps a key to the absolute time in ms at which it expires. Entries are dropped only by
         * clear.
         */
        private final Map<String, Long> expiries = new HashMap<>();

        public synchronized boolean contains(String key) {
            final Long expiry = expiries.get(key);
            // The entry counts as expired from the expiry time on; for example, an expiry of 1500
            // is present at 1499 but not at 1500.
            return expiry != null && expiry > System.currentTimeMillis();
        }

        public synchronized void put(String key, long ttl) {
            // Put at time 1000 with a ttl of 500, the entry expires at 1500.
            expiries.put(key, System.currentTimeMillis() + ttl);
        }

        synchronized void clear() {
            expiries.clear();
        }
    }

    private static ResponseCache instance;
    /**
     * The cache is static, so it is shared by every caller of getCache.
     */
    private static final Cache cache = new Cache();

    private final List<Network> networks = new ArrayList<>();
    /**
     * Holds the requests now executing, so that reset can reach them. Lock on the set itself
     * before using it.
     */
    private final Set<Request> running = new HashSet<>();

    public static synchronized ResponseCache getInstance() {
        if (instance == null) {
            instance = new ResponseCache();
        }
        return instance;
    }

    private ResponseCache() {
        // Networks are tried in the order added, and the first one whose canHandle accepts the
        // request runs it.
        networks.add(new HttpNetwork());
    }

    public static Cache getCache() {
        return cache;
    }

    /** The file that holds the cached reply of the url. */
    public static String toCachePath(String url) {
        // For the url "a" the hash is 97, so the name is "61_1". A null url throws.
        return VeopApplication.getSharedInstance().getVeopCachePath() + File.separator + "responses"
                + File.separator + Integer.toHexString(url.hashCode()) + "_" + url.length();
    }

    /**
     * Cancels the requests under way and forgets the cached replies.
     */
    public void reset() {
        // Requests are only marked here; nothing is interrupted and no listener is called, so
        // tasks must check isCanceled.
        synchronized (running) {
            for (Request request : running) {
                request.canceled = true;
            }
        }
        // Only the expiry map is cleared, so contains then returns false for every key.
        cache.clear();
    }

    /**
     * Runs the request on the calling thread; the listener hears of it before this returns.
     */
    public void execute(Request request, ConnectionType type, Listener listener) {
        // This replaces any listener already set on the request.
        request.listener = listener;
        Network network = null;
        for (Network candidate : networks) {
            if (candidate.canHandle(request)) {
                network = candidate;
                break;
            }
        }
        if (network == null) {
            // There is no network, so this is the final delivery; a later final delivery for the
            // same request is dropped.
            if (request.checkDelivery(true)) {
                listener.onConnectionFailed(request, new IOException("no network for " + request.url));
            }
            return;
        }
        synchronized (running) {
            // The request is added before its task runs, so a reset during the run can cancel it.
            running.add(request);
        }
        final Response task = network.obtainTask();
        try {
            // Exceptions from the task reach the caller, but the task is still released and the
            // request removed.
            task.execute(request);
        } finally {
            network.releaseTask(task);
            synchronized (running) {
                running.remove(request);
            }
        }
    }

    /**
     * Runs the request on a worker thread.
     */
    public void load(final Request request, final ConnectionType type, final Listener listener) {
        // Returns at once; the listener then hears of the request on the worker thread.
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                ResponseCache.this.execute(request, type, listener);
            }
        });
    }
}
