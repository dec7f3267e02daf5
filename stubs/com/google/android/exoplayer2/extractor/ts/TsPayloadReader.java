package com.google.android.exoplayer2.extractor.ts;

/**
 * Stand-in for ExoPlayer 2's TsPayloadReader (no registry serves ExoPlayer): only its Factory type
 * is used.
 */
public interface TsPayloadReader {

    interface Factory {
    }
}
