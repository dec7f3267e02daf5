package com.solvolia.vgdrm.api.generic;

/**
 * A page of catalogue assets, read one by one.
 */
public interface VGDrmAssetList {

    /** The next asset, or null after the last one. */
    VGDrmAsset next();
}
