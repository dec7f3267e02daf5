package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.download.VGDrmDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmCatalog;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.impl.generic.VGDrmAssetListImpl;

/**
 * VGDrm Base Downloader Implementation class.
 */
public abstract class VGDrmDownloaderImpl implements VGDrmDownloader {

    /**
     * Class name.
     */
    private static final String CLASS_NAME = VGDrmDownloaderImpl.class.getSimpleName();

    /**
     * {@inheritDoc}
     */
    @Override
    public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmDownloadRequest request) {
        // The result stays null if the request is null, its record id is 0, or no local catalog
        // exists. Callers must handle a null result, which comes without an exception.
        VGDrmDownloadAsset result = null;
        if (null != request) {
            // The cast accepts only requests built as VGDrmDownloadRequestImpl. Any other
            // implementation of the request interface fails here with a ClassCastException.
            final long recodId = ((VGDrmDownloadRequestImpl) request).getRecodId();
            // A record id of 0 means there is no native record, so nothing is sent to the native
            // layer.
            if (0 != recodId) {
                // The native layer returns 0 on success. Any other value is passed unchanged into
                // the exception as its error code.
                int errorCode = natAddDownloadRequest(recodId);
                if (0 == errorCode) {
                    VGDrmFactory factory = VGDrmFactory.getInstance();
                    VGDrmCatalog localCatalog = factory.getVGDrmLocalCatalog();
                    if (null != localCatalog) {
                        // After a successful native add, the asset is looked up in the local
                        // catalog by the same record id rather than built here.
                        result = (VGDrmDownloadAsset) localCatalog.getAssetByRecordId(recodId);
                    } // if

                } else {
                    throw new VGDrmDownloadException(errorCode);
                } // if
            } // if
        } // if
        return result;
    }

    /**
     * get the number of download requests by source type.
     *
     * @param sourceType source type.
     * @return number of download requests by source type.
     */
    protected int getTotalOfDownloadRequests(VGDrmSourceType sourceType) {
        // sourceType must not be null. Its numeric value is the key for the native count.
        return natGetTotalOfDownloadRequests(sourceType.getValue());
    }

    /**
     * Creates asset list object.
     *
     * @param sourceType the asset source type. May not be <code>null</code>
     * @param pageIndex the zero-based index of the page
     * @param pageSize the number of elements per page
     */
    protected VGDrmAssetList createAssetList(VGDrmSourceType sourceType, int pageIndex, int pageSize) {
        VGDrmAssetList assetList = null;
        // A handle of 0 means the native list was not created, and null is returned instead of a
        // wrapper.
        final int handle = natCreateList(sourceType.getValue(), pageIndex, pageSize);
        if (0 != handle) {
            assetList = new VGDrmAssetListImpl(handle);
        }
        return assetList;
    }

    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.download.VGDrmDownloader#createAssetList(int, int)
     */
    @Override
    public abstract VGDrmAssetList createAssetList(int pageIndex, int pageSize);

    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.download.VGDrmDownloader#getTotalOfDownloadRequests()
     */
    @Override
    public abstract int getTotalOfDownloadRequests();

    /**
     * native method. 
     * creates asset list for specific source typ.
     *
     * @param sourceType the asset source type.
     * @param pageIndex the zero-based index of the page.
     * @param pageSize the number of elements per page.
     *
     * @return handle of the Asset list or 0 on fail.
     */
    private native int natCreateList(int sourceType, int pageIndex, int pageSize);

    /**
     * natively add download request.
     *
     * @param recordId recordId of the download request.
     * @return 0 on success, otherwise on failure.
     */
    private native int natAddDownloadRequest(long recordId);

    
    /**
     * native method.
     * get the number of download requests for specific source type.
     * @param sourceType source type
     * @return number of requests.
     */
    protected native int natGetTotalOfDownloadRequests(int sourceType);
}
