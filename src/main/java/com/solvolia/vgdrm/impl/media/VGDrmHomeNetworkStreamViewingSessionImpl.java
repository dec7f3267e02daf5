/*
 * Opens a DRM viewing session for home-network DLNA streams of the caller's session type, lets a
 * start position be set before the session starts, and copies a session by sharing its native
 * handle.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;

public final class VGDrmHomeNetworkStreamViewingSessionImpl extends VGDrmStreamViewingSessionImpl implements VGDrmHomeNetworkStreamViewingSession
{
	/**
	 * The class name that is used for debug prints.<br/>
	 */
	private static final String CLASS_NAME = VGDrmHomeNetworkStreamViewingSessionImpl.class.getSimpleName();

	public VGDrmHomeNetworkStreamViewingSessionImpl(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType streamViewingSessionType)
	{
		// The session type's value becomes the native stream type, while the source is always
		// home-network DLNA.
		this.createViewingSession(streamViewingSessionType.getValue(),
				VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA.getValue());
	}

	private VGDrmHomeNetworkStreamViewingSessionImpl(long existingHandle)
	{
		viewingSessionHandle = existingHandle;
	}

	@Override
	public void setStartPos(int startPos)
	{
		// Only allowed after a successful create and before startAsync; after a failed create, a
		// start or a stop, this throws.
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setURL called in bad state");
		}

		// Set the content start position
		natSetStartPos(viewingSessionHandle, startPos);
	}

	@Override
	public VGDrmHomeNetworkStreamViewingSessionImpl clone()
	{
		// The copy shares the native handle but skips createViewingSession, so it is not added to
		// the session manager and its state stays not-created.
		VGDrmHomeNetworkStreamViewingSessionImpl cloneSession = new VGDrmHomeNetworkStreamViewingSessionImpl(viewingSessionHandle);
		return cloneSession;
	}

	private native int natSetStartPos(long handle, int startPos);
}
