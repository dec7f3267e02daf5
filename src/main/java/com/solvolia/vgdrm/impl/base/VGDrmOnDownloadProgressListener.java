package com.solvolia.vgdrm.impl.base;

/**
 * Called by the agent with the progress of a download.
 */
public interface VGDrmOnDownloadProgressListener {

    void onDownloadProgress(long recordId, long availableKBytes, long size, long availableMilliSec, long duration);
}
