package com.cisco.sfp.hub.model.api.asset;

/**
 * Can be an entry of both library and VOD items, and carries a title and thumbnails.
 */
public interface ApplicationAsset extends AbstractLibraryAsset, AbstractVodAsset, ExtendedAsset {

    /**
     * @return the genre of the application, for example "News"
     */
    String getGenre();
}
