package com.solvolia.vgdrm.impl.base;

import android.app.Service;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;

import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmCatalog;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.impl.debug.VGDrmDebug;
import com.solvolia.vgdrm.impl.download.VGDrmHomeNetworkDownloaderImpl;
import com.solvolia.vgdrm.impl.download.VGDrmOTTDownloaderImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmStatusImpl;
import com.solvolia.vgdrm.impl.media.VGDrmViewingSessionManager;
import com.solvolia.vgdrm.impl.network.NetworkReceiver;
import com.solvolia.vgdrm.impl.security.VGDrmOutputProtectionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*******************************************************************************
 * Description: Service class for DRM's initialization, controlling the lifecycle of DRM's service and passing DRM related
 * events to the application by using the "local broadcast" receiver.
 ******************************************************************************/
public final class VGDrmBaseService
	extends Service
	implements VGDrmOnDownloadProgressListener,
			   VGDrmOnDownloadStateChangeListener,
	           VGDrmSoftwareUpgradeListener,
	           VGDrmStatusListener {
	// Keys for various resource paths
	private static final String	BASE_PATH							= "SM_RESOURCE_NAME_BUNDLE_BASE_PATH";
	private static final String	PRIVATE_PATH						= "SM_RESOURCE_NAME_PRIVATE_PATH";
	private static final String	ROOT_PATH							= "SM_RESOURCE_NAME_ROOT_PATH";
	private static final String	DOCUMENT_PATH						= "SM_RESOURCE_NAME_DOCUMENT_PATH";
	
	// File system resource type
	private static final int	RESOURCE_TYPE_FILE					= 1;
	private static final int	RESOURCE_TYPE_DIRECTORY				= 2;
	
	// Buffer size used when copying a resource to the file system
	private static final int	MAX_RES_FILE_SIZE					= 2048;
	
	// Device types
	private static final int	VGDRM_DEVICE_TYPE_PHONE				= 1;
	private static final int	VGDRM_DEVICE_TYPE_TABLET			= 2;
	private static final int	VGDRM_DEVICE_TYPE_TV				= 3;
	
	// Native listener types
	public static final byte	VGDRM_LISTENER_TYPE_INITIALIZATION			= 1;
	public static final byte	VGDRM_LISTENER_TYPE_STATUS					= 2;
	public static final byte	VGDRM_LISTENER_TYPE_SOFTWARE_UPGRADE		= 3;
	public static final byte	VGDRM_LISTENER_TYPE_DOWNLOAD_PROGRESS		= 4;
	public static final byte	VGDRM_LISTENER_TYPE_DOWNLOAD_STATE_CHANGE	= 5;
	
	// Initialization result codes
	private static final int	INIT_STATUS_SUCCESS					= 0;
	private static final int	INIT_STATUS_IN_PROGRESS				= 2114978302;
	
	/**
	 * Preference file holding WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS, which setTimerForStopSelf
	 * reads.
	 */
	static final String			VGDRM_PREFERENCES					= "VGdrmPrefs";
	
	private static final String	CLASS_NAME							= VGDrmBaseService.class.getSimpleName();
	private static VGDrmBaseService		instance							= null;

	// DRM status
	static final int			DRM_STATUS_NOT_INITIALIZED			= 0;
	static final int			DRM_STATUS_INITIALIZING				= 1;
	static final int			DRM_STATUS_INITIALIZED				= 2;
	static final int			DRM_STATUS_INIT_ERROR				= 3;
	static final int			DRM_STATUS_SHUTTING_DOWN			= 4;
	static final int			DRM_STATUS_SHUT						= 5;
	
	// The DRM status
	private volatile int		drmStatus							= DRM_STATUS_NOT_INITIALIZED;
	
	// The application's initialization listener
	private static VGDrmOnInitializationListener    initListener;
	
	private boolean				isbound								= false;
	private boolean				wasServiceEverBound;
	/**
	 * 180 seconds; this is also the lower bound for any configured delay.
	 */
	private final int			DEFAULT_AUTOMATIC_SHUTDOWN_DELAY_SECONDS = 3 * 60;
	
	private ScheduledExecutorService exec = null;
	
	// Device's power management
	private PowerManager.WakeLock drmWakeLock                           = null;
	
	// Output protection module
	private VGDrmOutputProtectionImpl outputProtectionModule;
	// Used for optimizing performance during downloads, by keeping the last asset
	private VGDrmDownloadAsset lastDownloadAsset						= null;
	
	// The default signature file name. (Signature file is 1st copied from resource to File System).
	private final String DEFAULT_SIGNATURE_FILE_NAME					= "libvgc";
	// The key for the signature file (from config.props file)
	private final String DRMA_CONFIG_FILE_NAME_KEY						= "sa.singleton.bin.path";
	
	// Network broadcasts receiver
	private NetworkReceiver mConnReceiver;

    public static boolean useConfigPropsFromSDCard = false;

	// Load the native library
	static {
		// If the library cannot be loaded, the error is dropped. The class still loads, and the
		// first native call throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("vgc");
		} catch (UnsatisfiedLinkError e) {
		}
	}

	public static VGDrmBaseService getInstance() {
		return instance;
	}
	
	public synchronized int getDrmStatus() {
		return drmStatus;
	}
	
	/**
	 * No binder is returned. Binding only keeps the service running and marks it as bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		isbound = true;
		wasServiceEverBound = true;  //used to verify temporary service binding
		return null;
	}

	@Override
	public synchronized void onRebind(Intent intent) {
		super.onRebind(intent);
		// A rebind cancels any pending stop-self timer. exec is shut down but not cleared, and
		// stopSelfTask relies on that.
		isbound = true;
		if (exec != null) {
			exec.shutdownNow();
		}
	}
		
	@Override
	public synchronized void onCreate() {
		super.onCreate();
		int rc;
		
		// Each failed step below sets INIT_ERROR and requests stopSelf. The remaining steps and
		// the asynchronous initialization are then skipped. instance stays set until teardown.
		drmStatus = DRM_STATUS_INITIALIZING;
		instance = this;
		
        wasServiceEverBound = false;
		
		rc = registerNetworkReceiver();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		rc = setJavaObj();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		// DRM initialization
		rc = setOsVersion();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		rc = setStorageManagerPaths();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		rc = setSignatureFilePath();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		rc = setConfigFilePath();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		rc = setDRMAConfigFilePath();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		rc = setDeviceType();
		if(rc != 0) {
			handleInitFailure();
			return;
		}
		
		// DRMOutputProtection initialization
		rc = initOutputProtection();
		if(rc != 0) {
			// DRMOutputProtection errors are ignored
		}
		
		rc = registerStatusListener();
		if(rc != 0) {
			// StatusListener registration errors are ignored
		}
		
		rc = registerSoftwareUpgradeListener();
		if(rc != 0) {
			// SoftwareUpgradeListener registration errors are ignored
		}
		
		// Stops the service once the device seems to be dozing
		if (Build.VERSION.SDK_INT > 23) {
			setTimerToMonitorDoze();
		}
		// perform DRM initialization at a different thread
		new VGDrmInitAsyncTask(this).execute();
	}
	
	// Intializes and registers DRMOutputProtection's Listener.
	private int initOutputProtection() {
		outputProtectionModule = (VGDrmOutputProtectionImpl) VGDrmFactory.getInstance().getVGDrmOutputProtection();
	
        // The opInit code is returned, but onCreate ignores failures of this step.
        return outputProtectionModule.opInit(this);
	}
	
	private void ensureWifiMacAvailability() {
		WifiManager wfm = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wfi = wfm.getConnectionInfo();
		String macAddress = wfi.getMacAddress();
		
		if(macAddress == null) {
			// Toggles WiFi so that the MAC address becomes available
			if(!wfm.isWifiEnabled()) {
				wfm.setWifiEnabled(true);
				wfm.setWifiEnabled(false);
			}
		}
	}
	
	/**
	 * START_NOT_STICKY: if the process is killed, the service is not recreated until it is started
	 * or bound again.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}
	
	private void closeOutputProtection() {
		if(outputProtectionModule != null) {
			outputProtectionModule.opClose(this);
		}
		outputProtectionModule = null;
	}
	
	@Override
	public synchronized void onDestroy() {
		super.onDestroy();	
		if(exec != null) {
			exec.shutdownNow();
			exec = null;
		}
		
		if(Build.VERSION.SDK_INT > 23) {
			if(execMonitorDoze != null) {
				execMonitorDoze.shutdownNow();
				execMonitorDoze = null;
			}		
		}
		
		// Cleared before shutdown, so getInstance no longer returns a service that is being torn
		// down.
		instance = null;

		isbound = false;
        wasServiceEverBound = false;
		lastDownloadAsset = null;
		
		closeOutputProtection();
		removeNetworkReceiver();
		
		// Terminates listeners and shuts DRM down, so do not use any DRM service objects after this method!
		shutDownAndRemoveListeners();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		super.onUnbind(intent);
		isbound = false;
		// The stop timer is armed only when no client is bound and no download is in progress or
		// queued.
		if(isStopSelfAllowed()) {
			setTimerForStopSelf();
		}
		// Returning true makes the system call onRebind when a client binds again.
		return true;
	}

	private boolean isStopSelfAllowed() {
		if (isbound)
			return false;
		
		// if there are no queued or on progress downloads, the service can be stopped.
		VGDrmOTTDownloaderImpl ottDownloadMngr = VGDrmOTTDownloaderImpl.getInstance();
		VGDrmHomeNetworkDownloaderImpl hnDownloadMngr = VGDrmHomeNetworkDownloaderImpl.getInstance();
		
		// With OTT downloads disabled, their request count is ignored. This fast path needs both
		// managers to have zero requests.
		if ( ((ottDownloadMngr.isDownloadEnabled() && ottDownloadMngr.getTotalOfDownloadRequests() == 0) || (!ottDownloadMngr.isDownloadEnabled())) 
				&& hnDownloadMngr.getTotalOfDownloadRequests() == 0) {
			return true;
		}
		
		// otherwise, if there is a pending download, the service can not be stopped.
		VGDrmDownloadAsset downloadAsset;
		if(ottDownloadMngr.isDownloadEnabled()) {
			VGDrmAssetList downloadedAssets = ottDownloadMngr.createAssetList(0, ottDownloadMngr.getTotalOfDownloadRequests());
			if(downloadedAssets != null) {
				while((downloadAsset = (VGDrmDownloadAsset) downloadedAssets.next()) != null) {
					// Only DOWNLOADING and QUEUED assets keep the service alive; assets in any
					// other state do not.
					if(downloadAsset.getDownloadState() == VGDrmDownloadState.VGDRM_DOWNLOADING || downloadAsset.getDownloadState() == VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED) {
						return false;
					}
				}
			}
		}
		
		VGDrmAssetList downloadedAssets = hnDownloadMngr.createAssetList(0, hnDownloadMngr.getTotalOfDownloadRequests());
		if(downloadedAssets != null) {
			while((downloadAsset = (VGDrmDownloadAsset) downloadedAssets.next()) != null) {
				if(downloadAsset.getDownloadState() == VGDrmDownloadState.VGDRM_DOWNLOADING || downloadAsset.getDownloadState() == VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	private synchronized void setTimerForStopSelf() {
		
		// A custom shutdown delay is used if avaliable
		int delaySeconds = getSharedPreferences(VGDRM_PREFERENCES, MODE_PRIVATE).getInt("WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS", DEFAULT_AUTOMATIC_SHUTDOWN_DELAY_SECONDS);
		// The stored delay can only lengthen the wait: a stored 60 becomes 180, while 600 stays
		// 600.
		delaySeconds = delaySeconds < DEFAULT_AUTOMATIC_SHUTDOWN_DELAY_SECONDS ? DEFAULT_AUTOMATIC_SHUTDOWN_DELAY_SECONDS : delaySeconds;

		// The previous executor is shut down first, so at most one stop-self task is pending at a
		// time.
		if(exec != null) {
			exec.shutdownNow();
			exec = null;
		}

		exec = Executors.newSingleThreadScheduledExecutor();
		exec.schedule(stopSelfTask, delaySeconds, TimeUnit.SECONDS);
	}
	
	Runnable stopSelfTask = new Runnable() {
		
		@Override
		public void run() {
			synchronized (VGDrmBaseService.this) {
				// Runs only if no client has bound since the timer was set. onRebind and a
				// download entering DOWNLOADING call shutdownNow without clearing exec, so a task
				// that is already running sees isShutdown() and leaves the service alive.
				if (!isbound && (exec == null || !exec.isShutdown())) {
					stopSelf();
				}
			}
			
		}
	};
	
	
	private ScheduledExecutorService execMonitorDoze	= null;
	private final int MONITOR_DOZE_LOOP_DELAY_SECONDS	= 30;
	/**
	 * 30 * 7 = 210 seconds, so seven consecutive checks with the screen off on battery are needed
	 * before the service stops itself.
	 */
	private final int MONITOR_DOZE_TOTAL_TIME_TO_DETEMRINE_DOZE_SECONDS = MONITOR_DOZE_LOOP_DELAY_SECONDS * 7;
	private int totalTimeOnBatteryWithScreenOff			= 0;
	
	private synchronized void setTimerToMonitorDoze() {
		
		if(execMonitorDoze != null) {
			execMonitorDoze.shutdownNow();
			execMonitorDoze = null;
		}
		
		execMonitorDoze = Executors.newSingleThreadScheduledExecutor();
		// The first check runs after 30 seconds, then every 30 seconds at a fixed rate.
		execMonitorDoze.scheduleAtFixedRate(monitorDozeTask, MONITOR_DOZE_LOOP_DELAY_SECONDS, MONITOR_DOZE_LOOP_DELAY_SECONDS, TimeUnit.SECONDS);
	}
	
	Runnable monitorDozeTask = new Runnable() {
		@Override
		public void run() {
			
            DisplayManager mDisplayManager =
                    (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            Display [] allDisplays = mDisplayManager.getDisplays();  //check all physical displays if we have more than one

	        // The screen counts as off unless some display is on or in an unknown state
	        boolean isScreenOff = true;
	        for(Display dp : allDisplays) {
	        	// A display in STATE_UNKNOWN counts as on, so an unknown state never advances the
	        	// doze count.
	        	if(dp.getState() == Display.STATE_ON || dp.getState() == Display.STATE_UNKNOWN) {
	        		isScreenOff = false;
	        	}
	        }
	        
	        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
	        // without registering anything.
	        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
	        // Only USB and AC count as charging; any other EXTRA_PLUGGED value, including the 0
	        // default, is treated as running on battery.
	        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
	        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
	        boolean isOnBattery = !usbCharge && !acCharge;
	        
	        // Any check with a display on or the device charging resets the count to zero. The
	        // count grows by one tick per run, not by measured time.
	        if(isScreenOff&isOnBattery) { 
	        	totalTimeOnBatteryWithScreenOff += MONITOR_DOZE_LOOP_DELAY_SECONDS;
	        } else {
	        	totalTimeOnBatteryWithScreenOff = 0;
	        }
	        
	        // The isShutdown check keeps a tick that was already running from stopping the service
	        // after the monitor was cancelled.
	        if((execMonitorDoze == null || !execMonitorDoze.isShutdown()) && totalTimeOnBatteryWithScreenOff >= MONITOR_DOZE_TOTAL_TIME_TO_DETEMRINE_DOZE_SECONDS) {
	        	stopSelf();
        	}
		}
	};
	
	synchronized void shutDownAndRemoveListeners() {
		removeStatusListener();
		removeSoftwareUpgradeListener();
		VGDrmOTTDownloaderImpl.shutDown();
		VGDrmHomeNetworkDownloaderImpl.shutDown();
		VGDrmLocalCatalogImpl.shutDown();
		
		VGDrmSecureSessionManager drmSecureSessionManager = VGDrmSecureSessionManager.getInstance(false);
	    if (drmSecureSessionManager != null) {
	    	drmSecureSessionManager.shutDown();
	    }
	    
	    VGDrmViewingSessionManager viewingSessionManager = VGDrmViewingSessionManager.getInstance(false);
	    if (viewingSessionManager != null)
	    	viewingSessionManager.shutDown();
		
		// Avoids removing listeners and shutting down DRM before its initialization has ended.
		VGDrmDebug.log(CLASS_NAME, "shutDownAndRemoveListeners: drmStatus = " + drmStatus);
		// Download listeners are registered only in handleInitSucess, so they are removed only
		// when initialization reached INITIALIZED.
		if(DRM_STATUS_INITIALIZED == drmStatus) {
			removeDownloadProgressListener();
			removeDownloadStateChangeListener();
		}
		
		// Native shutdown runs only once initialization has finished, with either result. While
		// the status is NOT_INITIALIZED or INITIALIZING it is skipped and drmStatus is left
		// unchanged.
		if(DRM_STATUS_INITIALIZED == drmStatus || DRM_STATUS_INIT_ERROR == drmStatus) {
			shutDownDrm();
			instance = null;
		}
		
		// Releases the wake lock taken in handleInitSucess; it is null unless initialization
		// succeeded.
		if(drmWakeLock != null) {
			drmWakeLock.release();
			drmWakeLock = null;
		}
	}
	
	void handleInitStatus(int status) {
		// An in-progress code counts as neither success nor failure. drmStatus stays INITIALIZING,
		// no download listeners are registered and no wake lock is taken, but the application is
		// still notified.
		if(INIT_STATUS_IN_PROGRESS != status && INIT_STATUS_SUCCESS != status) {
			handleInitFailure();
		}
		else {
			if(INIT_STATUS_SUCCESS == status) {
				handleInitSucess(status);
			}
		}
		
		notifyApplicationListener(status);
		// The listener receives one result only; any later notification falls back to the local
		// broadcast.
		removeOnInitializationListener();
	}

	/**
	 * Sets the transient listener for the onInitializationResult, which is called from the Application Layer.
	 * @param listener who is notified for initialization result.
	 */
	static void setOnInitializationListener(VGDrmOnInitializationListener listener) {
		initListener = listener;
	}

	/**
	 * Removes the transient listener for the VGDRM initialization.
	 */
	static void removeOnInitializationListener() {
		initListener = null;
	}
	
	// Prepare DRM's Modules when the Initialization Status is OK
	private void handleInitSucess(int status) {
		drmStatus = DRM_STATUS_INITIALIZED;
		int rc = registerDownloadProgressListener();
		if(rc != 0) {
			// DownloadProgressListener registration errors are ignored
		}
		
		rc = registerDownloadStateChangeListener();
		if(rc != 0) {
			// DownloadStateChangeListener registration errors are ignored
		}
			
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		drmWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CLASS_NAME + " WAKELOCK");
		// A partial wake lock keeps the CPU running while DRM is initialized; it is held until
		// shutDownAndRemoveListeners.
		drmWakeLock.acquire();
	}
	
	// Marks the initialization as failed and stops the service
	private void handleInitFailure() {
		drmStatus = DRM_STATUS_INIT_ERROR;
		stopSelf();
	}
	
	// Notify the application, either by calling their listener or by sending a local broadcast Intent
	private void notifyApplicationListener(int initStatus) {
		// If the application's listener is registered, then use it to notify
		// The result initialization status of DRM
		if( initListener != null ) {
			VGDrmDebug.log(CLASS_NAME, "notifyApplicationListener: Notifying application's listener...");
			initListener.onInitializationResult(initStatus);
		}
		else {
			// Otherwise send a broadcast intent to the application, to notify them that DRM is initialized (or not)
			VGDrmDebug.log(CLASS_NAME, "notifyApplicationListener: Application's listener is null, therefore sending a broadcast intent...");
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_SERVICE_BINDING");
			
			// serviceInitStatus is 1 on failure, and the extended status then carries the native
			// code. Success and in-progress both report 0 and 0, plus the external storage state
			// at that moment.
			if( initStatus != INIT_STATUS_IN_PROGRESS &&
					initStatus != INIT_STATUS_SUCCESS ) {
				intent.putExtra("serviceInitStatus", 1);
				intent.putExtra("serviceInitExtendedStatus", initStatus);
			}
			else {
				String sdCardStatus = Environment.getExternalStorageState();
				intent.putExtra("serviceInitStatus", 0);
				intent.putExtra("serviceInitExtendedStatus", 0);
				intent.putExtra("sdMountStateDuringInit", sdCardStatus);
			}

			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}
	
	//*******************************************************************************
	//* Network Receiver for the VG-DRM
	//*******************************************************************************

	// Removes the receiver
	private void removeNetworkReceiver() {
		unregisterReceiver(mConnReceiver);
	}
	
	// Creates the receiver
	private int registerNetworkReceiver() {
		
		/* registering a receiver that handles broadcast intents to determine connection status */
		IntentFilter intnetFilter = new IntentFilter();
		intnetFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		
		mConnReceiver = new NetworkReceiver();
		this.registerReceiver(mConnReceiver, intnetFilter);
		
		return 0;
	}
	
	//*******************************************************************************
	//* Native interfaces implementation
	//*******************************************************************************	
	
	// Set the java object for JNI
	private native int natSetJavaObj();

	// Initializes the DRM
	native int natInitDrm();

	// Release all DRM resources
	private native int natShutDownDrm();
	
	private native int natSetAndroidOsVersion(int osVersion);
	
	private native int natSetDeviceType(int type);
	
	private native int natSetResourcePath(int resourceType, String absolutePath, String resourceName, byte[] resourceData, int resourceExist);
	
	native int natRegisterListener(int listenerType, Object callback);
	
	native int natRemoveListener(int listenerType, Object callback);
	
	private int setJavaObj() {
		return natSetJavaObj();
	}

	private int setOsVersion() {
		int osVersion = Build.VERSION.SDK_INT;
		
		return natSetAndroidOsVersion(osVersion);
	}
	
	private int setStorageManagerPaths() {
		int rc = 0;
		int returnCode = 0;
		
		String packageName = getFilesDir().toString();

		// Set Private path to be same as bundle base path
		String path = packageName;
		// All four storage keys point at the app's internal files directory. Every call is made
		// even after a failure, and the last nonzero code is returned.
		rc = natSetResourcePath(RESOURCE_TYPE_DIRECTORY,path,PRIVATE_PATH,null,0);

		if (rc != 0) {	// Error
			returnCode = rc;
		}

		path = packageName;
		rc = natSetResourcePath(RESOURCE_TYPE_DIRECTORY,path,BASE_PATH,null,0);
		if (rc != 0) {	// Error
			returnCode = rc;
		}

		path = packageName;
		rc = natSetResourcePath(RESOURCE_TYPE_DIRECTORY,path,ROOT_PATH,null,0);
		if (rc != 0) {	// Error
			returnCode = rc;
		}

		path = packageName;
		rc = natSetResourcePath(RESOURCE_TYPE_DIRECTORY,path,DOCUMENT_PATH,null,0);
		if (rc != 0) {	// Error
			returnCode = rc;
		}

		return returnCode;
	}

	/**
	 * Attempts to read the signature file name from the raw config resource.
	 * Returns the signature file's name as defined there.
	 * If not found, returns the default (libvgc) signature file name.
	 * Signature file's name is saved in the sa.singleton.bin.path key.
	 */ 
	private String getSignatureFileNameFromConfigProps() {
		String fileName = DEFAULT_SIGNATURE_FILE_NAME;
		int identifier = getResources().getIdentifier("config", "raw", getPackageName());
		
		if(identifier == 0)  {
			return fileName;
		} else {
			BufferedReader reader;
			try {
				reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(identifier)));
			} catch (Exception e) {
				return fileName;
			}
			
			String currentLine = null;
			try {
				// Stops at the first line that contains the key anywhere, including longer keys.
				// The exact key is checked after splitting.
				while((currentLine = reader.readLine()) != null) {
					if(currentLine.contains(DRMA_CONFIG_FILE_NAME_KEY)) {
						break;
					}
				}
			} catch (IOException e) {
				return fileName;
			}
			
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if(currentLine == null) {
				return fileName;
			}
			
			// The line must split into exactly two parts. "sa.singleton.bin.path = libabc.bin"
			// yields "libabc.bin", while an empty value or a value containing another '=' falls
			// back to the default.
			String[] temp = currentLine.split("=");
			if(temp.length != 2) {
				return fileName;
			}
			
			if(temp[0] != null && temp[0].trim().length() != 0) {
				
				if(!temp[0].trim().equalsIgnoreCase(DRMA_CONFIG_FILE_NAME_KEY)) {
					return fileName;
				}
			} else {
				return fileName;
			}
			
			if(temp[1] != null && temp[1].trim().length() != 0) {
				fileName = temp[1].trim();
			}

			return fileName;
		}
	}
	
	/**
	 * copies (the native part) the signature file from the package resources to the FileSystem
	 * @return 0 in the case of success otherwise an error code
	 */
	private int setSignatureFilePath() {

		String fileName = getSignatureFileNameFromConfigProps();
		String resourceNameToCheck = fileName;
		
		// Raw resource names carry no extension, so "libabc.bin" is looked up as "libabc". The
		// full name still goes to the native side as the resource name. A name starting with '.'
		// leaves nothing, and the default is used.
		if(fileName.contains(".")) {
			fileName = fileName.substring(0, fileName.indexOf("."));
			if(fileName == null || fileName.trim().length() == 0) {
				// this should not happen, anyway...
				fileName = DEFAULT_SIGNATURE_FILE_NAME;
			}
		}
		
		int identifier = getResources().getIdentifier(fileName, "raw", getPackageName());
		String outputFileName = getOutputFileName(identifier);
        try {
			copyFromResToFS(identifier, outputFileName);
		} catch (Exception e) {
			return 1;
		}
        
        // 1 is RESOURCE_TYPE_FILE.
        return natSetResourcePath(1, outputFileName, resourceNameToCheck, null, 0);
	}

	/**
	 * Copies (through the native part) the (default) configuration's file from the package resources to the FileSystem
	 * @return 0 in the case of success otherwise an error code
	 */
	private int setConfigFilePath() {
        String configFileName = "config.props";
        int rc;
		String outputFileName;

        // In SD card mode nothing is copied. The native side is pointed at config.props in the
        // external storage root, and this step fails if that directory is missing.
        if(useConfigPropsFromSDCard) {
            File sdCard = Environment.getExternalStorageDirectory();
            if(sdCard != null && sdCard.exists()) {
                outputFileName = sdCard.getAbsolutePath() + File.separator + configFileName;
                rc = natSetResourcePath(RESOURCE_TYPE_FILE, outputFileName, configFileName, null, 0);
            } else {
                return 1;
            }
        } else {
            int identifier = getResources().getIdentifier("config", "raw", getPackageName());
            outputFileName = getOutputFileName(identifier);
            try {
                copyFromResToFS(identifier, outputFileName);
            } catch (Exception e) {
                return 1;
            }
            rc = natSetResourcePath(RESOURCE_TYPE_FILE, outputFileName, configFileName, null, 0);
        }
        
		return rc;
	}
	
	/**
	 * Copies (through the native part) the configuration's file, used by the native part, from the package resources to the FileSystem.
	 * @return 0 in the case of success otherwise an error code
	 */
	private int setDRMAConfigFilePath() {
		String fileName = "vgdrm";
		int identifier = getResources().getIdentifier(fileName, "raw", getPackageName());
		String outputFileName = getOutputFileName(identifier);
        try {
			copyFromResToFS(identifier, outputFileName);
		} catch (Exception e) {
			return 1;
		}
        
        // The raw resource "vgdrm" is registered under the name "vgdrm.cfg".
        return natSetResourcePath(1, outputFileName, "vgdrm.cfg", null, 0);
	}
	
	// Sets the device's type to the native part
	private int setDeviceType() {
		int type = VGDRM_DEVICE_TYPE_PHONE;
		
		UiModeManager uiManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		// TV mode is checked before screen size. Otherwise LARGE and XLARGE layouts count as
		// tablets, and everything else as a phone.
		if(uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			type = VGDRM_DEVICE_TYPE_TV;
		} else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			type = VGDRM_DEVICE_TYPE_TABLET;
		}
		
		// The native return code is ignored, so this step never fails initialization.
		natSetDeviceType(type);
		return 0;
	}
	
	// An auxiliary method that returns the path in the device's file system for the passed resource
	private String getOutputFileName(int identifier) {
		// For a raw file resource the string value is its packaged path. Only the part after the
		// last '/' is kept, so "res/raw/config.props" becomes "<files dir>/config.props". A value
		// without '/' is used whole.
		String uri = getResources().getString(identifier);
		final String schema = "/";
		
        int i = uri.lastIndexOf(schema);
        String name = uri.substring(i + schema.length());
        String outputFileName = getFilesDir().getPath() + File.separator + name;
        return outputFileName;
	}
	
	// An auxiliary method that reads a raw resource and copies the content to a file in the device's file system
	private void copyFromResToFS(int identifier, String outputFileName) throws IOException {
		InputStream is = null;
        FileOutputStream fileOutStream = null;
        byte[] buff = null;
        int bytesRead = 0;
        // The buffer size limits each read, not the file. A 5000-byte resource is copied in chunks
        // of 2048, 2048 and 904. An existing file at the output path is overwritten.
        buff = new byte[MAX_RES_FILE_SIZE];
       
        is = getResources().openRawResource(identifier);
        fileOutStream = new FileOutputStream(outputFileName);
        
        while((bytesRead = is.read(buff)) > 0) {
        	fileOutStream.write(buff,0,bytesRead);
        }
        
        fileOutStream.flush();
        fileOutStream.close();
        is.close();
	}

	// Registers the Java's DRMStatusListener
	private int registerStatusListener() {
		return natRegisterListener(VGDRM_LISTENER_TYPE_STATUS, this);
	}
	
	// Removes the Java's DRMStatusListener
	private void removeStatusListener() {
		natRemoveListener(VGDRM_LISTENER_TYPE_STATUS, this);
	}
	
	// Registers the Java's SoftwareUpgradeListener
	private int registerSoftwareUpgradeListener() {
		return natRegisterListener(VGDRM_LISTENER_TYPE_SOFTWARE_UPGRADE, this);
	}
	
	// Removes the Java's SoftwareUpgradeListener
	private void removeSoftwareUpgradeListener() {
		natRemoveListener(VGDRM_LISTENER_TYPE_SOFTWARE_UPGRADE, this);
	}
	
	// Registers the Java's DownloadProgressListener
	private int registerDownloadProgressListener() {
		return natRegisterListener(VGDRM_LISTENER_TYPE_DOWNLOAD_PROGRESS, this);
	}
	
	// Removes the Java's DownloadProgressListener
	private void removeDownloadProgressListener() {
		natRemoveListener(VGDRM_LISTENER_TYPE_DOWNLOAD_PROGRESS, this);
	}
	
	// Registers the Java's DownloadStateChangeListener
	private int registerDownloadStateChangeListener() {
		return natRegisterListener(VGDRM_LISTENER_TYPE_DOWNLOAD_STATE_CHANGE, this);
	}
	
	// Removes the Java's DownloadStateChangeListener
	private void removeDownloadStateChangeListener() {
		natRemoveListener(VGDRM_LISTENER_TYPE_DOWNLOAD_STATE_CHANGE, this);
	}
	
	private void shutDownDrm() {
		drmStatus =  DRM_STATUS_SHUTTING_DOWN;
		// drmStatus reads SHUTTING_DOWN only while the native call runs.
		natShutDownDrm();
		drmStatus = DRM_STATUS_SHUT;
	}

	//*******************************************************************************
	//* Listeners Implementation
	//*******************************************************************************	

	/**
	* Method called from the native layer to report a DRM status.
	* The status is broadcast locally to the application.
	* 
	* @param statusCode int - the type of status
	* @param extendedStatus int - the error or success status
	*/
	@Override
	public synchronized void statusEventArrived(final int statusCode, final int extendedStatus) {
		
		Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
		VGDrmStatusImpl vgDrmStatus = new VGDrmStatusImpl(statusCode, extendedStatus);
		intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS");
		intent.putExtra("vgdrmStatusObj", vgDrmStatus);

		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	* Method called from the native layer to report a software upgrade status.
	* The status is broadcast locally to the application.
	* 
	* @param upgradeCode int Indication of the status of the software upgrade
	*/
	@Override
	public void softwareUpgradeEventArrived(final int upgradeCode) {
		
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_SOFTWARE_UPGRADE");
			intent.putExtra("softwareUpgradeStatus", upgradeCode);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * Method called from the native layer in order to report the progress of a download.
	 * 
	 * @param recordId             long Corresponds to the download being followed up.
     * @param availableKBytes      long so far available asset size in KBytes,
	 * @param size                 long Total asset size in KBytes.
	 * @param availableMilliSec    long so far available asset presentation duration in milliseconds.
	 * @param duration             long Total asset presentation duration in milliseconds.
	 */
	@Override
	public void onDownloadProgress(long recordId, long availableKBytes, long size, long availableMilliSec, long duration) {

		VGDrmDownloadAsset downloadAsset = getDownloadAssetOptimized(recordId);
		if( downloadAsset != null ) {
		
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			
			intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS");
			intent.putExtra("downloadAssetObj", downloadAsset);
			intent.putExtra("availableKBytes", availableKBytes);
			intent.putExtra("size", size);
			intent.putExtra("availableMilliSec", availableMilliSec);
			intent.putExtra("duration", duration);
			
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}
	
	private VGDrmDownloadAsset getDownloadAssetOptimized(long recordId) {
		
		// Consecutive progress events for the same record reuse the cached asset instead of
		// querying the catalog. A lookup failure clears the cache and returns null, so no
		// broadcast is sent.
		if(lastDownloadAsset == null || (lastDownloadAsset != null && lastDownloadAsset.getRecordId() != recordId)) {
			VGDrmCatalog catalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();
			if( catalog == null )
				return null;
			
			try {
				lastDownloadAsset = (VGDrmDownloadAsset)catalog.getAssetByRecordId(recordId);
			} catch (VGDrmCatalogException e) {
				lastDownloadAsset = null;
			}
		}
		
		return lastDownloadAsset;
	}

	/**
	 * Method called from the native layer in order to notify on a change to the download job's state.
	 * 
	 * @param recordId          long Corresponds to the download being followed up.
	 * @param downloadStateCode inform the current download state.
	 */
	@Override
	public void onDownloadStateChange(long recordId, int downloadStateCode) {
		
		VGDrmDownloadState downloadState = VGDrmDownloadState.getState(downloadStateCode);
		
		VGDrmCatalog catalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();
		if( catalog != null ) {
			VGDrmDownloadAsset lastChangedAsset;
			try {
				lastChangedAsset = (VGDrmDownloadAsset)catalog.getAssetByRecordId(recordId);
				if(lastChangedAsset == null) {
					return;
				}
			} catch (VGDrmCatalogException e) {
				return;
			}
			
			Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE");
			intent.putExtra("downloadAssetObj", lastChangedAsset);
			intent.putExtra("downloadState", downloadStateCode);
			
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			// The broadcast goes out first. A download that starts then cancels a pending
			// stop-self timer. A completed one re-arms the timer only if the service was ever
			// bound and nothing else is in progress or queued.
			if(downloadState.equals(VGDrmDownloadState.VGDRM_DOWNLOADING)) {
				synchronized (this) {
					if(exec != null) {
						exec.shutdownNow();
					}
				}
			} else if(downloadState.equals(VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED)) {
				synchronized (this) {
					if(isStopSelfAllowed() && wasServiceEverBound) {  //wasServiceEverBound is used to verify temporary service binding
						setTimerForStopSelf();
					}
				}
			}
		}
	}
	
}
