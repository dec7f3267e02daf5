package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Format (no registry serves ExoPlayer): the fields of a media
 * profile that PlaybackMetrics reads, and the mime type and language of a track.
 */
public final class Format {

    public String id;

    public String sampleMimeType;

    public String language;

    public int bitrate = -1;

    public int width = -1;

    public int height = -1;
}
