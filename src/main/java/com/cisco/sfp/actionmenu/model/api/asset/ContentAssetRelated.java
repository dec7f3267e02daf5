/*
 * Combines AssetRelated with the channel logo, thumbnail and title tags, re-declaring their
 * getters so one type carries all these display fields.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface ContentAssetRelated extends AssetRelated, HasChannelLogos, HasThumbnails, HasTitle {

    @Override
    Iterable<Media> getChannelLogos();

    /**
     * The channel name is declared here directly, not taken from a tag interface.
     */
    String getChannelName();

    @Override
    String getShortSynopsis();

    @Override
    Iterable<BitmapMedia> getThumbnails();

    @Override
    String getTitle();



}
