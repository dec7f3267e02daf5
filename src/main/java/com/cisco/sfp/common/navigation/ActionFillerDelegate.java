package com.cisco.sfp.common.navigation;

/**
 * Interface for all object that can be filled with actions from {@link ActionProvider}s indirectly.
 *
 */
public interface ActionFillerDelegate extends ActionFiller {

    /**
     * Sets the delegate used as source.
     *
     * @param delegate The source this filler delegates to.
     */
    void setDelegate(ActionFiller delegate);
}
