package com.solvolia.vgdrm.api.media;

import java.io.Serializable;

/**
 * Serializable because the category and extra key below carry the session object inside an Intent.
 * Every field it holds must therefore stay serializable too.
 */
public interface VGDrmContentInfoSession extends Serializable 
{
	/**
	 * The string used to identify the Intent category of VGDrmContentInfoSession.
	 */
	public static final String VGDRM_CATEGORY_CONTENT_INFO_SESSION = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_CONTENT_INFO_SESSION";
	
	/**
	 * The string used to identify the VGDrmContentInfoSession object in the Intent.
	 */
	public static final String VGDRM_EXTRA_CONTENT_INFO_SESSION_OBJ = "contentInfoSessionObject";
	
	/**
	 * 	Start the content info session.
	 *  
	 */
	void startAsync();
	
	/**
	 * 
	 *	Stops the content info session.
	 */
	void stop();
    
	/**
	 * Sets the parameters required to run the content info session.
	 * @note The default implementation gets the asset ID from the DRM header.
	 * For a custom implementation or a live streaming session, the url of the manifest should be specified here.
	 * 
	 * @param	contentInfoRequest - The object that includes all relevant data for this request, like URL or assed ID.
	 */
	void setContentInfoRequest(VGDrmContentInfoRequest contentInfoRequest);
	
	/**
	 * Returns the result of the session that startAsync runs, using the request supplied through
	 * setContentInfoRequest.
	 */
	VGDrmContentInfo getContentInfo();

	/**
	 * <p>Determines whether two content info session objects are the same.</p>    
	 *  
	 * @param otherSession the content info session object with which this object is being compared for equality.
	 * @return <code>true</code> if the content info session objects are describing the same parameters and state; otherwise, <code>false</code>.
	 */
	boolean equals(VGDrmContentInfoSession otherSession);
	
	
	
}
