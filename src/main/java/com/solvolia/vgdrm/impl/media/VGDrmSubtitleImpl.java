/*
 * Holds one subtitle delivery: the type, region and raw bytes are fixed at construction, and the
 * viewing session is attached afterwards.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmSubtitle;

public class VGDrmSubtitleImpl implements VGDrmSubtitle {

    private final VGDrmSubtitleType type;
    private final String region;
    /**
     * The array is kept as passed, not copied.
     */
    private final byte[] data;
    /**
     * Null until setViewingSession is called.
     */
    private VGDrmViewingSessionImpl viewingSession;

    public VGDrmSubtitleImpl(VGDrmSubtitleType type, String region, byte[] data) {
        this.type = type;
        this.region = region;
        this.data = data;
    }

    public void setViewingSession(VGDrmViewingSessionImpl viewingSession) {
        this.viewingSession = viewingSession;
    }
}
