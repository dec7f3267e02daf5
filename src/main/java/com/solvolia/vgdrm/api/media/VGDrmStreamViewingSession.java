package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

public interface VGDrmStreamViewingSession extends VGDrmViewingSession {
	/**
	 * Fixed codes are 0 for live stream, 1 for live event and 2 for VOD. The factory's stream
	 * session create methods take one of these to choose the session kind.
	 */
	enum VGDrmStreamViewingSessionType {
		
		/**	Live stream viewing session type. */
		VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM (0x00000000),
		
		/**	Live Event stream viewing session type. */
		VGDRM_VIEWING_SESSION_TYPE_LIVE_EVENT (0x00000001),
		
		/**	Video on demand viewing session type. */
		VGDRM_VIEWING_SESSION_TYPE_VOD (0x00000002);

		private int value;

		private VGDrmStreamViewingSessionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}	
	
	/**
	 * Gets the latest status of network.
	 * 
	 * @return The latest status event, with detailed information about the liveStreaming session
	 * 		
	 		index 0 is long_term network status 0: normal, 1: jittered, 2: poor, 3: bad, 4: intermittent
	 */
	int[] getLastNetworkStatus();

	
	/**
	 * Sets a network configuration address that is used to retrieve the locally served manifest file.
	 * 
	 * @param url The local streaming server address of the of the asset
	 */
	void setURL(String url);
	
	/**
	 * Set contentType of the URL as defined in VGDrmURLType
	 * 
	 * @param urlType
	 *
	 */
	void setURLType(VGDrmURLType urlType);
	
	/**
	 * Sets the the listener used to initialize notification of the response status of the VGDrmController object.
	 * 
	 * @param onContentResponseListener
	 */
	void setOnContentResponseListener(VGDrmOnContentResponseListener onContentResponseListener);

	/**
	 * Attaches a secure session to this stream. Such sessions come from
	 * VGDrmFactory.createVGDrmSecureSession.
	 */
	void setSecureSession(VGDrmSecureSession secureSession);
}
