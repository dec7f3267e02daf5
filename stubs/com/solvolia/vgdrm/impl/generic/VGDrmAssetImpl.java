package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

/**
 * Stand-in for the VG DRM agent's catalogue asset (the agent is a device: its asset calls are not in this
 * tree). Only its record id is used; no asset is ever made without the agent.
 */
public abstract class VGDrmAssetImpl implements VGDrmAsset {

    protected long recordId;

    @Override
    public long getRecordId() {
        return recordId;
    }
}
