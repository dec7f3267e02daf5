package com.cisco.veop.client.models.mainhub;

/**
 * Implemented by hub items that tell whether video may be shown for them.
 */
public interface IVideoAllowed {

    public boolean isVideoAllowed();
}
