package com.cisco.sfp.common.views;

/**
 * Implemented by views that can be given a lead distance in pixels.
 */
public interface ManageableExtraSpace {
    /**
     * Setup the adapter ahead position in pixel
     */
    public void setExtraLayoutSpace(Integer extraSpace);
}
