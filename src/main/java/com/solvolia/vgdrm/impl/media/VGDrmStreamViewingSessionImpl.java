package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentResponse;
import com.solvolia.vgdrm.api.media.VGDrmEventInfo;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

/**
 * VGDrmStreamViewingSessionImpl is the implementation of the VGDrmStreamViewingSession interface:<br/>
 * This abstract class allows the user to open a viewing session with the drm.<br/>
 * The stream type can be either playback or record. The sources that are supported can be internet (OTT) 
 * streaming (HLS or MPEG-DASH) or streams received by non-proxy mode.<br/>
 * To perform operations over the stream like <i>getDecryptor or getEncryptor</i>, you need to start this <i>viewing session</i>.
 */
public abstract class VGDrmStreamViewingSessionImpl extends VGDrmViewingSessionImpl implements VGDrmStreamViewingSession
{
	/**
	 * The class name that is used for debug prints.<br/>
	 */
	private static final String CLASS_NAME = VGDrmStreamViewingSessionImpl.class.getSimpleName();

	@Override
	public void setURLType(VGDrmURLType urlType)
	{
		// urlType must be non-null, or getValue throws NullPointerException. Unlike setURL, no
		// substitute value is used.
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setURLType called in bad state");
		}

		// Set the content URLType
		natSetUrlType(viewingSessionHandle, urlType.getValue());
	}
	
	@Override
	public void setURL(String url)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setURL called in bad state");
		}

		// Set the content URL
		if (url == null)
			url = "";
		natSetUrl(viewingSessionHandle, url);
	}

	@Override
	public void setSecureSession(VGDrmSecureSession secureSession)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setSecureSession called in bad state");
		}

		// A null secure session is ignored. A non-null one must be a VGDrmSecureSessionImpl for
		// the cast.
		if (secureSession != null)
		{
			natSetSecureSession(viewingSessionHandle, ((VGDrmSecureSessionImpl) secureSession).getHandle());
		}
	}

	@Override
	public int[] getLastNetworkStatus()
	{
		// Two slots are filled in place by the native call. Any slot it does not write stays 0.
		int[] statuses = new int[2];
		natGetLastNetworkStatus(viewingSessionHandle, statuses);
		return statuses;
	}

	/**
	 * Returns the VGDrmStreamViewingSession as a String.<br/>
	 * 
	 * @return Returns an empty string.<br/>
	 */
	@Override
	public String toString()
	{
		return "";
	}
	
	// The method retrieve event as VGDrmEventInfo object which will be the desired content info.
	public VGDrmEventInfo getEventInfo()
	{
		// Four slots are filled by the native call and read as event id, channel id, start time
		// and end time, in that order.
		String[] strings = new String[4];
		
		int ret = natGetEventInfo(viewingSessionHandle, strings);
		
		// Only this exact return code yields null. Any other code builds an event from whatever
		// was written, so unwritten slots stay null.
		if (ret == -32505336)
			return null;
		
		VGDrmEventInfoImpl evt = new VGDrmEventInfoImpl(this);
		
		evt.setEventId(strings[0]);
		evt.setChannelId(strings[1]);
		evt.setStartTime(strings[2]);
		evt.setEndTime(strings[3]);
		
		return evt;
	}
	
	@Override
	public void setOnContentResponseListener(VGDrmOnContentResponseListener responseListener)
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setOnContentResponseListener called in bad state");
		}

		// A null listener is ignored. A non-null one is wrapped before it is passed to native
		// code.
		if (responseListener != null) 
		{
			if (state != VIEWING_SESSION_STATE_CREATED)
			{
				throwIllegalStateException("setOnContentResponseListener called in bad state");
			}
	
			VGDrmContentReponseImpl instance = new VGDrmContentReponseImpl(responseListener);
			
			natSetContentResponseListener(viewingSessionHandle, instance);
		}
	}

	private native int natSetUrl(long handle, String url);

	private native void natGetLastNetworkStatus(long handle, int[] statuses);

	private native int natGetEventInfo(long handle, String[] returnValue);

	private native int natSetSecureSession(long handle, long secureSessionHandle);

	private native int natSetUrlType(long handle, int urlType);

	private native void natSetContentResponseListener(long handle, VGDrmContentResponse instance);
   
}
