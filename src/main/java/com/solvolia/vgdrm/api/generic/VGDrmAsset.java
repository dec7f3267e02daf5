package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

/**
 * The VGDrmAsset is an interface that represents DRM protected assets and their details.
 * 
 * @note 
 * 		VGDrmAsset is an interface to provide Device Agnostic DTO. It assumed to simplify the asset object life cycle.
 *  
 */

public interface VGDrmAsset extends Serializable {

	/**
	 * Retrieves the asset's unique DRM identifier.
	 * This asset ID is used to prevent duplications in the VG DRM Content Catalog.
	 * @return	A string containing the asset's unique DRM identifier. 
	 */
	String getAssetId();
	
	/**
	 * Retrieves the asset's playback duration.
	 * @return	The duration of the asset in milliseconds.
	 */
	long getDuration();
	
	/**
	 * Retrieves the expiration date of the asset.
	 * @return	Returns the date when the asset expires as string value. 
	 */
	String getExpirationDate();
	
	/**
	 * Retrieves the time left to expiration of the asset.
	 * 
	 * @return An integer value representing the remaining minutes until the asset expires.
	 * 
	 */
	int	getTimeLeftToExpirationMinutes();
	
	/**
	 * Retrieves the domain Id for this asset. This domain Id is common to all items that belongs to same domain and not to different ones.  
	 * @return String domainId
	 */
	String getDomainId();
	
	/**
	 * Retrieved user defined meta-data (represented as JSON string) associated with the asset
	 * @return JSON string
	 */
	String getCustomMetadataJSON();

	/**
	 * Set user defined meta-data (represented as JSON string) associated with the asset
	 */
	void setCustomMetadataJSON(String customMetadataJSON);

	/**
	 * This method allows equality-checking between assets, virtually identical to the equals method for Object.
	 * 
	 *   
	 * @param otherAsset	The asset to compare.
	 * @return	<code>true</code> if the assets are represent the same asset; otherwise, <code>false</code>.
	 */
	boolean  equals(VGDrmAsset otherAsset);
	
	
	/**
	 * Retrieves a user defined meta-data property according to its name
	 * @param propertyName String
	 * @return Property Value
	 */
	String getCustomMetadataByPropertyName(String propertyName);
	
	/**
	 * Get the VGDrmAsset record ID, or zero if this VGDrmAsset has no record.
	 */
	public long getRecordId();
	
	/**
	 * Retrieve the asset's content quality.
	 * asset's content quality can be SD HD other.
	 * if the asset's content quality is unknown, return "NA".
	 * @return String
	 */
	public String getContentQuality();

	/**
	 * Retrieves the asset's source type on network. 
	 * 
	 * @return One of VGDrmSourceType type of the asset. 
	 */
	VGDrmSourceType getSourceType();
	
	/**
	 * Retrieves the asset's content bitrate on network.
	 * In Home Network: bitrate taken from Directory-Based Media Server.
	 * In OTT: bitrate taken from the asset downloaded only. 
	 * if there is no information in db, return -1. 
	 * @return int
	 */
    public int getContentBitrate();
}
