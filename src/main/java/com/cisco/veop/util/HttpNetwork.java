package com.cisco.veop.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import com.cisco.veop.core.manager.ResponseCache;

public class HttpNetwork implements ResponseCache.Network {

    private SSLSocketFactory sslSocketFactory = null;
    private HostnameVerifier hostnameVerifier = null;

    /**
     * Tasks are reused instead of created per request: obtainTask takes one from this pool and
     * releaseTask returns it.
     */
    private final ObjectPool<HttpTask> taskPool = new ObjectPool<>(10, 100, HttpTask.class);

    public HttpNetwork() {
    }

    public void setSslSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }

    public void setHostnameVerifier(HostnameVerifier verifier) {
        this.hostnameVerifier = verifier;
    }

    @Override
    public boolean canHandle(ResponseCache.Request request) {
        // A null or empty url returns false before startsWith is reached. Only URLs beginning with
        // an http or https scheme are accepted.
        return !TextUtils.isEmpty(request.url) && (request.url.startsWith("http://") || request.url.startsWith("https://"));
    }

    @Override
    public ResponseCache.Response obtainTask() {
        // The network, socket factory and verifier are set on every acquire, because a pooled task
        // has had reset clear its network and socket factory.
        HttpTask task = taskPool.acquire();
        task.setNetwork(this);
        task.setSslSocketFactory(this.sslSocketFactory);
        task.setHostnameVerifier(this.hostnameVerifier);
        return task;
    }

    @Override
    public void releaseTask(final ResponseCache.Response task) {
        // A Response of any other type is ignored and is neither reset nor returned to the pool.
        if (task instanceof HttpTask) {
            ((HttpTask)task).reset();
            taskPool.release((HttpTask)task);
        }
    }

    /**
     * Move is tried first, and copy runs only when move returns false. Being static and
     * synchronized, transfers from all tasks run one at a time.
     */
    protected static synchronized boolean transferFile(File src, File dst) {
        return FileUtils.move(src, dst) || FileUtils.copy(src, dst);
    }

    public static class HttpTask implements ResponseCache.Response {

        protected ResponseCache.Network network = null;
        protected SSLSocketFactory sslSocketFactory = null;
        private HostnameVerifier hostnameVerifier = null;

        public HttpTask() {
        }

        /**
         * Clears the references set by obtainTask before the task goes back to the pool;
         * obtainTask sets them again on reuse.
         */
        public void reset() {
            this.network = null;
            this.sslSocketFactory = null;
        }

        public void setSslSocketFactory(SSLSocketFactory factory) {
            this.sslSocketFactory = factory;
        }

        public void setHostnameVerifier(HostnameVerifier verifier) {
            this.hostnameVerifier = verifier;
        }

        public void setNetwork(ResponseCache.Network network) {
            this.network = network;
        }

        @Override
        public ResponseCache.Network getNetwork() {
            return this.network;
        }

        @Override
        public void execute(ResponseCache.Request request) {
            final ResponseCache.Listener listener = request.listener;
            // Work proceeds when delivery is off (onConnectionStart is then not called) or when
            // onConnectionStart returns true. If delivery is on and the listener returns false,
            // execute ends without any further callback.
            if (!request.checkDelivery(false) || listener.onConnectionStart(request)) {
                // http
                HttpURLConnection connection = null;

                // temp file holding the response body
                File reply = null;

                // request body stream / response or error stream
                InputStream input = null;
                OutputStream output = null;

                // byte buffer for passing data from input to output
                byte[] buffer = null;
                
                // IOException generated during operation
                IOException e = null;
                
                try {
                    // already cancelled?
                    if (request.isCanceled()) {
                        // The exception is caught below; because the request is canceled, the
                        // listener then gets notifyCanceled rather than a failure.
                        throw new IOException("cancelled");
                    }

                    // first check cache so we can bypass everything if needed
                    if (request.method == ResponseCache.Request.RequestMethod.GET && request.cacheable) {
                        String cacheKey = ResponseCache.toCachePath(request.url);
                        // A cacheTtl of 0 uses the file whenever it exists. A positive ttl also
                        // requires the cache index to contain the key. A negative ttl never reads
                        // from the cache.
                        if (request.cacheTtl == 0 || (request.cacheTtl > 0 && ResponseCache.getCache().contains(cacheKey))) {
                            File cacheFile = new File(cacheKey);
                            if (cacheFile.exists()) {
                                // found it
                                if (request.checkDelivery(false)) {
                                    // A cache hit is reported as status 200 with empty headers.
                                    // The return still runs the finally block, which has nothing
                                    // to release here, but skips the cancel and failure handling
                                    // after it.
                                    listener.onConnectionResponse(request, new HashMap<>(), 200);
                                }
                                deliverFile(listener, request, null, cacheFile);
                                return;
                            }
                        }
                    }

                    // create and initialize connection
                    connection = openConnection(request);

                    // need to send request body to server?
                    if (request.checkDelivery(false) && (request.method == ResponseCache.Request.RequestMethod.POST || request.method == ResponseCache.Request.RequestMethod.PUT)) {

                        // set input stream
                        input = new ByteArrayInputStream(request.body != null ? request.body : "".getBytes());

                        // set output stream
                        output = connection.getOutputStream();

                        // get buffer for transferring data
                        if (buffer == null) {
                            // The 2 KB buffer comes from a shared pool and is handed back in the
                            // finally block, whatever path the method takes.
                            buffer = ByteArrayPool.forSize(2 * 1024).acquire();
                        }

                        // copy data from input to output using buffer
                        int bytesToTransfer = buffer.length;
                        int transferred;
                        // The body is copied in chunks of up to the buffer length until read
                        // returns -1 at end of stream.
                        while ((transferred = input.read(buffer, 0, bytesToTransfer)) != -1) {
                            output.write(buffer, 0, transferred);
                        }

                        // request body sent, close its streams
                        try {
                            input.close();
                        } catch (Exception ignored) {
                        }
                        // Streams are nulled once closed so the finally block does not close them
                        // a second time.
                        input = null;
                        try {
                            output.close();
                        } catch (Exception ignored) {
                        }
                        output = null;
                    }

                    // receive response headers
                    int[] statusCode = {0};
                    HashMap<String, String> headers = new HashMap<>();
                    try {
                        // If reading the headers throws, they are read again. If that retry throws
                        // too, its exception propagates. If the retry yields 401, the first error
                        // is dropped and processing continues with the 401. Any other status
                        // rethrows the first error.
                        readResponseHeaders(request, connection, statusCode, headers);
                    } catch (IOException err) {
                        // retry once
                        readResponseHeaders(request, connection, statusCode, headers);
                        if (statusCode[0] != 401) {
                            throw err;
                        }
                    }

                    // notify listener
                    notifyResponse(listener, request, connection, statusCode[0], headers);

                    // read reply body unless delivery is off or this is a HEAD request
                    if (request.checkDelivery(false) && request.method != ResponseCache.Request.RequestMethod.HEAD) {

                        // get reply body (response / error stream)
                        if (statusCode[0] / 100 == 2 || statusCode[0] == HttpURLConnection.HTTP_MOVED_PERM || statusCode[0] == HttpURLConnection.HTTP_MOVED_TEMP) {
                            // success or redirect (301 or 302): store the body in a temp file
                            reply = FileUtils.createTempFile();
                            input = connection.getInputStream();
                            // The body is streamed to disk instead of memory, so large responses
                            // are not held in a byte array.
                            output = new BufferedOutputStream(new FileOutputStream(reply));
                            if (buffer == null) {
                                // get buffer for transferring data
                                buffer = ByteArrayPool.forSize(2 * 1024).acquire();
                            }
                            int bytesToTransfer = buffer.length;
                            int transferred;
                            while ((transferred = input.read(buffer, 0, bytesToTransfer)) != -1) {
                                output.write(buffer, 0, transferred);
                            }

                            // close streams before handing over the file
                            try {
                                input.close();
                            } catch (Exception ignored) {
                            }
                            input = null;
                            try {
                                output.close();
                            } catch (Exception ignored) {
                            }
                            output = null;

                            // is this GET request cacheable?
                            if (request.method == ResponseCache.Request.RequestMethod.GET && request.cacheable) {
                                String cacheKey = ResponseCache.toCachePath(request.url);
                                File cacheFile = new File(cacheKey);
                                // On a successful transfer, reply is nulled so the cache file is
                                // not deleted at the end. If transfer fails, reply stays set and
                                // is delivered from the temp file below and then deleted.
                                if (transferFile(reply, cacheFile)) {
                                    reply = null;
                                    // A ttl of 0 is not recorded in the index, matching the read
                                    // path, where ttl 0 uses the file without an index lookup.
                                    if (request.cacheTtl > 0) {
                                        ResponseCache.getCache().put(cacheKey, request.cacheTtl);
                                    }

                                    deliverFile(listener, request, connection, cacheFile);
                                }
                            }
                            if (reply != null) {
                                // call listener
                                deliverFile(listener, request, connection, reply);
                            }
                        } else {
                            // read the error stream into a String
                            input = connection.getErrorStream();
                            if (input == null) {
                                // A missing error stream is replaced by an empty one, so the
                                // HttpException below carries an empty body instead of failing on
                                // null.
                                input = new ByteArrayInputStream(new byte[0]);
                            }
                            output = new ByteArrayOutputStream();
                            if (buffer == null) {
                                // get buffer for transferring data
                                buffer = ByteArrayPool.forSize(2 * 1024).acquire();
                            }

                            int bytesToTransfer = buffer.length;
                            while (true) {
                                int i = input.read(buffer, 0, bytesToTransfer);
                                if (i == -1) break;
                                output.write(buffer, 0, i);
                            }

                            // report status, error body and headers as an exception
                            throw new ResponseCache.HttpException(statusCode[0], output.toString(), headers);
                        }
                    }
                } catch (IOException eIO) {
                    e = eIO;
                } catch (Exception eOther) {
                    // Non-IO exceptions are wrapped so that onConnectionFailed always receives an
                    // IOException.
                    e = new IOException(eOther);
                } finally {
                    // safely close stream
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception ignored) {
                        }
                    }

                    // close connection
                    if (connection != null) {
                        connection.disconnect();
                    }

                    // free up buffer
                    if (buffer != null) {
                        // Returned to the same 2 KB pool it was acquired from.
                        ByteArrayPool.forSize(2 * 1024).release(buffer);
                    }
                }

                // handle result
                if (request.isCanceled()) {

                    // call listener
                    notifyCanceled(listener, request);

                } else if (e != null) {

                    // call listener
                    notifyFailure(listener, request, connection, e);

                }

                // remove the temp file unless it was moved into the cache
                if (reply != null) {
                    // Only a temp file that was not moved into the cache is still referenced here,
                    // so cache files survive.
                    reply.delete();
                }
            }
        }

        protected void notifyResponse(ResponseCache.Listener listener, ResponseCache.Request request, HttpURLConnection connection, int statusCode, Map<String, String> headers) {

            // The flag is true only for HEAD requests, the same value that deliverFile,
            // notifyFailure and notifyCanceled pass, since a HEAD request gets no body delivery
            // after this.
            if (request.checkDelivery(request.method == ResponseCache.Request.RequestMethod.HEAD)) {
                // call listener
                listener.onConnectionResponse(request, headers, statusCode);
            }
        }

        protected void deliverFile(ResponseCache.Listener listener, ResponseCache.Request request, HttpURLConnection connection, File file) {
            if (request.checkDelivery(true)) {

                // call listener with simple input stream
                if (listener instanceof ResponseCache.FileListener) {
                    // special handling for file listener
                    ((ResponseCache.FileListener)listener).onConnectionComplete(request, Uri.parse("file://" + file.getAbsolutePath()));
                } else {
                    InputStream input = null;
                    try {
                        input = new FileInputStream(file);
                        listener.onConnectionComplete(request, input);
                    } catch (Exception e) {
                        Log2.logException(e);
                    } finally {
                        // close source file
                        try {
                            if (input != null) {
                                input.close();
                            }
                        } catch (Exception e) {
                            // gracefully ignore
                        }
                    }
                }
            }
        }

        protected void notifyFailure(ResponseCache.Listener listener, ResponseCache.Request request, HttpURLConnection connection, IOException e) {

            if (request.checkDelivery(true)) {
                // call listener
                listener.onConnectionFailed(request, e);
            }
        }

        protected void notifyCanceled(ResponseCache.Listener listener, ResponseCache.Request request) {

            if (request.checkDelivery(true)) {
                // call listener
                listener.onConnectionCanceled(request);
            }
        }

        /**
         * openConnection takes its URL from here rather than reading request.url directly.
         */
        protected String getUrl(ResponseCache.Request request) {
            return request.url;
        }

        protected HttpURLConnection openConnection(ResponseCache.Request request) throws IOException {
            // open connection
            HttpURLConnection connection = (HttpURLConnection) new URL(getUrl(request)).openConnection();

            // The custom SSL factory and verifier are applied only to HTTPS connections and only
            // when set; otherwise the connection keeps its defaults.
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection secureConnection = (HttpsURLConnection)connection;

                if (this.sslSocketFactory != null) {
                    secureConnection.setSSLSocketFactory(this.sslSocketFactory);
                }

                if (this.hostnameVerifier != null) {
                    secureConnection.setHostnameVerifier(this.hostnameVerifier);
                }
            }

            // The same request.timeout value limits both connecting and each read.
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            connection.setInstanceFollowRedirects(request.followRedirects);
            connection.setRequestMethod(request.method.name());

            // add request headers
            for (String header : request.headers.keySet()) {
                connection.setRequestProperty(header, request.headers.get(header));
            }

            // prepare for output
            if (request.method == ResponseCache.Request.RequestMethod.POST || request.method == ResponseCache.Request.RequestMethod.PUT) {
                connection.setDoOutput(true);

                // set content-length header
                connection.setRequestProperty("Content-length", request.body != null ? "" + request.body.length : "0");
            }

            // done
            return connection;
        }

        protected void readResponseHeaders(ResponseCache.Request request, HttpURLConnection connection, int[] statusCode, Map<String, String> headers) throws IOException {
            // receive response headers
            statusCode[0] = connection.getResponseCode();

            // read headers
            Map<String, List<String>> headerMap = connection.getHeaderFields();
            for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
                String field = entry.getKey();
                // All values of one field are combined by ListJoiner.join with ", " as the
                // separator, so each field maps to a single string.
                String value = ListJoiner.join(", ", entry.getValue());

                // copy to result header map
                headers.put(field, value);

                // also copy lowercase
                if (!TextUtils.isEmpty(field)) {
                    // A second lowercase copy lets callers look up "content-type" regardless of
                    // the server's casing. The emptiness check skips the null key that
                    // HttpURLConnection uses for the status line, which would otherwise fail on
                    // toLowerCase.
                    headers.put(field.toLowerCase(), value);
                }
            }
        }
    }
}
