package com.cisco.sfp.common.model.api;

/**
 * Progress information.
 */
public interface Progress {
    /**
     * Polling parameter
     */
    public Integer getPollingProperty();
    /**
     * Progress value
     */
    public float getValue();
}
