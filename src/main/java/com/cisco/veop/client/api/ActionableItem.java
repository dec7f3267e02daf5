/*
 * A navigation action that also exposes the action requests it offers.
 */
package com.cisco.veop.client.api;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.veop.core.model.ActionRequest;

import java.util.List;

public interface ActionableItem extends Action {
    public List<ActionRequest> getActions();
}
