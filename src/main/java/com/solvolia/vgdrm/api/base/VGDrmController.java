package com.solvolia.vgdrm.api.base;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.HashMap;

/**
 * 
 * This is the interface used for controlling the VG DRM session.
 *
 */
public interface VGDrmController {

	// PUBLIC MEMBERS  
	
	/** Action string representing the action of a broadcast notification for the VG DRM Wrapper	 */
	public static final String VGDRM_ACTION_NOTIFICATION = "com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION";

	/**
	 * Intent category string for service binding broadcasts. Receivers match it by exact text, so
	 * the value must stay as written.
	 */
	public static final String VGDRM_CATEGORY_SERVICE_BINDING = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_SERVICE_BINDING";

	/** Extra string - represents the service initialization status code */
	public static final String VGDRM_EXTRA_SERVICE_INIT_STATUS = "serviceInitStatus";

	/** Extra string - provides additional extended status levels in case of initialization failure. */
	public static final String VGDRM_EXTRA_SERVICE_INIT_EXTENDED_STATUS = "serviceInitExtendedStatus";

	/** Extra which contains external storage mode that is used during last connection with VGDRMService. */
	public static final String VGDRM_EXTRA_SERVICE_SD_MOUNT_STATE_DURING_INIT = "sdMountStateDuringInit";

	/** Extra string - represents the recommended upgrade status. */
	public static final String VGDRM_EXTRA_SOFTWARE_UPGRADE_STATUS = "softwareUpgradeStatus";

	/** Software upgrade category for when VGDrmService process has raised exception and Android application need to upgrade the software */
	public static final String VGDRM_CATEGORY_SOFTWARE_UPGRADE = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_SOFTWARE_UPGRADE";

	/** Keys of the configuration parameters accepted by {@link VGDrmController#setConfiguration}. */
	public interface VGDrmConfigKeys {

		/**
		 * Configuration map values are strings, so this delay is passed as decimal text, for
		 * example "30" for thirty seconds.
		 */
		public static final String VGDRM_CONFIG_AUTOMATIC_SHUTDOWN_DELAY_SECONDS = "WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS";

		/**
		 * The key text starts with SDK_ while the delay key starts with WRAPPER_. The map carries
		 * only the string value, so the text matters and the constant name does not.
		 */
		public static final String VGDRM_CONFIG_CONTENT_DOWNLOAD_PATH = "SDK_CONTENT_DOWNLOAD_PATH";

	}


	/**
	 * Each member carries a fixed code returned by getValue(). The codes are 0 for up to date, 1
	 * for optional and 2 for mandatory. They match declaration order here, but getValue() rather
	 * than ordinal() keeps them stable if members are reordered.
	 */
	public enum VGDrmSoftwareUpgradeStatus {
		VGDRM_SW_UPGRADE_UP_TO_DATE(0x00000000),
		VGDRM_SW_UPGRADE_OPTIONAL_UPDATE(0x00000001),
		VGDRM_SW_UPGRADE_MANDATORY_UPDATE(0x00000002);

		private int value;

		private VGDrmSoftwareUpgradeStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}



	/**
	 * Fixed codes are 0 for normal and 1 for guest, passed to activateDevice together with an
	 * activation reason.
	 */
	public enum VGDrmActivationType {
		/**
		 * A normal activation type, where the stb is activated and then immediately activated in the cloud.
		 * Cloud activation consists of the following steps: AC, DRM Login, PR, geo location update, and finally stbReg
		 */
		VGDRM_ACTIVATION_TYPE_NORMAL(0x00000000),

		/***
		 * This activation involves a real STB activation procedure via OSS, but does NOT involve cloud activation.
		 * The only step involved in cloud activation is the STB registration.
		 */
		VGDRM_ACTIVATION_TYPE_GUEST(0x00000001);

		private int value;

