/*
 * Wraps a native secure-session handle in a small state machine (idle, opening, open, closing,
 * close, error) that decides which calls are allowed. The handle is made in the constructor, and
 * the peer IP and port can be set only while idle. openAsync adds the object to the secure-session
 * manager, which later finds it by handle and passes proximity results in through
 * sessionStatusChanged. close takes it out of that list before the native close, while
 * closeWithoutRemovingSession is the variant the manager's shutDown calls, since shutDown removes
 * each entry through its own iterator.
 */
package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;

/**
 * <h1>Description</h1>
 * This class represent the secure session.
 *
 */
public class VGDrmSecureSessionImpl implements VGDrmSecureSession {

	// States definitions
	static final int SESSION_STATE_IDLE =    0;
	static final int SESSION_STATE_OPENING = 1;
	static final int SESSION_STATE_OPEN =    2;
	static final int SESSION_STATE_CLOSING = 3;
	static final int SESSION_STATE_CLOSE =   4;
	static final int SESSION_STATE_ERROR =   5;
		
	/** Class name. */
	private static final String CLASS_NAME = VGDrmSecureSessionImpl.class.getSimpleName();
	private long nativeHandle = 0;
	private int sessionState = SESSION_STATE_IDLE;
		
	/** Peer IP */
	private String peerIp = null;
	
	/** Peer port */
	private int peerPort;


	public VGDrmSecureSessionImpl(){
		nativeHandle = natCreateSecureSession();
	}
	
	@Override
	public void setPeerIP(String ip) {
		if (sessionState != SESSION_STATE_IDLE)
			throw new IllegalStateException("setPeerIP was called from state " + sessionState);
		peerIp = ip;
	}

	@Override
	public void setPeerPort(int port) {
		if (sessionState != SESSION_STATE_IDLE)
			throw new IllegalStateException("setPeerPort was called from state " + sessionState);
		peerPort = port;
	}
	
	@Override
	public void openAsync() {

		if (sessionState != SESSION_STATE_IDLE)
			throw new IllegalStateException("openAsync was called from state " + sessionState);
		
		// Passing true creates the manager on the first open, so its constructor registers the
		// native listener before this session can get callbacks.
		VGDrmSecureSessionManager manager = VGDrmSecureSessionManager.getInstance(true);
		manager.addSecureSessionToList(this);

		// The state leaves IDLE before the native call, so a session that fails to open stays in
		// ERROR and cannot be opened again, because openAsync requires IDLE.
		sessionState = SESSION_STATE_OPENING;
		
		// A null peer IP is swapped out so the native call never receives null.
		String ip = (peerIp == null) ? "" : peerIp;
		int ret = natOpenAsync(nativeHandle, ip, peerPort);
		if(ret == 0)
		{
			sessionState = SESSION_STATE_OPEN;
		} else {
			sessionState = SESSION_STATE_ERROR;
			throw new VGDrmSecureSessionException(ret, "Failed to open the secure session");
		}
	}
	
	@Override
	public void close() {
		// Only OPENING, OPEN or ERROR sessions are closed; in IDLE, CLOSING or CLOSE this method
		// does nothing, so calling it twice is a no-op.
		if (sessionState != SESSION_STATE_IDLE  &&
			sessionState != SESSION_STATE_CLOSE &&
			sessionState != SESSION_STATE_CLOSING) {
			
			sessionState = SESSION_STATE_CLOSING;
		
			// Remove from the manager's list before closing natively
			VGDrmSecureSessionManager manager = VGDrmSecureSessionManager.getInstance(false);
			if (manager != null)
				manager.removeSecureSessionFromList(this);
			
			int err = natClose( nativeHandle);
			if(err == 0)
			{
				sessionState = SESSION_STATE_CLOSE;
			} else {
				sessionState = SESSION_STATE_ERROR;
				throw new VGDrmSecureSessionException(err, "Failed to close the secure session");
			}
		}
	}

	// For vgdrm deinit usage only
	public void closeWithoutRemovingSession() {
		// Same guard as close, but a native failure only sets ERROR and does not throw, so the
		// manager's shutdown loop goes on to the next session.
		if (sessionState != SESSION_STATE_IDLE  &&
		sessionState != SESSION_STATE_CLOSE &&
		sessionState != SESSION_STATE_CLOSING) {
			
			sessionState = SESSION_STATE_CLOSING;
			int err = natClose(nativeHandle);
			
			if(err == 0)
			{
				sessionState = SESSION_STATE_CLOSE;
			} else {
				sessionState = SESSION_STATE_ERROR;
			}
		}
	}
	
	@Override
	public void doProximity()
	{
		int err = natDoProximity(nativeHandle);
		if (err != 0) {
			throw new VGDrmSecureSessionException(err,"doProximity failed");
		}
		
	}

	@Override
	public VGDrmSecureSessionStatus getLastProximityStatus(){
		
		int err = natGetLastProximityStatus(nativeHandle);
		VGDrmSecureSessionStatusImpl secureSessionStatus = new VGDrmSecureSessionStatusImpl(err, -5);
		return secureSessionStatus;
	}	

	@Override
    public boolean isLastProximityCheckSucceeded() {
        // Asks the native layer each time; only a status of 0 counts as success.
        return natGetLastProximityStatus(nativeHandle) == 0;
	}	

	@Override
	public boolean equals(VGDrmSecureSession secureSession) {
		boolean equalsStatus = false;
		
		// Equality rests only on the native handle, and the argument is cast to this
		// implementation class.
		VGDrmSecureSessionImpl input = (VGDrmSecureSessionImpl)secureSession;
		
		if(input.getHandle() == nativeHandle) {
			equalsStatus = true;
		}
		
		return equalsStatus;
	}
	
	/**
	 * Session status changed.
	 *
	 * @param newStatus the new status
	 */
	public void sessionStatusChanged(int newStatus) {
		// The manager calls this with OPEN or ERROR; no state check is made, so an ERROR session
		// can go back to OPEN.
		sessionState = newStatus;
	}
	
	//Object overrides
	@Override
	public String toString() {
		return "";
	}
	
	/**
	 * Gets the handle.
	 *
	 * @return the handle
	 */
	public long getHandle(){
		return this.nativeHandle;
	}
	
	/** Native codes **/
	private native long natCreateSecureSession();
	
	private native int natOpenAsync(long sessHndl, String peerIp, int peerPort);
	
	private native int natClose(long sessHndl);
	
	private native int natDoProximity(long sessHndl);
	
	private native int natGetLastProximityStatus(long sessHndl);

}
