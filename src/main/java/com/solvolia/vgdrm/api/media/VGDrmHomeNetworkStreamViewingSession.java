package com.solvolia.vgdrm.api.media;

/**
 * A VGDrmHomeNetworkStreamViewingSession configures the stream viewing session for home network connected streams.
 * 
 *  
 */
public interface VGDrmHomeNetworkStreamViewingSession extends VGDrmStreamViewingSession {
	
	/**
	 * Set the starting position of the content (relative to beginning) that should be streamed at the beginning of the viewing session
	 * in seconds.
	 * 
	 * @param startPos - The position to start the playback from, in seconds.
	 * 	
	 */
	public void setStartPos(int startPos);

}
