package com.cisco.sfp.hub.model.api.asset;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

/**
 * Interface for linear events.
 */
public interface LinearAsset extends HasChannelLogos, ExtendedAsset {

    /**
     * @return the channel name
     */
    String getChannelName();

    /**
     * @return {@code true} if the asset is locked, {@code false} if the asset is unlocked else null
     */
    Boolean isLocked();

    /**
     * Redeclared with Media as the logo element type, the same as VodAsset uses.
     */
    @Override
    Iterable<Media> getChannelLogos();
}
