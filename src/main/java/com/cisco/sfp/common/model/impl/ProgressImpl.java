/*
 * Mutable holder for a progress value and an optional polling setting, filled through the setters
 * or by Gson via SimpleCodec.
 */
package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.Progress;

/**
 * Default implementation for {@link Progress}
 */
public class ProgressImpl implements Progress {
    /**
     * Boxed so that it can be null when no polling value is given, while value defaults to 0.
     */
    protected Integer pollingProperty;
    protected float value;

    @Override
    public Integer getPollingProperty() {
        return pollingProperty;
    }

    public void setPollingProperty(Integer periodInSeconds) {
        this.pollingProperty = periodInSeconds;
    }

    @Override
    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
