package com.solvolia.vgdrm.api.media;

/**
 * An audio language of an asset to download.
 */
public interface VGDrmAudioInfo {

    String getName();
}
