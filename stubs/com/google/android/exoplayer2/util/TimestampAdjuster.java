package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer 2's TimestampAdjuster (no registry serves ExoPlayer): keeps the first sample
 * timestamp it is given.
 */
public final class TimestampAdjuster {

    private final long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
