package com.cisco.sfp.common.navigation;

/**
 * Interface for all object that can listen to actions sources.
 *
 */
public interface ActionsChangedListener {

    /**
     * The only notification that ActionFiller listeners receive.
     */
    void onActionsReset();
}
