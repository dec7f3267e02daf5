package com.solvolia.vgdrm.api.download;

/**
 * The downloader of home network assets.
 */
public interface VGDrmHomeNetworkDownloader extends VGDrmDownloader {
}