		private VGDrmActivationType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}	
	}

	/**
	 * These are the codes that the activateDevice documentation cites: 0 for a new device and 1
	 * for a repaired one.
	 */
	public enum VGDrmActivationReason { 
		/**	A brand new device will be activated. */ 
		VGDRM_ACTIVATION_REASON_NEW_DEVICE (0x00000000), 
		/**	The activation of same device will be refreshed. */ 
		VGDRM_ACTIVATION_REASON_REPAIR_DEVICE (0x00000001); 
		private int value; 
		private VGDrmActivationReason(int value) { this.value = value; } 
		public int getValue() { return this.value; } 
	}; 


	/**	Current android API version */	
	public static final String VGDRM_ANDROID_API_VERSION = "11.0";

	/**	Major part of current android API version */	
	public static final int VGDRM_ANDROID_API_MAJOR_VERSION = 11;

	/**	Minor part of current android API version */	
	public static final int VGDRM_ANDROID_API_MINOR_VERSION = 0;


	// PUBLIC METHODS

	/**
	 * Check whether the VGDrm session is connection orientated.
	 * 
	 * @return <code>true</code> if connection is required. <code>false</code> otherwise.
	 */
	boolean isConnectionRequired();

	
	/**
	 * Pair this with unbindVGDrmService, passing the same Context and ServiceConnection.
	 */
	boolean bindVGDrmService(Context context, ServiceConnection serviceConnection);
	
	void unbindVGDrmService(Context context, ServiceConnection serviceConnection);
	
	/**
	 * Initiates a new Drm session, using the default configuration parameters, or last used ones, if any. 
	 * 
	 * @param context
	 */
	void initDrm(Context context);

	/**
	 * Returns the status of the recommended VG DRM device software upgrade.
	 * 
	 * @return The SW Upgrade status code returned as {@link VGDrmSoftwareUpgradeStatus}.
	 */
	VGDrmSoftwareUpgradeStatus getSoftwareUpgradeRequiredStatus();

	/**
	 * Sets Asynchronous listeners for initialization and viewing rights issuance events.
	 * 
	 * @param	listener - The listener used for notification of the service initialization events.
	 */
	void setOnInitializationListener(VGDrmOnInitializationListener listener);

	/**
	 * Sets an Asynchronous listener for activation requests.
	 * 
	 * @param	listener - The listener used for notification of the service activation events.
	 */
	void setOnActivationListener(VGDrmOnActivationListener listener);

	/**
	 * Initiates device activation procedure
	 * 
	 * @param	drmClientID - the Drm specific identifier for the headend it is contacting
	 * @param	userID - the user ID
	 * @param	password - the password
	 * @param	activationReason - can be VGDRM_ACTIVATION_REASON_NEW_DEVICE(0) or VGDRM_ACTIVATION_REASON_REPAIR_DEVICE(1)
	 * @param 	identifier - the device identifier
	 * @param 	activationType - can be one of {@link VGDrmActivationType}
	 */
	void activateDevice(int drmClientID, String userID, String password, VGDrmActivationReason activationReason, String identifier, VGDrmActivationType activationType);		
	
	/**
	 * Initiates device de-activation procedure
	 */
	void deactivateDevice();

	/**
	 * Reports the activation state that activateDevice and deactivateDevice change.
	 */
	boolean isDeviceActivated();

	/**
	 * Returns one of the household references, to be used for analytics
	 * (often used for bloomfilters in the headend)
	 * 
	 * @return byte array of the first reference
	 */
	byte[] getHouseholdRef();
	
	/**
	 * Issues a request to refresh the viewing rights of the device.
	 */
	void refreshViewingRights();
	

	/**
	 * Shuts down the current VGDrm session. 
	 * Relevant where the VG Client (DRM Adapter) parameter <emphasis>isConnectionRequired</emphasis> equals <code>true</code>.
	 *  
	 * @param context
	 */
	void shutDownDrm(Context context);
	
	/**
	 * Retrieves the version of the VGDrm Adapter.
	 * 
	 * @return The adapter version string.
	 */
	String getDrmVersion();

	/**
	 * Retrieves the homeDomainId which is common to all items that belongs to same domain and not to different ones.
	 *  
	 * @return The homeDomainId.
	 */
	String getHomeDomainId();

	String getDeviceID();

	String getUniqueDeviceIdentifier();

	/**
	 * Returned as a String, although activateDevice takes the DRM client ID as an int.
	 */
	String getDrmClientID();
	
	/**
	 * Sets configuration parameters of the VGDRM session. 
	 * 
	 * @param context
	 * @param configuration Mapping of the configuration parameter and its value.
	 */
	void setConfiguration(Context context, HashMap<String,String> configuration);
					 
}
