package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmAssetList;

/**
 * Base download interface that VGDrmOTTDownloader extends. The asset returned by
 * addDownloadAssetRequest is the handle that the pause, resume and priority calls take.
 */
public interface VGDrmDownloader {

	/**
	 * add download asset request.
	 * 
	 * @param request
	 */
	public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmDownloadRequest request);
	
	/**
	 * create asset list filter according to asset state.
	 *  
	 * @param assetState filter the result list according to this state.
	 * @param assetType filter the result list according to this asset type.
	 * @return the asset list which is filtered according to asset state .
	 */
	VGDrmAssetList createAssetList(int assetState, int assetType);
 	

	/**
	 * get the total of records (assets)
     *  
     * @return total assets in download manager
     */
	int getTotalOfDownloadRequests();
}
