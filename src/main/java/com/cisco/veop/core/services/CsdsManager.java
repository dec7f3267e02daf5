package com.cisco.veop.core.services;

import com.cisco.veop.common.services.CsdsDiscovery;
import com.cisco.veop.util.TaskRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the app's servers by name ("SessionGuard", the app server; "LBSecureGW", the DRM
 * gateway) through the service discovery, and tells its listeners whether that worked.
 */
public class CsdsManager {

    /** A discovered server. */
    public static class CsdsServerInfo {
        /** "scheme://host[:port]" for a web server, "host:port" for a gateway. */
        public final String address;

        CsdsServerInfo(String address) {
            this.address = address;
        }
    }

    public interface CsdsListener {
        void onCSDUpdateSucceeded();

        void onCSDUpdateFailed(Exception ex);
    }

    private static CsdsManager instance;
    private static CsdsDiscovery discovery;

    private final List<CsdsListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> servers;

    public static synchronized CsdsManager getInstance() {
        if (instance == null) {
            instance = new CsdsManager();
        }
        return instance;
    }

    public static void setDiscovery(CsdsDiscovery csdsDiscovery) {
        discovery = csdsDiscovery;
    }

    public void addListener(CsdsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CsdsListener listener) {
        listeners.remove(listener);
    }

    /** Discovers the servers on a worker thread. */
    public void start() {
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                try {
                    if (discovery == null) {
                        throw new IllegalStateException("no service discovery");
                    }
                    servers = discovery.discover();
                } catch (Exception e) {
                    for (CsdsListener listener : listeners) {
                        listener.onCSDUpdateFailed(e);
                    }
                    return;
                }
                for (CsdsListener listener : listeners) {
                    listener.onCSDUpdateSucceeded();
                }
            }
        });
    }

    /** The server of that name, or null when it wasn't found. */
    public CsdsServerInfo getServerInfo(String name) {
        final Map<String, String> found = servers;
        final String address = found != null ? found.get(name) : null;
        return address != null ? new CsdsServerInfo(address) : null;
    }
}
