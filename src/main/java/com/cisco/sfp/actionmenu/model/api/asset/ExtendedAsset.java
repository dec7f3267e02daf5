/*
 * Base asset for display: adds a short synopsis and re-declares the thumbnail and title getters
 * from their tag interfaces, so they stay visible on every subtype.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface ExtendedAsset extends Asset, HasThumbnails, HasTitle {

    String getShortSynopsis();

    @Override
    Iterable<BitmapMedia> getThumbnails();

    @Override
    String getTitle();
}
