package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

/**
 * VGDrm HomeNetwork downloader download request abstraction implementation.
 */
public final class VGDrmHomeNetworkDownloadRequestImpl extends VGDrmDownloadRequestImpl implements VGDrmHomeNetworkDownloadRequest {

    /**
     * Class name.
     */
    private static final String CLASS_NAME = VGDrmHomeNetworkDownloadRequestImpl.class.getSimpleName();

    /**
     * Default constructor.
     */
    public VGDrmHomeNetworkDownloadRequestImpl() {
        // Every request of this class carries the DLNA home network source type.
        super(VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSecureSession(VGDrmSecureSession secureSession) {
        // A null session does nothing: no native call is made.
        if (null != secureSession) {
            // Only VGDrmSecureSessionImpl instances are accepted. The native side gets the
            // session's handle, not the Java object.
            long secureSessionHandle = ((VGDrmSecureSessionImpl) secureSession).getHandle();
            natSetSecureSession(recordId, secureSessionHandle);
        } // if
    }

    /**
     * native method.
     * Set security session.
     *
     * @param recordId recordId of the download request.
     * @param secureSessionHandle handle of the secure session that should be used for the download request.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetSecureSession(long recordId, long secureSessionHandle);
}
