package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;

/**
 * Stand-in for the VG DRM agent's local catalogue (the agent is a device: its catalogue calls are not in
 * this tree). It holds no asset.
 */
public final class VGDrmLocalCatalogImpl implements VGDrmLocalCatalog {

    private static VGDrmLocalCatalogImpl instance;

    public static VGDrmLocalCatalogImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmLocalCatalogImpl();
        }
        return instance;
    }

    public static void shutDown() {
        instance = null;
    }

    @Override
    public VGDrmAssetList createList(int assetType, int pendingState) {
        return null;
    }

    @Override
    public int getTotalOfAssets() {
        return 0;
    }

    @Override
    public void deleteAsset(VGDrmAsset asset) {
    }

    @Override
    public void deleteAllAssets() {
    }

    @Override
    public VGDrmAsset getAssetByRecordId(long recordID) {
        return null;
    }
}
