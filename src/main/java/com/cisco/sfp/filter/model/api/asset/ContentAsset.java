/*
 * Asset with a title, channel name, channel logos, thumbnails and a short synopsis. The
 * two-by-three wrappers read the title, channel and thumbnails but never the synopsis.
 */
package com.cisco.sfp.filter.model.api.asset;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface ContentAsset extends HasChannelLogos, HasThumbnails, HasTitle, Asset {

    String getShortSynopsis();

    String getChannelName();

    Iterable<Media> getChannelLogos();

    Iterable<BitmapMedia> getThumbnails();

    String getTitle();
}
