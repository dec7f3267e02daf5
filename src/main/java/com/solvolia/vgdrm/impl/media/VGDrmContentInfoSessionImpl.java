package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentInfo;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

/**
 * VGDrmContentInfoSessionImpl is the implementation of the VGDrmContentInfoSession interface:<br/>
 * This implementation is the Content Info Viewing Session.<br/>
 * To retrieve the information about the content, you need to follow the sequence:<br/>
 * 1. The user creates a VGDrmContentInfoSession object in order to start a drm viewing session with the drm library.<br/> 
 * 2. The user starts the drm viewing session in order to start sending the request for content info with the drm.<br/>
 * 3. The user gets the information about the content by using the getContentInfo method.<br/>
 * 4. The user stops the drm viewing session.<br/>
 */
public class VGDrmContentInfoSessionImpl extends VGDrmViewingSessionImpl implements VGDrmContentInfoSession
{
	/**
	 * The class name that is used for debug prints.
	 */
	private static final String CLASS_NAME = VGDrmContentInfoSessionImpl.class.getSimpleName();

	/**
	 * Passed to createViewingSession as the stream type. The base class does not set a default
	 * protection type for this class, so a query session is created without one.
	 */
	private int STREAM_TYPE_QUERY = 3;         // always 3 when querying for content info
 
	/**
	 * Built on the first getContentInfo call and cleared by stop, so later calls return the same
	 * object until the session stops.
	 */
	private VGDrmContentInfo contentInfo = null;
	
	/**
	 * Public constructor for VGDrmContentInfoSessionImpl. 
	 * The constructor uses the query stream type and the OTT HLS source type. <br/>
	 * The constructor initializes the viewing session handle in the C++ layer.
	 */
	public VGDrmContentInfoSessionImpl()
	{
		createViewingSession(STREAM_TYPE_QUERY, VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
	}

	/**
	 * The method is used to provide the parameters that are relevant to the content request. <br/>
	 * 
	 * @param contentInfoRequest is the Content Information request object passed to the Content Info feature that includes the content identification parameters.<br/>
	 */
	@Override
	public void setContentInfoRequest(VGDrmContentInfoRequest contentInfoRequest)
	{
		// Request fields can only be applied while the session is CREATED, before startAsync. In
		// any other state this throws VGDrmIllegalStateException.
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("startAsync called in bad state");
		}
		
		// Set the content URL
		String url = ((VGDrmContentInfoRequestImpl) contentInfoRequest).requestUrl;
		// The request must be a VGDrmContentInfoRequestImpl, or the cast throws
		// ClassCastException. For a null or empty string the native setter is not called for that
		// field.
		if (url != null && url.length() > 0)
		{
			natSetUrl(viewingSessionHandle, url);
		}
		
		//Set URLtype
		VGDrmURLType urlType = ((VGDrmContentInfoRequestImpl) contentInfoRequest).requestUrlType;
		// The URL type is an enum, so it is forwarded whenever it is non-null; there is no empty
		// check.
		if (urlType != null)
		{
			natSetUrlType(viewingSessionHandle, urlType.getValue());
		}
		
		//Set the Asset ID
		String assetId = ((VGDrmContentInfoRequestImpl) contentInfoRequest).requestAssetId;
		if (assetId != null && assetId.length() > 0)
		{
			natSetContentId(viewingSessionHandle, assetId);
		}
		
		//Set the Asset CDNParameter
		String cdnParam = ((VGDrmContentInfoRequestImpl) contentInfoRequest).requestCDNParameter;
		if (cdnParam != null && cdnParam.length() > 0)
		{
			natSetCDNParameter(viewingSessionHandle, cdnParam);
		}
		
		//Set the Asset CDNManagerParameter
		String cdnManagerParam = ((VGDrmContentInfoRequestImpl) contentInfoRequest).requestCDNManagerParameter;
		if (cdnManagerParam != null && cdnManagerParam.length() > 0)
		{
			natSetCDNManagerParameter(viewingSessionHandle, cdnManagerParam);
		}
	}
	
	/**
	 * The method is used to start the request in order to get the Content Information (Start request for the Content Information). <br/>
	 * The method throws VGDrmIllegalStateException if this method is called more than once. <br/>
	 * 
	 * 
	 * @throws IllegalStateException Content Information can't be requested at current instance state.<br/>
	 */
	@Override
	public void startAsync() {
		// Delegates unchanged. A second call throws because the state is no longer CREATED.
		super.startAsync();
	}

	/**
	 * Stop the Content Information operation and release the C++ object. <br/>
	 * 
	 * @throws IllegalStateException in case the session was not started.<br/>
	 */
	@Override
	public void stop() {
		super.stop();
		// Cleared only after super.stop succeeds. If the session was not started, super.stop
		// throws first and the cached info is kept.
		contentInfo = null;
	}

	/**
	 * Retrieve contentInfo as VGDrmContentInfo object which will return the desired content information.<br/>
	 * 
	 * @return Returns an VGDrmContentInfo instance that contains the information about the content.<br/>
	 */
	@Override
	public VGDrmContentInfo getContentInfo()
	{
		/* Create a VGDrmContentInfo object and populate it with the contents of the info that was received during the request. */
		if (contentInfo == null)
		{
			// Populated from the current native session handle once, then reused until stop clears
			// it.
			contentInfo = new VGDrmContentInfoImpl();
			((VGDrmContentInfoImpl)contentInfo).populateSelf(viewingSessionHandle);
		}
		
		return contentInfo;
	}

	/**
	* Returns whether the two viewing sessions represent the same viewing session for content info or not.<br/>
	*
	* @param contentInfoSession Input viewing session object to compare to <br/>
	* @return True if the two viewing sessions represent the same viewing session for content info, False otherwise. <br/>
	*/
	@Override
	public boolean equals(VGDrmContentInfoSession contentInfoSession)
	{
		boolean result = false;
		
		// Equality is by native handle only, so two objects sharing a handle, such as clones,
		// compare equal. A non-null argument of another implementation makes the cast throw
		// ClassCastException.
		if (contentInfoSession != null && ((VGDrmContentInfoSessionImpl)contentInfoSession).viewingSessionHandle == viewingSessionHandle)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Returns the viewing session as a String.<br/>
	 * 
	 * @return Returns an empty string. <br/>
	 */
	@Override
	public String toString()
	{
		return "";
	}

	@Override
	public VGDrmViewingSession clone() {
		return null;
	}

	/**
	 * The int results of these native setters are not checked by setContentInfoRequest.
	 */
	private native int natSetUrl(long handle, String url);
	private native int natSetUrlType(long handle, int urlType);
	private native int natSetContentId(long handle, String contentId);
	private native int natSetCDNParameter(long handle, String cdnparam);
	private native int natSetCDNManagerParameter(long handle, String cdnmanagerparam);
}
