/*
 * Asset with a channel name, a genre and channel logos. The override narrows the logos to Media.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

public interface VodAsset extends HasChannelLogos, Asset {

    String getChannelName();

    String getGenre();

    @Override
    Iterable<Media> getChannelLogos();

}
