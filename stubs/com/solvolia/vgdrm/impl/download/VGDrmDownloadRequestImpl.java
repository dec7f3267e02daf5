package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;

/**
 * Stand-in for the base of the VG DRM download requests (the agent is a device: the call that makes the
 * agent's download record is not in this tree). Its record id stays 0, which the downloader ignores.
 */
public abstract class VGDrmDownloadRequestImpl implements VGDrmDownloadRequest {

    protected long recordId;

    private final VGDrmSourceType sourceType;

    protected VGDrmDownloadRequestImpl(VGDrmSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public long getRecodId() {
        return recordId;
    }
}
