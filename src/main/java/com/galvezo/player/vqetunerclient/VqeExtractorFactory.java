/*
 * Gives ExoPlayer exactly one extractor per request: a TsExtractor whose mode and flag arguments
 * are 1. It uses a TimestampAdjuster starting from 0 and a payload reader factory with an empty
 * closed-caption format list.
 */
package com.galvezo.player.vqetunerclient;

import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.Collections;

public class VqeExtractorFactory  implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {
                new TsExtractor(1,
                        new TimestampAdjuster(0L),
                        new DefaultTsPayloadReaderFactory(1,
                                Collections.emptyList())),
        };
    }

}
