/*
 * Serializable subtitle data from a viewing session, with a nested format enum whose getValue
 * returns explicit codes: 0 for unknown, 1 for WebVTT and 2 for SMPTE-TT.
 */
package com.solvolia.vgdrm.api.media;

import java.io.Serializable;

/**
 * Subtitle data that arrived in a viewing session.
 */
public interface VGDrmSubtitle extends Serializable {

    enum VGDrmSubtitleType {
        VGDRM_SUBTITLE_TYPE_UNKNOWN(0),
        VGDRM_SUBTITLE_TYPE_WEBVTT(1),
        VGDRM_SUBTITLE_TYPE_SMPTETT(2);

        private final int value;

        private VGDrmSubtitleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
