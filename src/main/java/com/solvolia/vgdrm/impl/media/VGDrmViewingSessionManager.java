package com.solvolia.vgdrm.impl.media;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException;
import com.solvolia.vgdrm.api.media.VGDrmEventInfo;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmSubtitle;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;
import com.solvolia.vgdrm.impl.base.VGDrmBaseService;
import com.solvolia.vgdrm.impl.generic.VGDrmAppInfoImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmStatusImpl;

import java.util.Iterator;
import java.util.Vector;

/**
 * <h1>Description</h1>
 * This class manages the callbacks from the native layer.
 * It contains the list of loaded viewingSessions
 * In addition it contains callbacks for operations called by the native layer
 *
 */
public class VGDrmViewingSessionManager {
	private static final String CLASS_NAME = VGDrmViewingSessionManager.class.getSimpleName();

	/** Singleton */
	private static VGDrmViewingSessionManager instance = null;

	/** All registered viewing sessions */
	Vector<VGDrmViewingSessionImpl> allViewingSessions = new Vector<VGDrmViewingSessionImpl>();	

	/**
	 * Used to notify that a new EventInformation is ready 
	 */
	public static final int VGDRM_STATUS_NEW_EVENT_INFO_READY = 0x7D8000BD;

	/**
	 * Return the singleton instance of the viewing session manager.
	 * 
	 * @param toAllocate	Whether to allocate the singleton object if not already allocated. 
	 * If object is not allocated and this parameter is false, null is returned
	 * @return  The singleton instance.
	 */
	public static VGDrmViewingSessionManager getInstance(boolean toAllocate) {
		// The manager is created only when asked. With false, null comes back once shutDown has
		// cleared the instance, so a lookup alone never creates a manager or registers one with
		// the native layer.
		if(instance == null && toAllocate) {
			instance = new VGDrmViewingSessionManager();	
		}
		
		return instance;
	}

	/**
	 * Default constructor
	 */
	private VGDrmViewingSessionManager() {
		/** Register this object on the native layer */
		natRegisterViewingSessionManager();
	}
	
	/**
	 * Allow to register viewingSessionManager to the native layer. Once registered all callbacks coming
	 * from the native layer for the viewing sessions will be handled. Sessions are identified by their handle.
	 */
	public native void natRegisterViewingSessionManager();
    

	/**
	 * Allow to remove viewingSessionManager from the native layer.
	 */
	public native void natRemoveViewingSessionManager();
	
	/**
	 * Provides a way to remove the viewingSession handle from our data structure.
	 * Once removed all native layer callbacks concerning the viewingSession will be ignored.
	 * 
	 * @param viewingSessionToRemove	The viewingSession to remove
	 */
	public synchronized void removeViewingSessionFromList(
						VGDrmViewingSessionImpl viewingSessionToRemove) {
		// The existence check compares handles, so removing a session whose handle is not listed
		// does nothing.
		if(isViewingSessionExist(viewingSessionToRemove)) {
			allViewingSessions.remove(viewingSessionToRemove);		
		}
	}
	
	/**
	 * Provides a way to add the viewingSession handle to our data structure.
	 * Once added all native layer callbacks concerning the viewingSession will be handled.
	 * 
	 * @param viewingSessionToAdd	The viewingSession to add
	 */
	public synchronized void addViewingSessionToList(
						VGDrmViewingSessionImpl viewingSessionToAdd) {
		// Duplicates are judged by handle. A second object carrying an already listed handle is
		// not added, and lookups by that handle keep returning the first one.
		if(!isViewingSessionExist(viewingSessionToAdd)) {
			allViewingSessions.add(viewingSessionToAdd);
		}
	}

	/**
	 * Checks if a specific viewingSession is exist in our data structure.
	 * 
	 * @param viewingSessionToCheck	The viewingSession to check if exist
	 * 
	 * @return	True if the viewingSession is exist in our data structure,
	 * 			False otherwise
	 */
	private boolean isViewingSessionExist(VGDrmViewingSessionImpl viewingSessionToCheck) {	
		// This is reached only from synchronized methods, and the lookup re-enters the same
		// monitor. A null argument throws NullPointerException at getHandle.
		VGDrmViewingSessionImpl viewingSession = getViewingSessionById(viewingSessionToCheck.getHandle());
		return (viewingSession == null ? false: true);
	}
	
