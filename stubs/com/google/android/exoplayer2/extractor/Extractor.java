package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2's Extractor (no registry serves ExoPlayer): a container demuxer.
 * This build has no media engine, so it holds nothing to demux with.
 */
public interface Extractor {
}
