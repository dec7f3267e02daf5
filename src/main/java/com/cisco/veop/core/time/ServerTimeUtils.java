package com.cisco.veop.core.time;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's clock: the device clock corrected by the offset to the app server's time.
 * This base never synchronises, so its time is the device's; ServerTimeUtilsImpl learns the
 * offset from the app server and tells its listeners whether that worked.
 */
public class ServerTimeUtils {
    public interface ServerTimeUtilsListener {
        void onAppServerTimeUtilsUpdate(boolean syncSuccess);
    }

    protected final List<ServerTimeUtilsListener> listeners = new CopyOnWriteArrayList<>();
    /** Server time minus device time, in milliseconds. */
    protected volatile long offset;

    public void start() {
    }

    public void stop() {
    }

    public void addListener(ServerTimeUtilsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ServerTimeUtilsListener listener) {
        listeners.remove(listener);
    }

    protected void notifyListeners(boolean syncSuccess) {
        for (ServerTimeUtilsListener listener : listeners) {
            listener.onAppServerTimeUtilsUpdate(syncSuccess);
        }
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }
}
