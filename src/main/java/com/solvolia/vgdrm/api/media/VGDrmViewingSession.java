package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;

import java.io.Serializable;

/**
 * The VGDrmViewingSession is an interface for DRM protected content(assets) playback. This session is implemented by different content type:
 * <ul>
 * <li>{@link VGDrmStreamViewingSession}. </li>
 * <li>{@link VGDrmFileViewingSession}, </li>
 * </ul>
 *   VGDrmViewingSession implements common operations like initialization and termination of the playback regardless to the content type.
 *   
 */
public interface VGDrmViewingSession extends Serializable {
	
	/**
	 * The string used to identify the Intent category.
	 */
	public static final String VGDRM_CATEGORY_VIEWING_SESSION = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION";
	
	/**
	 * The string used to identify the Intent category for license ready for playback notifications.
	 */
	public static final String VGDRM_CATEGORY_LICENSE_READY = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_LICENSE_READY";
	
	/**
	 * The string used to identify the VGDrmViewingSession object in the Intent.
	 */
	public static final String VGDRM_EXTRA_VIEWING_SESSION_OBJ = "viewingSessionObject";
	
	
	/**
	 * Start the DRM session.
	 * 
	 *  
	 */
	void startAsync();
	
	/**
	 * 
	 * Stops the DRM playback session.
	 */
	void stop();
    
	/**
	 * 
	 * get the media playback URL to be used by the VideoView, or other player.
	 * This Url is secured and readable only through the Content Provider.
	 * <p>
	 * The returned Url might be NULL in case of streaming.
	 * 
	 * @return the full local file URI.
	 * 
	 */
	String getLocalURL();
	
	
	
	/**
	 * 
	 * DRM limitations may define a trigger that will initiate the turning off of the output of the DRM content. 
	 * Setting of protection type to VG_DRM_PROTECTION_TYPE_OUTPUT or VG_DRM_PROTECTION_TYPE_SCRAMBLING will make the DRM session to monitor the detection of output, and trigger the turning it off if needed.
	 * <p>
	 * Default mode is VGDrmProtectionType.VG_DRM_PROTECTION_TYPE_NONE     * @note (Streaming asset session only). This property is set only in the case that the protection type of the content includes an external protection (HDCP). If no protection required, this parameter is ignored. At that time, the asset may play through devices that always send an HDCP flag.
	 * 
	 * NOTE: this flag applies only for VGOutputProtection.VGDrmProtection.VG_DRM_PROTECTION_TYPE_OUTPUT in file playback, in live playback both VG_DRM_PROTECTION_TYPE_OUTPUT and VG_DRM_PROTECTION_TYPE_SCRAMBLING protection flag are enforced 
	 * 
	 * @param protectionType	The HDCP type as defined in Protection Type Enum. 
	 *  
	 */
	void setProtectionType(VGDrmProtectionType protectionType);
	
	/**
	 * <p>Determines whether two viewing session objects are the same.</p>    
	 *  
	 * @param otherSession the viewing session object with which this object is being compared for equality.
	 * @return <code>true</code> if the viewing session objects are describing the same session; otherwise, <code>false</code>.
	 */
	boolean equals(VGDrmViewingSession otherSession);
	
	
	/**
	 * Create a clone of this viewing session.
	 *  
	 * @return the viewing session object which is clone of this session object.
	 */
	VGDrmViewingSession clone();
	
	
}
