package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmRequest;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

/**
 * The VGDrmContentInfoRequest object is used to provide the session with the content required to retrieve the information.
 * The default implementation fetches the asset ID from the DRM header. For a custom implementation,
 * the ID should be specified here.
 * 
 *  
 */
public interface VGDrmContentInfoRequest extends VGDrmRequest {
    
	/**
	 * Set the Asset ID for for retrieval of the content information of this asset. 
	 * @param assetId	The Asset ID of which the information will be retrieved
	 */
	void setAssetId(String assetId);
	
	/**
	 * Set the URL for for retrieval of the content information of this asset. 
	 * @param url	The URL of which the information will be retrieved
	 */
	void setUrl(String url);
	
	/**
	 * Set the URL type for for retrieval of the content information of this asset.
	 * This parameter is mandatory to be provided .
	 * 
	 * @param urlType The type of the URL as defined in VGDrmURLType
	 *  
	 */
	void setUrlType(VGDrmURLType urlType);
	
	/**
	 * Set the VgParameter for for retrieval of the content information of this asset. 
	 * @param cdnParameter	The vg parameter of the asset of which the information will be retrieved
	 */
	void setCDNParameter(String cdnParameter);
	
	/**
	 * sets the CDN manager's parameter and allow getting the CDN manager independent information regarding the streaming session. 
	 * <p> 
	 * 		When used, VGDrmStreamViewingSession events that refer to bandwidth and content type will 
	 * 		return the stream true bandwidth and video type (UHD/HD,SD), even if they were modified by the adapter to lower value. 
	 * <p>
	 * <b>This parameter must be set in order to receive informative information about the streaming session. <b>
	 * 
	 * @param cdnManagerParameter	The CDN manager's parameter of the asset. 
	 */
	void setCDNManagerParameter(String cdnManagerParameter);

}
