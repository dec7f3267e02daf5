/*
 * VOD asset with channel logos and name, genre and duration. It extends both the library and VOD
 * marker interfaces, so it can sit in LibraryItem and VodItem lists alike.
 */
package com.cisco.sfp.hub.model.api.asset;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

public interface VodAsset extends HasChannelLogos, AbstractLibraryAsset, AbstractVodAsset, ExtendedAsset {

    /**
     * @return the channel logos
     */
    @Override
    Iterable<Media> getChannelLogos();

    /**
     * @return the channel name
     */
    String getChannelName();

    String getGenre();

    int getDuration();
}
