package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

/**
 * A request to download an asset from a home network server, over a secure session.
 */
public interface VGDrmHomeNetworkDownloadRequest extends VGDrmDownloadRequest {

    void setSecureSession(VGDrmSecureSession secureSession);
}
