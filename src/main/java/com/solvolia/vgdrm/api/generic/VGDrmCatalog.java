package com.solvolia.vgdrm.api.generic;

/**
 * createList takes the asset type first and the pending state second, the reverse of
 * VGDrmDownloader.createAssetList. getAssetByRecordId returns null for an unknown ID, and
 * VGDrmAsset.getRecordId returns zero when an asset has no record.
 */
public interface VGDrmCatalog {

	/**
	 * Creates an asset list filter according to some filtering parameters.
	 * 
	 * @param assetType Filters the result asset list according to this type.
	 * @param pendingState Filters the result list according to a pending state.
	 * @return the asset list which is filtered according to input parameters.
	 */
	VGDrmAssetList createList(int assetType, int pendingState);
 	

	/**
	 * Gets the total of records (assets) in resource
     *  
     * @return total number of assets in the resource.
     */
	int getTotalOfAssets();


	/**
	 * Deletes a specific file from the file system, and removes its corresponding entry from the content catalog.
	 *  
	 * @param		asset	The asset to delete.
	 */
	void deleteAsset(VGDrmAsset asset);
	
	/**
	 * Deletes all files from the file system, and removes its corresponding entries from the content catalog.
	 */
	void deleteAllAssets();
	
	/**
	 * Get the VG Drm asset according to its recordId.
	 * 
	 * @param recordID The identifier of the desired asset in the catalog.
	 * @return The desired asset or null if record does not exist
	 */
	VGDrmAsset getAssetByRecordId(long recordID);
	
}
