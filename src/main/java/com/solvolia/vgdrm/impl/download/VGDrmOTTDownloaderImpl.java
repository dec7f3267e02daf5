/*
 * Drives OTT HLS downloads through native calls, using one lazily created instance. Each
 * configuration method passes the OTT HLS source type value to a native switch or query, so
 * download, cellular use and download-while-streaming are set for that source type, not for single
 * assets. Each asset operation passes the asset's record id to native code and turns any nonzero
 * result into a VGDrmDownloadException that names the asset. Request counts and asset paging are
 * handed to the base class with the OTT HLS source type, and adding a request is inherited from it
 * unchanged. shutDown drops the shared instance, so the next getInstance call builds a fresh one.
 */
package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;

/**
 * VGDrm OTT downloader implementation class.
 */
public class VGDrmOTTDownloaderImpl extends VGDrmDownloaderImpl implements VGDrmOTTDownloader {

    /**
     * Class name.
     */
    private static final String CLASS_NAME = VGDrmOTTDownloaderImpl.class.getSimpleName();

    /**
     * Class instance.
     */
    private static VGDrmOTTDownloaderImpl instance = null;

    /**
     * Returns the single instance of <code>VGDrmOTTDownloaderImpl</code>
     * and creates one if necessary.
     */
    public static VGDrmOTTDownloaderImpl getInstance() {
        // The instance is built on first use; once shutDown has reset it to null, this check
        // creates a new downloader instead of returning the old one.
        if (instance == null) {
            instance = new VGDrmOTTDownloaderImpl();
        }
        // Between shutDown calls, every caller gets this same object.
        return instance;
    }

    
    /**************************************************************************************************************
     * Downloader Configurations
     **************************************************************************************************************/
    /**
     * {@inheritDoc}
     */
    @Override
    public void enableDownload() {
        // Enabling applies to the whole OTT HLS source type rather than to any one asset.
        natEnableDownload(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void disableDownload() {
        // Disabling also goes by source type, so it affects all OTT HLS downloads at once.
        natDisableDownload(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDownloadEnabled() {
        // The state is read from native code on each call; nothing is cached on the Java side.
        return natIsDownloadEnabled(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void allowDownloadOnCellularNetwork() {
        // Cellular permission is kept per source type; this sets it for OTT HLS only.
        natAllowDownloadOnCellular(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void forbidDownloadOnCellularNetwork() {
        natForbidDownloadOnCellular(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDownloadOnCellularNetworkAllowed() {
        // Reports the native setting for OTT HLS, as changed by the allow and forbid methods
        // above.
        return natIsDownloadOnCellularAllowed(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void allowDownloadWhileStreaming() {
        // Like the cellular setting, download-while-streaming is switched for the OTT HLS source
        // type as a whole.
        natAllowDownloadWhileStreaming(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void forbidDownloadWhileStreaming() {
        natForbidDownloadWhileStreaming(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDownloadWhileStreamingAllowed() {
        return natIsDownloadWhileStreamingAllowed(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }
    
    /**************************************************************************************************************
     * Download and DownloadAsset handling
     **************************************************************************************************************/
    /**
     * {@inheritDoc}
     */
    @Override
    public void pauseAssetDownload(VGDrmDownloadAsset asset) {
        // The asset must not be null, since its record id is read before any check; native code
        // returns 0 on success and any other value is an error code.
        int errorCode = natPauseAssetDownload(asset.getRecordId());
        if (0 != errorCode) {
            // The native error code is carried in the exception, and the message adds the asset's
            // string form.
            throw new VGDrmDownloadException(errorCode, "Failure when pausing download for " + asset);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void resumeAssetDownload(VGDrmDownloadAsset asset) {
        // Resuming follows the same pattern as pausing: record id in, nonzero result thrown.
        int errorCode = natResumeAssetDownload(asset.getRecordId());
        if (0 != errorCode) {
            throw new VGDrmDownloadException(errorCode, "Failure when resuming download for " + asset);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void increaseDownloadPriority(VGDrmDownloadAsset asset) {
        // Priority changes also go by record id, and any nonzero native result becomes a
        // VGDrmDownloadException.
        int errorCode = natIncreaseDownloadPriority(asset.getRecordId());
        if (0 != errorCode) {
            throw new VGDrmDownloadException(errorCode, "Failure when increasing download priority for " + asset);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setHighestDownloadPriority(VGDrmDownloadAsset asset) {
        // Moves the asset straight to the top priority in a single native call, unlike the
        // step-by-step increase above.
        int errorCode = natSetHighestDownloadPriority(asset.getRecordId());
        if (0 != errorCode) {
            throw new VGDrmDownloadException(errorCode, "Failure when setting the highest download priority for " + asset);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decreaseDownloadPriority(VGDrmDownloadAsset asset) {
        // Lowers the priority by one native call; a failure is reported the same way as the other
        // priority changes.
        int errorCode = natDecreaseDownloadPriority(asset.getRecordId());
        if (0 != errorCode) {
            throw new VGDrmDownloadException(errorCode, "Failure when decreasing download priority for " + asset);
        }
    }
    
    /**************************************************************************************************************
     * Asset List handling
     **************************************************************************************************************/
    /**
     * {@inheritDoc}
     */
    @Override
    public int getTotalOfDownloadRequests() {
        // Counts only requests of the OTT HLS source type, using the base class's native count.
        return super.getTotalOfDownloadRequests(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);
    }

    /**
     * Shuts down OTTDownloader instance.
     */
    public static void shutDown() {
        // Only the static reference is cleared here.
        instance = null;
    }

    /**
     * Creates download asset list object.
     *
     * @param pageIndex the zero-based index of the page
     * @param pageSize the number of elements per page
     */
    @Override
    public VGDrmAssetList createAssetList(int pageIndex, int pageSize) {
        // The base class returns null when native code gives a handle of 0; any other handle is
        // wrapped in a VGDrmAssetListImpl.
        return super.createAssetList(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS, pageIndex, pageSize);
    }
    
    /**************************************************************************************************************
     * Native interface functions.
     **************************************************************************************************************/
    /**
     * native method.
     */
    private native int natEnableDownload(int sourceType);

    /**
     * native method.
     */
    private native int natDisableDownload(int sourceType);

    /**
     * native method.
     */
    private native boolean natIsDownloadEnabled(int sourceType);
    
    /**
     * native method.
     */
    private native int natAllowDownloadOnCellular(int sourceType);

    /**
     * native method.
     */
    private native int natForbidDownloadOnCellular(int sourceType);

    /**
     * native method.
     */
    private native boolean natIsDownloadOnCellularAllowed(int sourceType);
    
    /**
     * native method.
     */
    private native int natAllowDownloadWhileStreaming(int sourceType);

    /**
     * native method.
     */
    private native int natForbidDownloadWhileStreaming(int sourceType);

    /**
     * native method.
     */
    private native boolean natIsDownloadWhileStreamingAllowed(int sourceType);

    /**
     * native method.
     */
    private native int natPauseAssetDownload(long recordId);
    
    /**
     * native method.
     */
    private native int natResumeAssetDownload(long recordId);
    
    /**
     * native method.
     */
    private native int natIncreaseDownloadPriority(long recordId);
    
    /**
     * native method.
     */
    private native int natSetHighestDownloadPriority(long recordId);
    
    /**
     * native method.
     */
    private native int natDecreaseDownloadPriority(long recordId);
}
