package com.solvolia.vgdrm.impl.security;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.base.VGDrmBaseService;

import java.util.Iterator;
import java.util.Vector;

/**
 * VGDrmSecureSessionManager is a singleton which registers/deregisters for 
 * receiving callback events from the native layer.
 * The class receives asynchronous callbacks from Native layer and 
 * dispatches those messages as local broadcasts.
 */
public class VGDrmSecureSessionManager{

	/**
	 * the name of the class	
	 **/
	private static final String CLASS_NAME = VGDrmSecureSessionManager.class.getSimpleName();

	/** The singleton instance of VGDrmSecureSessionManager. */
	private static VGDrmSecureSessionManager instance = null;
	
	/**
	 *  List of all secureSessions.
	 */
	Vector<VGDrmSecureSessionImpl> allSecureSessions = new Vector<VGDrmSecureSessionImpl>();
	
	/**
	 * Gets the single instance of VGDrmSecureSessionManager.
	 *
	 * @param isToAllocate whether to allocate instance.
	 * @return single instance of VGDrmSecureSessionManager (null if instance is not allocated).
	 */
	public static VGDrmSecureSessionManager getInstance(boolean isToAllocate) {
		// The manager is created only when asked. With false, null comes back once shutDown has
		// cleared the instance, so callers such as close never create or register a manager as a
		// side effect.
		if(instance == null && isToAllocate ) {
			instance = new VGDrmSecureSessionManager();
		}
		return instance;
	}

	/**
	 * The constructor.
	 */
	private VGDrmSecureSessionManager() {
		// Each new manager registers its own native listener, which shutDown removes again.
		natRegisterSecureSessionListener();
	}

	/**
	 * Remove VGDrmSecureSessionImpl object from VGDrmSecureSessionManager.
	 * 
	 * @param secureSession secure session to remove
	 */
	public synchronized void removeSecureSessionFromList( VGDrmSecureSessionImpl secureSession) {
		
		// The existence check compares handles, so removing an unlisted session does nothing.
		if(isSecureSessionExist(secureSession)) {
			
			allSecureSessions.remove(secureSession);
		}
	}
	
	/**
	 * Add VGDrmSecureSessionImpl object to VGDrmSecureSessionManager.
	 * 
	 * @param secureSession secure session to add.
	 */
	public synchronized void addSecureSessionToList(VGDrmSecureSessionImpl secureSession) {
		
		// Duplicates are judged by handle. openAsync calls this, so re-listing a session with the
		// same handle adds nothing.
		if(!isSecureSessionExist(secureSession)) {
			
			allSecureSessions.add(secureSession);
		}
	}
		
	/**
	 * Check if secure session exists in VGDrmSecureSessionManager.
	 * 
	 * @param secureSession
	 * @return true if exist.
	 */
	private boolean isSecureSessionExist(VGDrmSecureSessionImpl secureSession)	{
		// This is reached only from synchronized methods. A null session throws
		// NullPointerException at getHandle.
		VGDrmSecureSessionImpl currentSecureSession = getSecureSessionById(secureSession.getHandle());
		return (currentSecureSession != null) ? true : false;
	}
	
	/**
	 * Gets the current secure session by secure session id.
	 *
	 * @param id the id
	 * @return the secure session in vector (null if doesn't exist).
	 */
	private synchronized VGDrmSecureSessionImpl getSecureSessionById(long id) {
		VGDrmSecureSessionImpl currentSession = null;

		/* Iterate through the allSecureSessions list until found the desired secureSession */
		for(VGDrmSecureSessionImpl session:allSecureSessions) {
			// Null entries are skipped; the first session with a matching handle wins, and null is
			// returned when none matches.
			if(session  != null && session.getHandle() == id) {
				currentSession = session;
				break;	
			}
		}
		
		return currentSession;
	}

	/**
	 * Shut down the SecureSessionManager module
	 */
	public synchronized void shutDown() {

		/* Unregister secure session listener from native */
		natRemoveSecureSessionlistener();
		// closeWithoutRemovingSession never calls back into this manager, unlike close, which
		// would remove from the Vector during iteration and cause ConcurrentModificationException.
		// Entries are dropped only through the iterator.
		Iterator<VGDrmSecureSessionImpl> it = allSecureSessions.iterator();
	    while(it.hasNext()){
	    	VGDrmSecureSession session = it.next();
	    	if(session !=null)
	    	{
	    		((VGDrmSecureSessionImpl)session).closeWithoutRemovingSession();
		    	it.remove();
	    	}

	    }
		
		// This clears null entries left by the loop. With instance cleared, close() on a remaining
		// session sees no manager and skips the removal.
		allSecureSessions.clear();
		allSecureSessions = null;
		
		instance = null;
	}
	

	/**
	 * on proximity received callback
	 */
	public void onProximityStatus(long sessionId, int internalCode, int statusCode, int statusDetail)
	{
		/* Find the requested session */
		VGDrmSecureSessionImpl currentSession  = getSecureSessionById(sessionId);
		
		// Callbacks for handles not in the list are dropped without a broadcast.
		if(currentSession != null) {
			/* Retrieve session status object */
			VGDrmSecureSessionStatusImpl  sessStatus = new VGDrmSecureSessionStatusImpl(internalCode, statusCode, statusDetail);
			
			/*Notify secure session about the current status*/
			if (sessStatus.getSecureSessionStatus() == 0) {
				// A zero status marks the session OPEN and anything else ERROR, overriding the
				// state openAsync set.
				currentSession.sessionStatusChanged(VGDrmSecureSessionImpl.SESSION_STATE_OPEN);
			}
			else {
				currentSession.sessionStatusChanged(VGDrmSecureSessionImpl.SESSION_STATE_ERROR);
			}
		
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS");
			intent.putExtra("vgdrmSecureSessionObj",currentSession);
			intent.putExtra("vgdrmSecureSessionStatus",sessStatus);
			
			VGDrmBaseService baseService = VGDrmBaseService.getInstance();
			// LocalBroadcastManager needs a Context, so the notification is dropped when the base
			// service is not running, although the session state above has already changed.
			if (baseService != null) {
				LocalBroadcastManager.getInstance(baseService).sendBroadcast(intent);
			} 
		}
	}
	
	/*secure session api*/
	
	
	/**
	 * Register a secure session listener to be notified when a secure session has been broken.
	 */
	public native void natRegisterSecureSessionListener();
	
	/**
	 * Remove secure session listener.
	 */
	public native void natRemoveSecureSessionlistener();
	
}
