package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;

import java.io.Serializable;

/**
 * A change of CDN in an OTT viewing session, broadcast to the application.
 */
public class VGDrmCDNInfoImpl implements Serializable {

    private final VGDrmOTTStreamViewingSession viewingSession;
    private final String oldCdnName;
    private final String newCdnName;

    public VGDrmCDNInfoImpl(VGDrmOTTStreamViewingSession viewingSession, String oldCdnName, String newCdnName) {
        this.viewingSession = viewingSession;
        this.oldCdnName = oldCdnName;
        this.newCdnName = newCdnName;
    }
}