	/**
	 * Returns viewing session by its ID.
	 * 
	 * @param	handle The session ID.
	 * 
	 * @return	The session object
	 */
	public synchronized VGDrmViewingSessionImpl getViewingSessionById(long handle) {
		VGDrmViewingSessionImpl viewingSessionToReturn = null;

		// This is a linear scan that skips null entries. It returns the first match, or null for
		// an unknown handle, and every native callback below treats null as "drop the event".
		for(VGDrmViewingSessionImpl viewingSession: allViewingSessions) {
			if(viewingSession != null && viewingSession.getHandle() == handle) {
				viewingSessionToReturn = viewingSession;
				break;	
			}
		}
		
		return viewingSessionToReturn;
	}
	
	/**
	 * ShutDown the viewingSessionManager module
	 * this function will clear allViewingSessions List and call stop for each viewingSession
	 */ 
	public synchronized void shutDown() {
		// The native registration is removed before any session is stopped, so callbacks are
		// detached before the list is emptied.
		natRemoveViewingSessionManager();
		
		// Entries are removed through the iterator, because removing from the Vector itself inside
		// this loop would throw ConcurrentModificationException.
		Iterator<VGDrmViewingSessionImpl> iterator = allViewingSessions.iterator();
		while(iterator.hasNext()){

			VGDrmViewingSession viewingSession = iterator.next();
		    if(viewingSession != null) {
		    	try {
		    		((VGDrmViewingSessionImpl)viewingSession).stopWithoutRemovingSession();
		    	} catch (VGDrmIllegalStateException e) {
		    		// Session was not playing; nothing to stop, continue with the others
		    	}
			    iterator.remove();
		    }
		}

		// Null entries are skipped above and are only dropped here. Afterwards the list field is
		// null and the singleton is cleared, so a kept reference to this object must not be used
		// again; getInstance(true) builds and registers a fresh manager.
		allViewingSessions.clear();
		allViewingSessions = null;
		instance = null;
	}

	/**
	 * Callback called from native layer for each change in CDN
	 */ 
	public void onCDNInfoChange(long viewingSessionHandle, String oldCdnName, String newCdnName) {
		// The cast requires the handle to belong to an OTT stream session; any other session type
		// found under this handle throws ClassCastException.
		VGDrmOTTStreamViewingSession	viewingSession = (VGDrmOTTStreamViewingSession) getViewingSessionById(viewingSessionHandle);		
		if (viewingSession != null) {
			VGDrmCDNInfoImpl cdnInformation = new VGDrmCDNInfoImpl(viewingSession, oldCdnName, newCdnName);
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_CDN_CHANGE");
			intent.putExtra("vgdrmExtraCdnInformation",cdnInformation);

			// LocalBroadcastManager needs a Context, so when the base service is not running the
			// event is dropped.
			VGDrmBaseService baseService = VGDrmBaseService.getInstance();
			if (baseService != null) {
				LocalBroadcastManager.getInstance(baseService).sendBroadcast(intent);
			}
		}
	}
	
	
	/**
	 * Callback called from the native layer, when subtitle data is arrived
	 */
	public synchronized void onSubtitleArrival(long viewingSessionHandle, int type, String religion, byte[] data) {	
		VGDrmViewingSessionImpl	viewingSession = getViewingSessionById(viewingSessionHandle);
		// Type values matching neither WebVTT nor SMPTE-TT keep UNKNOWN, and the subtitle is still
		// delivered.
		VGDrmSubtitle.VGDrmSubtitleType subtitleType = VGDrmSubtitle.VGDrmSubtitleType.VGDRM_SUBTITLE_TYPE_UNKNOWN;
		VGDrmSubtitleImpl vgdrmSubtitle = null; 

		if (viewingSession != null) {
			
			if(type == VGDrmSubtitle.VGDrmSubtitleType.VGDRM_SUBTITLE_TYPE_WEBVTT.getValue()) {
				subtitleType = VGDrmSubtitle.VGDrmSubtitleType.VGDRM_SUBTITLE_TYPE_WEBVTT;
			}
			else if(type == VGDrmSubtitle.VGDrmSubtitleType.VGDRM_SUBTITLE_TYPE_SMPTETT.getValue()) {
				subtitleType = VGDrmSubtitle.VGDrmSubtitleType.VGDRM_SUBTITLE_TYPE_SMPTETT;
			}
			
			vgdrmSubtitle = new VGDrmSubtitleImpl(subtitleType, religion, data);		

			// The subtitle carries its session so receivers can tell which session the data
			// belongs to.
			vgdrmSubtitle.setViewingSession(viewingSession);
			
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_SUBTITLE_ARRIVAL");
			intent.putExtra("vgdrmExtraSubtitleObject",vgdrmSubtitle);

			VGDrmBaseService baseService = VGDrmBaseService.getInstance();
			if (baseService != null) {
				LocalBroadcastManager.getInstance(baseService).sendBroadcast(intent);
			}
		}
	}
    
	
	/**
	 * Callback called from the native layer containing status about various VGDrmViewingSession operations
	 */ 
	public void onViewingEvent(long viewingSessionHandle, int opType, int internalErrorCode) {
		VGDrmViewingSessionImpl	viewingSession = getViewingSessionById(viewingSessionHandle);
		
		if (viewingSession != null) {
			Intent broadcastIntent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			
			// For event info
			if(opType == VGDRM_STATUS_NEW_EVENT_INFO_READY) {
				// This opcode is handled first and always returns early. The session must be a
				// stream viewing session or the cast throws, and when no event info is available
				// nothing is broadcast.
				VGDrmEventInfo eventInfo = ((VGDrmStreamViewingSessionImpl)viewingSession).getEventInfo();
				if (eventInfo != null) {
					broadcastIntent.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_EVENT_CHANGE");
					broadcastIntent.putExtra("vgdrmExtraEventInformation",eventInfo);
					LocalBroadcastManager.getInstance(VGDrmBaseService.getInstance()).sendBroadcast(broadcastIntent);
				}
			   return;
			} 

			// For content info
			if(opType == 1031798932) {
				// Content-info events require a content info session. The status object carries
				// the opcode itself together with the native error code.
				VGDrmContentInfoSessionImpl contentInfoSessionOBJ = (VGDrmContentInfoSessionImpl)viewingSession;
				broadcastIntent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_CONTENT_INFO_SESSION");
				broadcastIntent.putExtra("contentInfoSessionObject",contentInfoSessionOBJ);
				broadcastIntent.putExtra("vgdrmStatusObj",new VGDrmStatusImpl(opType, internalErrorCode));
				LocalBroadcastManager.getInstance(VGDrmBaseService.getInstance()).sendBroadcast(broadcastIntent);
				return;
			}

			// For other VSM statuses we send the common VSM Info
			broadcastIntent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION");
			broadcastIntent.putExtra("viewingSessionObject",viewingSession);
			broadcastIntent.putExtra("vgdrmStatusObj",new VGDrmStatusImpl(opType, internalErrorCode));
			LocalBroadcastManager.getInstance(VGDrmBaseService.getInstance()).sendBroadcast(broadcastIntent);
		}
	}

