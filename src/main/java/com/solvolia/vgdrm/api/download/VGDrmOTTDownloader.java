package com.solvolia.vgdrm.api.download;

/**
 * Each allow/forbid and enable/disable pair sets a single flag, and the matching is...Allowed or
 * isDownloadEnabled query reads it back. Priority calls act only on assets that are already in the
 * download list.
 */
public interface VGDrmOTTDownloader extends VGDrmDownloader {

	/**
	 * This will pause the download of the given asset
	 *  
	 * @param asset 
	 */
	void pauseAssetDownload(VGDrmDownloadAsset asset);
	/**
	 * This will resume the download of the given asset 
	 * 
	 * @param asset 
	 */
	void resumeAssetDownload(VGDrmDownloadAsset asset);

	/**
	 * This will give the input asset the highest download priority among assets who are already in the download list. 
	 * 
	 * @param asset 
	 */
	void setHighestDownloadPriority(VGDrmDownloadAsset asset);

	/**
	 * This will increase the download priority of the given asset
	 * 
	 * @param asset 
	 */
	void increaseDownloadPriority(VGDrmDownloadAsset asset);

	/**
	 * This will decrease the download priority of the given asset
	 * 
	 * @param asset 
	 */
	void decreaseDownloadPriority(VGDrmDownloadAsset asset);

	/**
	 * Allow download while streaming  
	 * 
	 */
	void allowDownloadWhileStreaming();

	/**
	 * Allow download via Cellular network. 
	 * 
	 */
	void allowDownloadOnCellularNetwork();

	
	/**
	 * Enable content download. 
	 * 
	 */
	void enableDownload();
	
	
	/**
	 * Disable content download.
	 * 
	 */
	void disableDownload();
	
	/**
	 * Forbid download only when streaming session is started  
	 * 
	 */
	void forbidDownloadWhileStreaming();

	/**
	 * Forbid download via Cellular network. 
	 * 
	 */
	void forbidDownloadOnCellularNetwork();

	/**
	 * Check which action is configured for Cellular network. 
	 * 
	 * @return true if Cellular network is allowed for download.
	 */
	boolean isDownloadOnCellularNetworkAllowed();

	
	/**
	 * Check whether the download operation (download manager) is enabled.
	 * 
	 * @return true if download (download manager) is enabled.
	 */
	boolean isDownloadEnabled();
	
	/**
	 * Check which action is configured for Download while streaming. 
	 * 
	 * @return true if download is allowed while streaming  
	 */
	boolean isDownloadWhileStreamingAllowed();


}
