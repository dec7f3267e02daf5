/*
 * Extends the download request with setters for an OTT asset's id, DRM token and offer packet, its
 * CDN and CDN manager parameters, vendor authorization data, and the audio and subtitle languages
 * to fetch.
 */
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.media.VGDrmAudioInfo;
import com.solvolia.vgdrm.api.media.VGDrmSubtitleInfo;

/**
 * A request to download an OTT (HLS) asset.
 */
public interface VGDrmOTTDownloadRequest extends VGDrmDownloadRequest {

    void setAssetId(String assetId);

    void setDrmToken(String token);

    void setDrmOfferPacket(String offerPacket);

    void setCDNParameter(String cdnParameter);

    void setCDNManagerParameter(String cdnManagerParameter);

    void setVendorAuthorizationData(String vendorAuthorizationData);

    void setAudioInfo(VGDrmAudioInfo[] audioInfo);

    void setSubtitleInfo(VGDrmSubtitleInfo[] subtitleInfo);
}