	/**
	 * Callback called from the native layer when app information is available.
	 * The app information is passed as raw bytes and converted to a string.
	 */ 
	public void onAppInfo(long viewingSessionHandle, byte[] appSettings) {
		VGDrmViewingSessionImpl	viewingSession = getViewingSessionById(viewingSessionHandle);
		if(viewingSession!=null){
			// new String(byte[]) decodes with the platform default charset, which is UTF-8 on
			// Android. A null array throws NullPointerException.
			String settings = new String(appSettings);
			VGDrmAppInfoImpl appInformation = new VGDrmAppInfoImpl(settings); 
			
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_APP_INFO_AVAILABLE");
			intent.putExtra("vgdrmExtraAppInformation",appInformation);

			VGDrmBaseService baseService = VGDrmBaseService.getInstance();
			if (baseService != null) {
				LocalBroadcastManager.getInstance(baseService).sendBroadcast(intent);
			}
		}			
	}
	
	/**
	 * Called by native libs in case bitrate has changed in playback.
	 */
	public void onBitrateChange(long viewingSessionHandle, int bitrate){
		VGDrmViewingSessionImpl	viewingSession = getViewingSessionById(viewingSessionHandle);		
		if (viewingSession != null) {			
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION");
			intent.putExtra("viewingSessionObject",viewingSession);
			// The bitrate travels in the error-code slot of the status object under a fixed
			// opcode, so receivers must read it from there rather than from a dedicated field.
			intent.putExtra("vgdrmStatusObj",new VGDrmStatusImpl(2141192193, bitrate));
			// Notify listeners of the status update.
			VGDrmBaseService baseService = VGDrmBaseService.getInstance();
			if (baseService != null) {
				LocalBroadcastManager.getInstance(baseService).sendBroadcast(intent);
			} 
		}				
	}

	/**
	 * Called by native libs in case new license is acquired in playback.
	 */
	public void onLicenseUpdated(long viewingSessionHandle) {
		VGDrmViewingSessionImpl viewingSession = getViewingSessionById(viewingSessionHandle);
		if (viewingSession != null) {			
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_LICENSE_READY");
			intent.putExtra("viewingSessionObject",viewingSession);
			// Notify listeners of the status update.
			VGDrmBaseService baseService = VGDrmBaseService.getInstance();
			if (baseService != null) {
				LocalBroadcastManager.getInstance(baseService).sendBroadcast(intent);
			}
		}		
	}

}
