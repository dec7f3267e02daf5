package com.cisco.sfp.message.kv3.model.api;

/**
 * Asset exposing a selectable label's title; Kv3ActionAssetImpl returns the label text as the
 * title.
 */
public interface Kv3ActionAsset {

    /**
     * @return the selectable label's title
     */
    String getTitle();

}
