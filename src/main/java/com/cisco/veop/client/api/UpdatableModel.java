package com.cisco.veop.client.api;

import com.cisco.veop.core.model.ActionRequest;

/**
 * model interface for component implementing update action
 *
 */
public interface UpdatableModel {
    /**
     * Applies the given action request to this model.
     */
    public void update(final ActionRequest request);
}
