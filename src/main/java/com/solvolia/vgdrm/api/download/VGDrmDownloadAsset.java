package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

/**
 * An asset being downloaded to the device.
 */
public interface VGDrmDownloadAsset extends VGDrmAsset {

    /**
     * The state of a download; the value is the agent's code and equals the ordinal.
     */
    enum VGDrmDownloadState {
        VGDRM_DOWNLOAD_BOOKING,
        VGDRM_DOWNLOAD_BOOKING_FAILED,
        VGDRM_DOWNLOAD_QUEUED,
        VGDRM_DOWNLOADING,
        VGDRM_DOWNLOAD_PAUSED,
        VGDRM_DOWNLOAD_COMPLETED,
        VGDRM_DOWNLOAD_FAILED;

        public int getValue() {
            return ordinal();
        }

        public static VGDrmDownloadState getState(int value) {
            return values()[value];
        }
    }

    VGDrmDownloadState getDownloadState();

    long getAvailableMilliSec();

    int getDownloadFailureReason();

    int getDownloadFailurePayload();
}
