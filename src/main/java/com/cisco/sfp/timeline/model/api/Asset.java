/*
 * Timeline view of an asset: the common asset contract plus thumbnails, title, lock state and a
 * short synopsis.
 */
package com.cisco.sfp.timeline.model.api;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface Asset extends com.cisco.sfp.common.model.api.Asset, HasThumbnails, HasTitle {
    Boolean isLocked();

    String getShortSynopsis();

    // HasThumbnails
    Iterable<BitmapMedia> getThumbnails();

    String getTitle();
}
