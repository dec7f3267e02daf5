package com.solvolia.vgdrm.api.media;

/**
 * The VGDrmOTTStreamViewingSession configures the stream viewing session for playback.
 * 
 *  
 */
public interface VGDrmOTTStreamViewingSession extends VGDrmStreamViewingSession {
    
	/**
	 * Sets the content ID of the stream or VOD to be played.
	 * 
	 * @param	contentId	The content ID to play.
	 * 	
	 */
	void setContentId(String contentId);
	
	
	
	/**
	 * Sets the sourceID of the stream or VOD to be played.
	 * 
	 * @param	sourceId	The source ID of the stream or VOD session to play.
	 * 
	 */
	void setSourceId(String sourceId);
	
	/**
	 * Sets the VG parameter string of a stream to play.
	 * If the manifest URl was set, it overrides the one created by the CDN parameter.
	 * 
	 * @param	cdnParameter - The vgParameters of the stream to play.
	 *  
	 */
	void setCDNParameter(String cdnParameter);
	
	
	/**
	 * sets the CDN manager's parameter and allow getting the CDN manager independent statistic information regarding the streaming session. 
	 * <p> 
	 * 		When used, VGDrmStreamViewingSession events that refer to bandwidth and content type will 
	 * 		return stream bandwidth and video type (UHD/HD,SD), even if they were modified by the adapter to lower value. 
	 * <p>
	 * <b>This parameter must be set to receive informative statistic info about the streaming session.<b>
	 * 
	 * @param cdnManagerParameter	The CDN manager's parameter of the stream or VOD session to play.
	 */
	void setCDNManagerParameter(String cdnManagerParameter);
	
	
	/**
	 * Sets a token string as an extra parameter that is sent as a partial CA authorization information. The token value should be requested by the user and supplied to the Wrapper.
	 * 
	 * @param	token - The token string which is sent as a data parameter in the getLicense request.
	 */
	void setToken(String token);
	
	
	/**
	 * Sets the DRM session token string as a secondary token that allows for special limitations set on the headend for streams/content.
	 *  
	 * @param	drmToken - The security credential string token received by the user from the headend and forwarded to the the wrapper. 
	 *  
	 */
	void setDrmToken(String drmToken);

	
	/**
	 * Sets the DRM offer packet information string as an extra authorization parameter. 
	 * The offer packet information should be requested by the user and supplied to the Wrapper.
	 * 
	 * @param	drmOfferPacket - The offer packet info, as retrieved by user.
	 */
	void setDrmOfferPacket(String drmOfferPacket);
	
	

	/**
	 * Sets the custom Vendor Authorization data string.
	 * The vendor authorization should be requested by the user and supplied to the Wrapper.
	 * When <code>null</code> or <code>empty</code>, this parameter is ignored.
	 * 
	 * @param	vendorAuthorizationData - The Vendor authorization data retrieved by the user.
	 */
	void setVendorAuthorizationData(String vendorAuthorizationData);

}
