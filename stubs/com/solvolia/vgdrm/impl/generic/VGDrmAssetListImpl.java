package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;

/**
 * Stand-in for the VG DRM agent's asset list (the agent is a device: its list calls are not in this tree).
 * It lists nothing.
 */
public final class VGDrmAssetListImpl implements VGDrmAssetList {

    private final int handle;

    public VGDrmAssetListImpl(int handle) {
        this.handle = handle;
    }

    @Override
    public VGDrmAsset next() {
        return null;
    }
}
