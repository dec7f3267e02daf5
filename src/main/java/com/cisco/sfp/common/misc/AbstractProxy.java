/*
 * Holds the proxied object in a protected, non-final field that subclasses may replace.
 */
package com.cisco.sfp.common.misc;

public class AbstractProxy<T> implements Proxy<T> {

    protected T delegate;

    protected AbstractProxy(T delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T getSource() {
        return delegate;
    }
}
