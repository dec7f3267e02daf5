package com.solvolia.vgdrm.impl.base;

/**
 * Called by the agent when the state of a download changes.
 */
public interface VGDrmOnDownloadStateChangeListener {

    void onDownloadStateChange(long recordId, int downloadStateCode);
}
