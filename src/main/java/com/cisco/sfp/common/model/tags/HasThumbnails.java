package com.cisco.sfp.common.model.tags;

import com.cisco.sfp.common.model.api.BitmapMedia;

/**
 * Interface for objects that may have several thumbnails associated with.
 *
 */
@Deprecated
public interface HasThumbnails {

    /**
     * Only an Iterable is promised, so callers should not rely on a list or a size.
     */
    Iterable<BitmapMedia> getThumbnails();
}
