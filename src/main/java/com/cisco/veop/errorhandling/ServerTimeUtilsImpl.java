package com.cisco.veop.errorhandling;

import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.time.ServerTimeUtils;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.io.IOException;
import java.io.InputStream;

/**
 * The clock synchronised with the app server: start() asks the server's time
 * (GET {base}time, answered with {"time": milliseconds since the epoch}) and keeps the offset
 * to the device's clock, then tells the listeners whether that worked.
 */
public class ServerTimeUtilsImpl extends ServerTimeUtils {
    private volatile String baseUrl;
    /** Counts the starts and stops: a sync reports only if no stop or start came after it began. */
    private int generation;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public synchronized void start() {
        final int sync = ++generation;
        final String url = baseUrl + "time";
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                final long[] serverTime = {0};
                final long sent = System.currentTimeMillis();
                ResponseCache.getInstance().execute(ResponseCache.Request.fromUrl(url), ResponseCache.ConnectionType.SDK,
                        new ResponseCache.ResponseListener() {
                            @Override
                            public void onConnectionComplete(ResponseCache.Request request, InputStream input) {
                                try {
                                    serverTime[0] = JsonUtil.getMapper().readTree(input).path("time").asLong();
                                } catch (IOException e) {
                                    Log2.logException(e);
                                }
                            }

                            @Override
                            public void onConnectionFailed(ResponseCache.Request request, IOException exception) {
                                Log2.logException(exception);
                            }
                        });
                final long received = System.currentTimeMillis();
                synchronized (ServerTimeUtilsImpl.this) {
                    if (sync != generation) {
                        return;
                    }
                    if (serverTime[0] > 0) {
                        offset = serverTime[0] - (sent + received) / 2;
                    }
                }
                notifyListeners(serverTime[0] > 0);
            }
        });
    }

    @Override
    public synchronized void stop() {
        generation++;
    }
}
