package com.solvolia.vgdrm.api.media;

/**
 * A subtitle language of an asset to download.
 */
public interface VGDrmSubtitleInfo {

    String getName();
}
