package com.cisco.sfp.common.model.tags;

import com.cisco.sfp.common.model.api.Media;

/**
 * Interface for objects that may have several logos associated with.
 *
 */
@Deprecated
public interface HasChannelLogos {

    /**
     * Only an Iterable is promised, so callers should not rely on a list or a size.
     */
    Iterable<Media> getChannelLogos();
}
