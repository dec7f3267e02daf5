/*
 * Marks itself changed before each notify, so every notifyObservers(arg) call reaches observers.
 */
package com.cisco.sfp.common;

public class Observable extends java.util.Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
