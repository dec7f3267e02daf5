package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnectionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The one listener the agent calls for all secure HTTP connections: it keeps the application's listener of
 * each connection, by connection handle.
 */
public class VGDrmSecureHttpConnectionListenerImpl implements VGDrmSecureHttpConnectionListener {

    private final Map<Long, VGDrmSecureHttpConnectionListener> listeners = new HashMap<Long, VGDrmSecureHttpConnectionListener>();

    public synchronized void addListener(long connectionHandle, VGDrmSecureHttpConnectionListener listener) {
        listeners.put(connectionHandle, listener);
    }

    public synchronized void removeListener(long connectionHandle) {
        listeners.remove(connectionHandle);
    }
}
