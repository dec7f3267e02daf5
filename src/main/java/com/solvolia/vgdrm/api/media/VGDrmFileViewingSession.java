package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

/**
 * The VGDrmFileViewingSession configures the viewing session for playback.
 * 
 *  
 */
public interface VGDrmFileViewingSession extends VGDrmViewingSession {
	
	/**
	 * Sets the asset to be played using DRM on the local device.
	 * @param	asset - The asset that is to be played using DRM on the local device.
	 */
	void setAsset(VGDrmAsset asset);
}
