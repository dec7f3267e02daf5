/*
 * Full-content asset that narrows the common Asset with thumbnails and a title. The overrides fix
 * the thumbnail element type to BitmapMedia.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface Asset extends com.cisco.sfp.common.model.api.Asset, HasThumbnails, HasTitle {

    @Override
    Iterable<BitmapMedia> getThumbnails();

    @Override
    String getTitle();

}
