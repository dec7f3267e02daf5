/*
 * Key manager whose two lookup hooks are answered by a ControllerImpl, so key handling always
 * follows the providers of whatever state the controller currently holds.
 */
package com.cisco.sfp.common.control2;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.List;
import java.util.Set;

public class KeyManager2 extends KeyManager {

    private final ControllerImpl<?, ?, ?, ?, ?> controller;

    public KeyManager2(View root, ControllerImpl<?, ?, ?, ?, ?> controller) {
        super(root);
        this.controller = controller;
    }

    /**
     * Uses KeyManager's no-argument constructor, with no root view.
     */
    public KeyManager2(ControllerImpl<?, ?, ?, ?, ?> controller) {
        this.controller = controller;
    }

    @Override
    protected List<ActionProvider> getActionProviders(ActionInput actionInput) {
        return controller.getActionProviders(actionInput);
    }

    @Override
    protected Set<ActionInput> getActionInputs() {
        return controller.getActionInputs();
    }
}
