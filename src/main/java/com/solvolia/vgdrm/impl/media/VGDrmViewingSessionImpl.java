package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

/**
 * VGDrmViewingSessionImpl is the implementation of the VGDrmViewingSession interface.
 */
public abstract class VGDrmViewingSessionImpl implements VGDrmViewingSession
{
	/**
	 * The class name that is used for debug prints.
	 */
	private static final String CLASS_NAME = VGDrmViewingSessionImpl.class.getSimpleName();

	/**
	 * The viewing session's state value - created.
	 */
	protected static final int VIEWING_SESSION_STATE_CREATED = 1;

	/**
	 * The viewing session's state value - not created.
	 */
	protected static final int VIEWING_SESSION_STATE_NOT_CREATED = 0;

	/**
	 * The viewing session's state value - started.
	 */
	protected static final int VIEWING_SESSION_STATE_STARTED = 2;

	/**
	 * The viewing session's state value - stopped.
	 */
	protected static final int VIEWING_SESSION_STATE_STOPPED = 3;

	/**
	 * The viewing session's state value - error, in case an initialization error occured.
	 */
	protected static final int VIEWING_SESSION_STATE_ERROR = 4;

	/**
	 * Zero means no native session: either creation failed, the object was never created, or stop
	 * cleared the handle.
	 */
	protected long viewingSessionHandle = 0;
	
	/**
	 * Holds the local URL fetched from native code. It is cleared on stop.
	 */
	private String localUrl = null;

	/**
	 * volatile so a state change made on one thread is seen by others. Transitions are NOT_CREATED
	 * to CREATED or ERROR, CREATED to STARTED or ERROR, and STARTED to STOPPED.
	 */
	protected volatile int state = VIEWING_SESSION_STATE_NOT_CREATED;

	/**
	 * Same as stop, but the session stays in the manager's list.
	 */
	void stopWithoutRemovingSession()
	{
		if (state != VIEWING_SESSION_STATE_STARTED)
		{
			throwIllegalStateException("stopWithoutRemovingSession called in bad state");
		}
		natStopViewingSession(viewingSessionHandle);
		setViewingSessionState(VIEWING_SESSION_STATE_STOPPED);
		viewingSessionHandle = 0;
		localUrl = null;
	}

