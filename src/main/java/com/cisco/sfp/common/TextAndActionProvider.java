package com.cisco.sfp.common;

/**
 * A {@link ActionProvider} that also provides a human readable description.
 */
public interface TextAndActionProvider extends ActionProvider {

    /**
     * Return a human readable description of the action.
     */
    public String getText();

}
