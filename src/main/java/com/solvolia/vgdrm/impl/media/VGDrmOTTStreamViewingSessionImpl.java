package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;

/**
 * VGDrmOTTStreamViewingSessionImpl is the implementation of the VGDrmOTTStreamViewingSession interface:<br/>
 * This class inherits from VGDrmStreamViewingSessionImpl the ability to open a viewing session with the drm.<br/>
 * The stream type can be either playback or record.<br/>
 * The sources that are supported can be internet streaming (HLS or MPEG-DASH).<br/>
 * To perform operations over the stream like getDecryptor or getEncryptor, you need to start this viewing session.<br/>
 */
public final class VGDrmOTTStreamViewingSessionImpl extends VGDrmStreamViewingSessionImpl implements VGDrmOTTStreamViewingSession
{
	/**
	 * The class name that is used for debug prints.<br/>
	 */
	private static final String CLASS_NAME = VGDrmOTTStreamViewingSessionImpl.class.getSimpleName();
	
	//Public constructor for VGDrmOTTStreamViewingSession. The constructor receives the stream type. The constructor initializes the viewing session in the C++ layer.
    public VGDrmOTTStreamViewingSessionImpl(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType streamViewingSessionType)
	{
		// The source type is always OTT HLS here, whatever stream type is passed.
		this.createViewingSession(streamViewingSessionType.getValue(), VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
	}
	
	//Constructor used by the clone method to create a copy viewing session object of this viewing session.
	VGDrmOTTStreamViewingSessionImpl(long existingHandle) 
	{
		// Package-private and used by clone. The object refers to the existing native session
		// instead of creating a new one.
		viewingSessionHandle = existingHandle;
	}
	
	//The method is used to set the unique identifier of the stream to be played.
	//@param contentId is the stream unique identifier. If set to null, an empty string is set as Content ID for stream.
	@Override
	public void setContentId(String contentId)
	{
		// Every setter in this class works only while CREATED, before startAsync. In any other
		// state it throws VGDrmIllegalStateException.
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setContentId called in bad state");
		}

		// Set the content Id
		if (contentId == null)
			contentId = "";
		// Null is replaced by an empty string, so the native call never receives null.
		natSetContentId(viewingSessionHandle, contentId);
	}
	
	@Override
	public void setSourceId(String sourceId)
	{
		// Alias of setContentId, so the same state check and null handling apply.
		setContentId(sourceId);
	}

	// The method is used to set the DRM offer packet.
	@Override
	public void setDrmOfferPacket(String drmOfferPacket)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setDrmOfferPacket called in bad state");
		}

		// Null becomes an empty string, the same as in setContentId.
		if (drmOfferPacket == null)
			drmOfferPacket = "";
		natSetOfferPacket(viewingSessionHandle, drmOfferPacket);
	}

	@Override
	public void setDrmToken(String drmToken)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setDrmToken called in bad state");

		}

		// Set the DRM Token
		if (drmToken == null)
			drmToken = "";
		natSetToken(viewingSessionHandle, drmToken);
	}
	
	@Override
	public void setToken(String securedToken)
	{
		// Alias of setDrmToken, with the same state check and null handling.
		setDrmToken(securedToken);
	}

	// The method is used to set CDN parameter for specific CDN in case it requires to do some custom manipulations with URL. 
	@Override
	public void setCDNParameter(String cdnParameter)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setCDNParameter called in bad state");
		}
		
		// Set the CDN parameter
		if(cdnParameter == null)
			cdnParameter = "";
		natSetCDNParameter(viewingSessionHandle, cdnParameter);
	}

	//Create a clone of the viewing session. The method is a helper method to clone an existing viewing session. Returns a viewing session cloned from the current viewing session.
	@Override
	public VGDrmOTTStreamViewingSessionImpl clone()
	{
		// Both objects share one native session. Calling stop on one sets the handle to 0 only on
		// that object.
		return new VGDrmOTTStreamViewingSessionImpl(viewingSessionHandle);
    }
	
	// The method is used to set cdn manager parameter for specific CDN manager use in case it requires to do some custom manipulations with URL.
	@Override
	public void setCDNManagerParameter(String cndManagerParams)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setCDNManagerParameter called in bad state");
		}
		
		// Set the CDN manager parameter
		if(cndManagerParams == null)
			cndManagerParams = "";
		natSetCDNManagerParameter(viewingSessionHandle, cndManagerParams);
	}

	// The method is used to set device authorization data to specify proprietary payload for the content identification.
	@Override
	public void setVendorAuthorizationData(String authData)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setVendorAuthorizationData called in bad state");
		}

		// Set the vendor authorization data
		if (authData == null)
			authData = "";
		natSetVendorAuthorizationData(viewingSessionHandle, authData);
	}

	/**
	 * The int results of these native calls are not checked by the setters.
	 */
	private native int natSetToken(long handle, String drmToken);

	private native int natSetContentId(long handle, String contentId);

	private native int natSetCDNParameter(long handle, String cdnParameter);

	private native int natSetOfferPacket(long handle, String offerPacket);
	
	private native int natSetCDNManagerParameter(long handle, String cdnParameter);
	
	private native int natSetVendorAuthorizationData(long handle, String authData);
    
}
