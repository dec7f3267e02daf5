package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2's ExtractorsFactory (no registry serves ExoPlayer).
 */
public interface ExtractorsFactory {

    Extractor[] createExtractors();
}
