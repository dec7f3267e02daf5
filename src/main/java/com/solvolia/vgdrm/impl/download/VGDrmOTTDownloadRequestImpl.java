package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmAudioInfo;
import com.solvolia.vgdrm.api.media.VGDrmSubtitle;
import com.solvolia.vgdrm.api.media.VGDrmSubtitleInfo;

/**
 * OTT download request implementation.
 */
public final class VGDrmOTTDownloadRequestImpl extends VGDrmDownloadRequestImpl implements VGDrmOTTDownloadRequest {

    /**
     * Class name.
     */
    private static final String CLASS_NAME = VGDrmOTTDownloadRequestImpl.class.getSimpleName();

    /**
     * Default constructor.
     */
    public VGDrmOTTDownloadRequestImpl() {
        // Every request of this class is created with the OTT HLS source type.
        super(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAssetId(String assetId) {
        // Null is replaced by an empty string, so the native call never receives a null String.
        String assetId_ = assetId;
        if (null == assetId_) {
            assetId_ = "";
        }
        natSetAssetId(recordId, assetId_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDrmToken(String token) {
        // Null is mapped to an empty string, the same as in setAssetId.
        String token_ = token;
        if (null == token_) {
            token_ = "";
        }
        natSetToken(recordId, token_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDrmOfferPacket(String offerPacket) {
        // Null is mapped to an empty string, the same as in setAssetId.
        String offerPacket_ = offerPacket;
        if (null == offerPacket_) {
            offerPacket_ = "";
        }
        natSetDrmOfferPacket(recordId, offerPacket_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCDNParameter(String cdnParameter) {
        // Null is mapped to an empty string, the same as in setAssetId.
        String cdnParameter_ = cdnParameter;
        if (null == cdnParameter_) {
            cdnParameter_ = "";
        }
        natSetCDNParameter(recordId, cdnParameter_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVendorAuthorizationData(String vendorAuthorizationData) {
        // Null is mapped to an empty string, the same as in setAssetId.
        String vendorAuthorizationData_ = vendorAuthorizationData;
        if (null == vendorAuthorizationData_) {
            vendorAuthorizationData_ = "";
        }
        natSetVendorAuthorizationData(recordId, vendorAuthorizationData_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAudioInfo(VGDrmAudioInfo[] audioInfo) {
        // A null or empty array makes no native call, so this method cannot pass an empty
        // selection.
        if (audioInfo != null && audioInfo.length != 0) {
            String[] names = new String[audioInfo.length];
            for (int index = 0, total = audioInfo.length; index < total; ++index) {
                // Only each entry's name is forwarded. Elements must not be null, or this throws
                // NullPointerException.
                names[index] = audioInfo[index].getName();
            }
            // The size argument equals the input length because names is sized exactly to the
            // input array.
            natSetAudioLanguages(recordId, names, names.length);
        } // if
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSubtitleInfo(VGDrmSubtitleInfo[] subtitleInfo) {
        // A null or empty array makes no native call, the same as for audio.
        if (subtitleInfo != null && subtitleInfo.length != 0) {
            String[] names = new String[subtitleInfo.length];
            for (int index = 0, total = subtitleInfo.length; index < total; ++index) {
                names[index] = subtitleInfo[index].getName();
            }
            // Subtitles are always requested as WebVTT, whatever the entries themselves describe.
            natSetSubtitleLanguages(recordId, VGDrmSubtitle.VGDrmSubtitleType.VGDRM_SUBTITLE_TYPE_WEBVTT.getValue(), names, names.length);
        } // if
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCDNManagerParameter(String cdnManagerParameter) {
        // Null is mapped to an empty string, the same as in setAssetId.
        String cdnManagerParameter_ = cdnManagerParameter;
        if (null == cdnManagerParameter_) {
            cdnManagerParameter_ = "";
        }
        natSetCDNManagerParameter(recordId, cdnManagerParameter_);
    }

    /**
     * native method.
     * Specifies the AssetId information to the VgDrm Core.
     *
     * @param recordId recordId of the download request.
     * @param assetId the content id.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetAssetId(long recordId, String assetId);

    /**
     * native method.
     * Specifies the DRM token.
     *
     * @param recordId recordId of the download request.
     * @param token the identification token for the client.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetToken(long recordId, String token);

    /**
     * native method.
     * Set DRM Offer parameters.
     *
     * @param recordId recordId of the download request.
     * @param offerPacket offer packet.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetDrmOfferPacket(long recordId, String offerPacket);

    /**
     * native method.
     * Set the CDN Parameters.
     *
     * @param recordId recordId of the download request.
     * @param cdnParameter CDN parameters string.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetCDNParameter(long recordId, String cdnParameter);

    /**
     * native method.
     * Specifies additional vendor authorization data.
     *
     * @param recordId recordId of the download request.
     * @param vendorAuthorizationData vendor authorization data string.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetVendorAuthorizationData(long recordId, String vendorAuthorizationData);

    /**
     * native method.
     * Select the audio channels which will be used for downloading.
     *
     * @param recordId recordId of the download request.
     * @param languagesList array contains audio languages names.
     * @param size size of list.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetAudioLanguages(long recordId, String[] languagesList, int size);

    /**
     * native method.
     * Select the subtitles which will be used for downloading.
     *
     * @param recordId recordId of the download request.
     * @param subtitleType type of subtitles.
     * @param languagesList array contains subtitle languages names.
     * @param size size of list.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetSubtitleLanguages(long recordId, int subtitleType, String[] languagesList, int size);

    /**
     * native method.
     * Specifies the CDN Manager parameters.
     *
     * @param recordId recordId of the download request.
     * @param cdnManagerParameter CDN Manager parameters string.
     * @return 0 on success, otherwise on failure.
     */
    private native int natSetCDNManagerParameter(long recordId, String cdnManagerParameter);
}
