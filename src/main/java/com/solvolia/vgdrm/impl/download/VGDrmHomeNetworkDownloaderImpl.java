/*
 * Keeps one lazily created downloader that answers the inherited count and asset-list queries for
 * home network DLNA sources only, by passing that source type to the parent's typed versions of
 * the same calls. shutDown drops the instance, so the next getInstance call builds a new one.
 */
package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;

/**
 * VGDrm HomeNetwork downloader implementation: the downloads of home network (DLNA) sources.
 */
public class VGDrmHomeNetworkDownloaderImpl extends VGDrmDownloaderImpl implements VGDrmHomeNetworkDownloader {

    private static VGDrmHomeNetworkDownloaderImpl instance = null;

    /**
     * Creates the instance on the first call and returns that same one until shutDown clears it.
     */
    public static VGDrmHomeNetworkDownloaderImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmHomeNetworkDownloaderImpl();
        }
        return instance;
    }

    public static void shutDown() {
        instance = null;
    }

    @Override
    public int getTotalOfDownloadRequests() {
        return super.getTotalOfDownloadRequests(VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA);
    }

    @Override
    public VGDrmAssetList createAssetList(int pageIndex, int pageSize) {
        return super.createAssetList(VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA, pageIndex, pageSize);
    }
}
