package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;
import com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl;

/**
 * VGDrmFileViewingSessionImpl is the implementation of the VGDrmFileViewingSession interface:<br/>
 * This class inherits from VGDrmViewingSessionImpl the ability to get the secure video URL for playback. <br/>
 * VGDrmFileViewingSessionImpl is a viewing session with the drm that allows extraction of local file URL from the drm library.<br/>
 */
public final class VGDrmFileViewingSessionImpl extends VGDrmViewingSessionImpl implements VGDrmFileViewingSession
{
	/**
	 * The class name that is used for debug prints.
	 */
	private static final String CLASS_NAME = VGDrmFileViewingSessionImpl.class.getSimpleName();

	/**
	 * Kept only so clone can apply the same asset to the copy.
	 */
	private VGDrmAsset asset;
	
	/**
	 * Public constructor for VGDrmFileViewingSessionImpl. The constructor uses the file stream type and the local source type.<br/>
	 * The constructor initializes the viewing session in the C++ layer.<br/>
	 */
	public VGDrmFileViewingSessionImpl()
	{
		// Stream type for local file sessions. The content info session uses 3.
		int STREAM_TYPE = 2;
		this.createViewingSession(STREAM_TYPE, VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL.getValue());
	}

	/**
	 * Create a clone of the viewing session.
	 * The method is a helper method to clone an existing viewing session.
	 * 
	 * @param existingHandle is the handle to the viewing session to clone.
	 */
	private VGDrmFileViewingSessionImpl(long existingHandle)
	{
		// Shares the given handle without creating a native session or registering with the
		// session manager.
		viewingSessionHandle = existingHandle;
	}
	/**
	 * The method is used to set the asset with which the file viewing session operates.
	 * 
	 * @param asset is a VGDrmAsset that represents the file to be operated on.<br/>
	 */
	@Override
	public void setAsset(VGDrmAsset asset)
	{
		// The asset can only be set while CREATED, before startAsync.
		if(state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setAsset called in bad state");
		}
		
		//set the retrieved asset to drm
		if(asset != null)
		{
			// The asset must be a VGDrmAssetImpl for the cast. A null asset is ignored and leaves
			// any earlier asset in place.
			natSetRecordId(viewingSessionHandle, ((VGDrmAssetImpl)asset).getRecordId());
			this.asset = asset;
		}
	}
	
	/**
	 * Return a new object that shares the handle of this viewing session and is set to the same asset.<br/>
	 * 
	 * @return a clone of the viewing session.
	 */
	@Override
	public VGDrmViewingSession clone()
	{
		// The copy refers to the same native session, so a native stop through either object ends
		// it for both.
		VGDrmFileViewingSession cloneSession = new VGDrmFileViewingSessionImpl(viewingSessionHandle);
		cloneSession.setAsset(asset);
		
		return cloneSession;
	}

	/**
	 * Returns whether the two viewing sessions represent the same viewing session for file retrieval or not.
	 * 
	 * @param fileSession is the Input viewing session object to compare to.<br/>
	 * @return Returns <i>true</i> if the two viewing sessions represent the same viewing session for file retrieval, and <i>false</i> otherwise.
	 */
	public boolean equals(VGDrmFileViewingSession fileSession)
	{
		// Delegates to the handle comparison in the base class.
		return super.equals(fileSession);
	}
	
	/**
	 * Returns the VGDrmFileViewingSession as a String.<br/>
	 * 
	 * @return Returns an empty string.<br/>
	 */
	@Override
	public String toString()
	{
		return "";
	}

	private native int natSetRecordId(long handle, long key);

}
