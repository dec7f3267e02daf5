package com.cisco.sfp.common.misc;

/**
 * The interface for a proxy
 */
public interface Proxy<T> {

    /**
     * Returns the wrapped object, which may be null for replaceable proxies.
     */
    T getSource();
}
