package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2's DefaultTsPayloadReaderFactory (no registry serves ExoPlayer): keeps its
 * flags and closed-caption formats.
 */
public final class DefaultTsPayloadReaderFactory implements TsPayloadReader.Factory {

    private final int flags;
    private final List<Format> closedCaptionFormats;

    public DefaultTsPayloadReaderFactory(int flags, List<Format> closedCaptionFormats) {
        this.flags = flags;
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
