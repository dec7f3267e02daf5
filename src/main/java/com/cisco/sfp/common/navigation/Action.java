package com.cisco.sfp.common.navigation;

import com.cisco.sfp.common.ActionProvider;

/**
 * An {@link Action} executed on a particular {@link ActionInput} by an {@link ActionProvider}.
 *
 */
public interface Action {

    /**
     * Executes the action associated on {@code input}.
     *
     * @param input The action input the action is associated on.
     * @param provider The provider that is the source of the input.
     *
     * @return {@code true} if and only the input should be consumed by the provider. {@code false}
     *         otherwise.
     */
    boolean execute(ActionInput input, ActionProvider provider);
}
