package com.solvolia.vgdrm.api.download;

/**
 * A request to download an asset, see VGDrmDownloader.addDownloadAssetRequest.
 */
public interface VGDrmDownloadRequest {
}
