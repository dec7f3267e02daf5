package com.cisco.veop.client.api;

/**
 * implement to receive clicks from notification view
 *
 */
public interface IActionClickListener {
    /**
     * called by notification view
     */
    public void onActionClicked();
}
