package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

/**
 * Stand-in for ExoPlayer 2's MPEG-TS TsExtractor (no registry serves ExoPlayer): keeps its mode,
 * timestamp adjuster and payload reader factory; this build has no engine that demuxes with it.
 */
public final class TsExtractor implements Extractor {

    private final int mode;
    private final TimestampAdjuster timestampAdjuster;
    private final TsPayloadReader.Factory payloadReaderFactory;

    public TsExtractor(int mode, TimestampAdjuster timestampAdjuster, TsPayloadReader.Factory payloadReaderFactory) {
        this.mode = mode;
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
    }
}
