/*
 * Asset with thumbnails and a title, and the common base that application, linear and VOD asset
 * types all extend.
 */
package com.cisco.sfp.hub.model.api.asset;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface ExtendedAsset extends HasThumbnails, HasTitle, Asset {

    @Override
    Iterable<BitmapMedia> getThumbnails();

    @Override
    String getTitle();
}
