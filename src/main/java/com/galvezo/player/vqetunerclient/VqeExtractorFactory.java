package com.galvezo.player.vqetunerclient;

import com.google.android.exoplayer2.d.f.e;
import com.google.android.exoplayer2.d.f.u;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.k.q;

import java.util.Collections;

public class VqeExtractorFactory  implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {
                new u(1,
                        new q(0L),
                        new e(1,
                                Collections.emptyList())),
        };
    }

}
