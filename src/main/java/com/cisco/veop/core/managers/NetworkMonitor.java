/*
 * Keeps a snapshot of the active network (connected or not, and of which type) and tells two sets
 * of listeners when it moves. start() reads the state once and registers a receiver for
 * connectivity broadcasts. Each broadcast runs update(), which reads the state again, stores it,
 * and passes it to every raw listener. Connection listeners hear of it only when the state flips
 * between CONNECTED and DISCONNECTED. Until start() runs, the getters report DISCONNECTED with
 * NONE.
 */
package com.cisco.veop.core.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cisco.veop.core.VeopApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the device's network connection (Android connectivity) once started, and tells its
 * listeners: every change of the network, and every change of the connection state.
 */
public class NetworkMonitor {

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    public enum NetworkType {
        NONE,
        WIFI,
        ETHERNET,
        MOBILE
    }

    /** The state of the network at a change. */
    public static class NetworkStateEvent {
        private final ConnectionState connectionState;
        private final NetworkType type;

        NetworkStateEvent(ConnectionState connectionState, NetworkType type) {
            this.connectionState = connectionState;
            this.type = type;
        }

        public ConnectionState getConnectionState() {
            return connectionState;
        }

        public NetworkType getType() {
            return type;
        }
    }

    public interface NetworkStateListener {
        void onRawNetworkStateChange(NetworkStateEvent event);
    }

    public interface ConnectionListener {
        void onConnectionStateChanged(ConnectionState state);
    }

    private static NetworkMonitor instance;

    /**
     * Copy-on-write lists let listeners be added or removed while update() is looping over them;
     * each loop walks a snapshot, so no ConcurrentModificationException is thrown.
     */
    private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that getters on other threads see the event update() last stored; the initial
     * value is what they get before start().
     */
    private volatile NetworkStateEvent state = new NetworkStateEvent(ConnectionState.DISCONNECTED, NetworkType.NONE);
    /**
     * Read and set only inside the synchronized start(), so repeated start() calls are no-ops and
     * the receiver is registered at most once.
     */
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are not read; update() asks ConnectivityManager for the current
            // state instead. A receiver registered this way runs on the main thread.
            update();
        }
    };

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /** Starts watching the network, once. */
    public synchronized void start() {
        if (!started) {
            started = true;
            state = readState();
            VeopApplication.getSharedInstance().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public ConnectionState getConnectionState() {
        return state.getConnectionState();
    }

    public NetworkStateEvent getNetworkInfo() {
        return state;
    }

    public void addListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private void update() {
        // Captured before state is overwritten, so the comparison below is against the old
        // connection state.
        final NetworkStateEvent previous = state;
        final NetworkStateEvent event = readState();
        state = event;
        // Raw listeners hear every broadcast, even when nothing changed. A switch from WIFI to
        // MOBILE while staying CONNECTED reaches them but not the connection listeners.
        for (NetworkStateListener listener : listeners) {
            listener.onRawNetworkStateChange(event);
        }
        // Only a flip of connected or disconnected counts. For example, CONNECTED/WIFI to
        // DISCONNECTED/NONE notifies connection listeners with DISCONNECTED.
        if (event.getConnectionState() != previous.getConnectionState()) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnectionStateChanged(event.getConnectionState());
            }
        }
    }

    private static NetworkStateEvent readState() {
        final ConnectivityManager manager = (ConnectivityManager) VeopApplication.getSharedInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when there is no default network; both that case and
        // a network that is not connected are reported as DISCONNECTED with NONE.
        if (info == null || !info.isConnected()) {
            return new NetworkStateEvent(ConnectionState.DISCONNECTED, NetworkType.NONE);
        }
        final NetworkType type;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                type = NetworkType.WIFI;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                type = NetworkType.ETHERNET;
                break;
            // Any type other than Wi-Fi or Ethernet is reported as MOBILE.
            default:
                type = NetworkType.MOBILE;
                break;
        }
        return new NetworkStateEvent(ConnectionState.CONNECTED, type);
    }
}
