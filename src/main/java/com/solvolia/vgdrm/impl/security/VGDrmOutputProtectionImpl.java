package com.solvolia.vgdrm.impl.security;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;
import com.solvolia.vgdrm.api.security.VGDrmOutputProtectionException;

/**
 * <h1>Description</h1>
 * This class represent the output protection.
 *
 */
public class VGDrmOutputProtectionImpl implements VGDrmOutputProtection {	

	private static final String CLASS_NAME = VGDrmOutputProtectionImpl.class.getSimpleName();

	// <action android:name="com.sonyericsson.intent.action.HDMI_EVENT" />
	private static final String ACTION_SONY_ERRICSON_XPERIA_HDMI_EVENT="com.sonyericsson.intent.action.HDMI_EVENT";

	// <action android:name="android.intent.action.HDMI_PLUGGED" />
	private static final String ACTION_SAMSUNG_GALAXY_TAB_HDMI_PLUG = "android.intent.action.HDMI_PLUGGED";
	
	// Key for Sony Ericsson Extras
	private static final String SONY_ERRICSON_HDMI_STATE  = "com.sonyericsson.intent.extra.HDMI_STATE";
	
	// Sony_Ericsson value for HDMI On / Off extra.
	private static final String SONY_ERRICSON_HDMI_OFF = "HDMI_OFF";
	private static final String SONY_ERRICSON_HDMI_IN_USE = "HDMI_IN_USE";
	
	// Output protection status values passed to the native layer
	private static final int VGDRM_OP_NO_OUTPUT                 = 0x0001;
	private static final int VGDRM_OP_EXTERNAL_DEVICE_NO_HDCP   = 0x0002;
	private static final int VGDRM_OP_EXTERNAL_DEVICE_NO_HDCP_BLOCKED   = 0x0004;
	
	/** Singleton */
	private static VGDrmOutputProtectionImpl instance = null;

	
	// Singleton getter.
	public static VGDrmOutputProtectionImpl getInstance() {

		if(instance == null) {
			instance = new VGDrmOutputProtectionImpl();	
		}
		
		return instance;
	}
	
	/**
	 * Private constructor.
	 */
	private VGDrmOutputProtectionImpl() {}

	/**
	 * Change Output Protection status to the given status.
	 * @param status the new status
	 * @throws VGDrmOutputProtectionException
	 */
	private void opStatusChanged(int status) {
		// Any nonzero native result raises VGDrmOutputProtectionException. When called from the
		// HDMI receiver, that exception is swallowed there.
		if(natSetOutputProtectionStatus(status) != 0) {
			throw new VGDrmOutputProtectionException(-1432354629, "Failed update OP status.");
		}
	}
	
	

	// Broadcast receiver for HDMI events.
	private BroadcastReceiver receiver;
	private void registerHdmiBroadcastReceiver(Context context) {
		
		IntentFilter intentFilter = new IntentFilter();
		// The filter holds a single action; intents with any other action never reach this
		// receiver.
		intentFilter.addAction(ACTION_SONY_ERRICSON_XPERIA_HDMI_EVENT);
		
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				 try {
						// getStringExtra returns null when the extra is absent. The resulting
						// NullPointerException, like any native failure, is absorbed by the catch
						// below. The comparison ignores case, and states other than in-use and off
						// change nothing.
						String state = intent.getStringExtra(SONY_ERRICSON_HDMI_STATE);
						// state contains the HDMI plugged event that caused the listener to be notified
			            if (state.equalsIgnoreCase(SONY_ERRICSON_HDMI_IN_USE)) {
							opStatusChanged(VGDRM_OP_EXTERNAL_DEVICE_NO_HDCP);
			            } else if (state.equalsIgnoreCase(SONY_ERRICSON_HDMI_OFF)) {
							opStatusChanged(VGDRM_OP_NO_OUTPUT);
				        } 		
				    } catch (Exception e) {}
			}
		};
		
		try {
			// A registration failure is ignored, and opInit still reports success.
			context.registerReceiver(receiver, intentFilter);
		} catch (Exception e) {}
	}
	
	private void unregisterHdmiBroadcastReceiver(Context context) {		
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that was never
			// registered. Absorbing it lets opClose always go on to the native close.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {}
	}

	/**
	 * Prevent screen capture as part of the output protection. 
	 * 
	 */
	@Override
	public int preventScreenCapture(Context context, Activity activity) {		
		int ret = 0;
		// The window flag is set before the native call, so it stays set even when the native call
		// fails and 1 is returned.
		activity.getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
		ret = natOutputProtectionPreventScreenCapture(activity.getWindow(), LayoutParams.FLAG_SECURE);
		if(ret != 0){
			return 1;
		}
		return 0;
	}
	
	/**
	 * Allow screen capture, stop the Output Protection. 
	 * This function must be called after prevent so the system could take screen capture
	 * 
	 */
	@Override
	public int allowScreenCapture(Context context, Activity activity) {		
		int ret = 0;
		// The flag is cleared before the native call, so it stays cleared even when the native
		// call fails and 1 is returned.
		activity.getWindow().clearFlags(LayoutParams.FLAG_SECURE);
		ret = natOutputProtectionAllowScreenCapture(activity.getWindow(), LayoutParams.FLAG_SECURE);
		if(ret != 0){
			return 1;
		}
		return 0;
	}


	/**
	 * Function used to prevent Screen Capture  
	 * 
	 * @param window the activity window
	 * @param mask LayoutParams.FLAG_SECURE
	 * @return 0 on success.
	 */	
	private native int natOutputProtectionPreventScreenCapture(Window window, int mask);


	/**
	 * Function used to allow Screen Capture | must follow a previous Prevent Capture 
	 * 
	 * @param window the activity window
	 * @param mask LayoutParams.FLAG_SECURE
	 * @return 0 on success.
	 */	
	private native int natOutputProtectionAllowScreenCapture(Window window, int mask);

	
	/**
	 * Initializes output protection and registers for HDMI events.
	 * 
	 * @return 0 on success, 1 on failure
	 */
	public int  opInit(Context context) {
		int ret = 0;
		// The HDMI receiver is registered only after native init returns 0, so on failure no HDMI
		// event can reach the native status setter.
		ret = natOutputProtectionInit();
		if(ret != 0 )
		{
			return 1;
		}else{
		registerHdmiBroadcastReceiver(context);
		return 0;
		}
		
	}

	
	/**
	 * Unregisters from HDMI events and closes output protection.
	 */
	public void  opClose(Context context) {
		// Unregistering first stops further HDMI deliveries before the native close. Clearing
		// instance makes the next getInstance build a new object with no receiver.
		unregisterHdmiBroadcastReceiver(context);
		natOutputProtectionClose();
		instance = null;
	}

	/**
	 * This function initializes Output Protection
	 * 
	 * @return 0 on success
	 */
	private native int natOutputProtectionInit();

	/**
	 * This function Close Output protection
	 * 
	 * @return 0 on success
	 */
	private native int natOutputProtectionClose();

	/**
	 * Function used to inform VGDrm about changes in output protection status.
	 * 
	 * @param newStatus Indicator of changes in security status
	 * @return 0 on success
	 */	
	private native int natSetOutputProtectionStatus(int newStatus);

	
}