	/**
	 * Starts the async operation and relevant calls to the C++ layer.
	 * Handles errors returned from native function.
	 */
	public void startAsync()
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("startAsync called in bad state");
		}
		// A nonzero native result moves the session to ERROR without throwing. Callers only notice
		// through later state checks, which then throw.
		if (natStartAsync(viewingSessionHandle) != 0)
		{			
			setViewingSessionState(VIEWING_SESSION_STATE_ERROR);
		}
		else
		{
			setViewingSessionState(VIEWING_SESSION_STATE_STARTED);

		}
	}

	public void stop()
	{
		if (state != VIEWING_SESSION_STATE_STARTED)
		{
			throwIllegalStateException("stop called in bad state");
		}
		natStopViewingSession(viewingSessionHandle);
		setViewingSessionState(VIEWING_SESSION_STATE_STOPPED);
		// Removes this object from the manager list that setViewingSession added it to at
		// creation.
		VGDrmViewingSessionManager viewMgr = VGDrmViewingSessionManager.getInstance(false);
		viewMgr.removeViewingSessionFromList(this);
		// The handle and cached URL are cleared only after the native stop, so this object cannot
		// reach the stopped native session afterwards.
		viewingSessionHandle = 0;
		localUrl = null;
	}

	abstract public VGDrmViewingSession clone();

	public String getLocalURL()
	{
		if (state != VIEWING_SESSION_STATE_STARTED)
		{
			throwIllegalStateException("getLocalURL called in bad state");
		}
		// A null native result is not cached, so the native call repeats on the next call.
		if(this.localUrl != null)
		return localUrl;
		
		this.localUrl = natGetLocalUrl(viewingSessionHandle);
		
		return localUrl;
	}

	public void setProtectionType(VGDrmProtectionType protectionType) 
	{
		if (state != VIEWING_SESSION_STATE_CREATED)
		{
			throwIllegalStateException("setProtectionType called in bad state");
		}
		// protectionType must be non-null, or getValue throws NullPointerException.
		natSetProtectionType(viewingSessionHandle, protectionType.getValue());
	}

	/**
	 * Returns whether the two viewing sessions represent the same viewing session for file retrieval, live streaming or download and play or not.
	 * 
	 * @param viewingSession is the input viewing session object to compare to.<br/>
	 * @return Returns <i>true</i> if the two viewing sessions represent the same viewing session <i>false</i> otherwise.
	 */
	public boolean equals(VGDrmViewingSession viewingSession)
	{
		boolean result = false;

		if (viewingSession != null)
		{
			// Compares handles only, and the argument must be a VGDrmViewingSessionImpl for the
			// cast. Two stopped sessions both have handle 0 and compare equal.
			if ( ((VGDrmViewingSessionImpl) viewingSession).viewingSessionHandle == viewingSessionHandle )
			{
				result =  true;
			}
		}

		return result;
	}

	protected void setViewingSession()
	{
		VGDrmViewingSessionManager viewMgr = VGDrmViewingSessionManager.getInstance(true);
		viewMgr.addViewingSessionToList(this);
	}

	/**
	 * Returns the VGDrmViewingSession as a String.
	 * 
	 * @return Returns an empty string.
	 */
	public String toString()
	{
		return "";
	}

	/**
	 * @return The object's handle of the internal C++ implementation.
	 */
	public long getHandle()
	{
		return viewingSessionHandle;
	}

	protected void setViewingSessionState(int state)
	{
		this.state = state;
	}

	/**
	 * Creates a viewing session and relevant calls to the C++ layer. Verifies that handle is valid.
	 * 
	 * @param streamType is the type of the viewing session (3 for Content Info viewing session).
	 * @param sourceType is the source type. 
	 */
	protected void createViewingSession(int streamType, int sourceType)
	{
		viewingSessionHandle = natCreateViewingSession(streamType, sourceType);

		// A zero handle means creation failed. The session then goes to ERROR without being
		// registered, and every state-checked method throws afterwards.
		if (viewingSessionHandle != 0)
		{
			// Registration and the default protection type for sessions other than content info
			// both happen before the state becomes CREATED. setProtectionType can replace the
			// default while still CREATED.
			setViewingSession();

			//When not Content Query viewing session, Initialize the protection type.
			if(! (this instanceof VGDrmContentInfoSessionImpl) )
				natSetProtectionType(viewingSessionHandle, VGDrmProtectionType.VGDRM_PROTECTION_TYPE_CISCO_DRM.getValue());

			setViewingSessionState(VIEWING_SESSION_STATE_CREATED);
		}
		else
		{
			setViewingSessionState(VIEWING_SESSION_STATE_ERROR);
		}
	}

	protected String stateToString()
	{
		return (state == VIEWING_SESSION_STATE_NOT_CREATED ? "VIEWING_SESSION_STATE_NOT_CREATED" : 
				state == VIEWING_SESSION_STATE_CREATED ? "VIEWING_SESSION_STATE_CREATED" :
				state == VIEWING_SESSION_STATE_STARTED ? "VIEWING_SESSION_STATE_STARTED" :
				state == VIEWING_SESSION_STATE_STOPPED ? "VIEWING_SESSION_STATE_STOPPED" : state == VIEWING_SESSION_STATE_ERROR ? "VIEWING_SESSION_STATE_ERROR" : "");
	}

	protected void throwIllegalStateException(String str)
	{
		String errorDesc = str + " " + stateToString();
		// Error code 0 is used for every state error. The message ends with the current state
		// name, e.g. "stop called in bad state VIEWING_SESSION_STATE_CREATED".
		throw new VGDrmIllegalStateException(0, errorDesc);
	}

	protected native long natCreateViewingSession(int streamType, int sourceType);

	protected native int natSetProtectionType(long handle, int protectionType);

	protected native int natStartAsync(long handle);

	protected native void natStopViewingSession(long handle);

	protected native String natGetLocalUrl(long handle);


}
