/*
 * Implements the DRM controller as a process-wide singleton that configures, starts, binds and
 * stops VGDrmBaseService, and forwards activation, version and rights queries to native methods.
 * setConfiguration must run while the service is absent or reports status 0: it merges caller
 * settings into an app.props key=value file and stores the shutdown delay in shared preferences.
 * initDrm and bindVGDrmService both require READ_PHONE_STATE to be granted when the manifest
 * requests it. Activation runs on VGDrmActivationAsyncTask and reports back through
 * handleActivationStatus, which fires the registered listener once and then clears it.
 */
package com.solvolia.vgdrm.impl.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.solvolia.vgdrm.api.base.VGDrmActivationException;
import com.solvolia.vgdrm.api.base.VGDrmBaseException;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmInitializationException;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class VGDrmControllerImpl implements VGDrmController
{
    //VGDRM inner members
    private static final String   CLASS_NAME       = VGDrmControllerImpl.class.getSimpleName();
    /**
     * Created lazily by getInstance and set back to null by shutDownDrm, so the next getInstance
     * call builds a new controller.
     */
    private static VGDrmControllerImpl instance = null;
    /**
     * Listener for the next activation result: activateDevice refuses to run without it, and
     * handleActivationStatus clears it after one callback.
     */
    private VGDrmOnActivationListener activationListener; 
    private File file;
    private SharedPreferences mSettings;
    
    public static VGDrmControllerImpl getInstance(){
        if(instance == null)
            instance = new VGDrmControllerImpl();
        
        return instance;
    }
    
    //Constructor
    private VGDrmControllerImpl(){
    }

    /**
     * Only two keys are accepted. SDK_CONTENT_DOWNLOAD_PATH is written to app.props as
     * download.path, and WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS is stored as an int in the
     * VGdrmPrefs preferences. Any other key throws 4098 before the file is rewritten, but
     * preference entries processed earlier in the iteration are already committed.
     */
    public synchronized void setConfiguration(Context context, HashMap<String,String> configurationNameValue)
    {   
        //Properties are given as parameters
        //If VGDRM has already been initialized then throw exception
        VGDrmBaseService vgdrmService = VGDrmBaseService.getInstance(); 
        // Any nonzero status throws 4097, so configuration is only possible before the service
        // reports a status.
        if (vgdrmService != null && (vgdrmService.getDrmStatus() != 0)){
            throw new VGDrmBaseException(4097, "setConfiguration was called after init. Configuration was not set");
        }
        
        
        // Holds the existing entries plus the new ones, so the rewrite in step 3 keeps keys this
        // call does not touch.
        Map<String,String> map = new HashMap<String, String>();
        
        
        try
        {
                 
            //Step 1. Read the content of your existing 'app.props' to the map
            String destDir = context.getFilesDir().toString();
	            
            // Kept in the field so that step 3 writes back to the same path.
            file = new File(destDir + File.separator + "app.props");

            if(file.exists())
            {	
                FileInputStream fis = new FileInputStream(file);
		BufferedReader br = new BufferedReader(new InputStreamReader(fis));
	        String strLine = new String();
	        
	        //read all lines one by one
	        //split on '=' and add values to map
	        //format:
	        //key=value
	        while ((strLine = br.readLine()) != null)   
	        {
	                // Skipping blank lines matters because splitting an empty line yields one
	                // empty token, which would otherwise be stored as an empty key.
	                if(strLine.isEmpty()){
	                        continue;  
	                }
	                // The line "download.path=/x" gives two tokens and is kept. The lines "flag"
	                // and "flag=" both give one token and are stored with an empty value. The line
	                // "a=b=c" gives three tokens, matches neither branch and is dropped.
	                String[] token = strLine.split("=");
	                  
	        		 if(token == null || token.length < 1)
	                 {
	                         br.close();
	                         fis.close();
	                         throw new VGDrmBaseException(4098, "Malformed app.props   '=' exists twice");    
	                 }
	                
	                if(token.length == 2)
	                {
	                        map.put(token[0], token[1]);
	                }
	                else if(token.length == 1)
	                {
	                        map.put(token[0], "");
	                }
	        }
	        br.close();
	        fis.close();
            }

            //Step 2. Save/add your name key-value pairs to the map
            Iterator<Map.Entry<String, String>> iter = configurationNameValue.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<String,String> entry = iter.next();
                
                // Keys are matched exactly and case-sensitively.
                if(entry.getKey().equals("SDK_CONTENT_DOWNLOAD_PATH"))
                {                    
                	//You can override the entry in the map:
                	map.put("download.path", entry.getValue() );
                }
                else if(entry.getKey().equals("WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS"))
                {
                	//add entry in the SharedPreferences
                	mSettings = context.getSharedPreferences("VGdrmPrefs", Context.MODE_PRIVATE);
                	SharedPreferences.Editor editor = mSettings.edit();
                	// A non-numeric value makes Integer.valueOf throw NumberFormatException. That
                	// exception is not an IOException, so it passes the catch blocks below and
                	// reaches the caller.
                	editor.putInt("WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS", Integer.valueOf(entry.getValue()));
                	// commit writes synchronously, so the value is stored before this method
                	// continues.
                	editor.commit();
                }
                else
                {
                        throw new VGDrmBaseException(4098, "setConfiguration was called with wrong parameter. Configuration was not set");
                }
            }

            //Step 3. write the map to the file
            FileOutputStream fos = new FileOutputStream(file);
                    
            // The FileOutputStream above truncates app.props, so the whole merged map must be
            // written back.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));

            Iterator<Map.Entry<String, String>> iter2 = map.entrySet().iterator();
            // HashMap order is unspecified, so the line order can differ from the previous file.
            // Each entry is written as key=value plus a newline, and a null value is written as
            // empty.
            while (iter2.hasNext()) {
                    Map.Entry<String,String> entry = iter2.next();
                    String value = entry.getValue();
                    if (value == null) {
                            value = "";
                    }
                    bw.write(entry.getKey()+"="+value+"\n");
            }
            bw.close();
            fos.close();

        }
        catch (FileNotFoundException e)
        {
        }
        catch (IOException e)
        {
        }

    }

    /**
     * Starts VGDrmBaseService, and listeners registered through setOnInitializationListener
     * receive the result. If the service already reports status 2, it receives a status code
     * through handleInitStatus and no new start is requested.
     */
    public synchronized void initDrm(final Context context){
        // The check applies only when the manifest requests READ_PHONE_STATE. On devices without
        // telephony, the permission counts as granted.
        if(androidManifestHasPermission(context, "android.permission.READ_PHONE_STATE") && !arePermissionsGranted(context)){
            throw new SecurityException("Missing permission READ_PHONE_STATE");
        }
        VGDrmBaseService vgdrmService = VGDrmBaseService.getInstance();
        if (vgdrmService != null && (vgdrmService.getDrmStatus() == 2)){
            //The service already reports this status, so notify it instead of starting it again.
            vgdrmService.handleInitStatus(2114978302);
            return;
        }
        android.content.ComponentName service = null;
        try {
            // startService returns null when the service cannot be found. That case and a
            // SecurityException both remove the registered init listener before throwing.
            service = context.startService(new Intent(context, VGDrmBaseService.class));
        } catch (SecurityException e) {
            VGDrmBaseService.removeOnInitializationListener();
            throw new VGDrmInitializationException(-32505356, "SecurityException thrown while trying to start the VGDRM service");
        }
        if (service == null) {
            VGDrmBaseService.removeOnInitializationListener();
            throw new VGDrmInitializationException(-32505356, "The call to startService returned null");
        }
        
    }

    public void shutDownDrm(final Context context)
    {
        // The singleton is cleared before the stop request. A SecurityException from stopService
        // is caught.
        instance = null;
        boolean stopServiceSucceded = false;
        try
        {
            stopServiceSucceded = context.stopService(new Intent(context,VGDrmBaseService.class));
        } catch (SecurityException e)
        {
        }
    }
    
    public boolean isDeviceActivated(){
        // Any nonzero native result counts as activated.
        return natIsDeviceActivated() != 0;
    }
    
    /**
     * The async task receives the arguments in this order, with both enums converted to their
     * integer codes. Null strings become empty strings first, and the result arrives later through
     * handleActivationStatus.
     */
    public void activateDevice(int mlbId, String username, String password, VGDrmActivationReason activationReason, String activationCode, VGDrmActivationType activationType){
    	
        // Checked before anything starts, because handleActivationStatus ignores results when no
        // listener is set.
        if (this.activationListener == null) {
            throw new VGDrmActivationException(-3,
                    "No activation listener registered.");
        }
        
        if(username == null)
            username = "";
        if(password == null)
            password = "";
        if(activationCode == null)
            activationCode = "";

      VGDrmActivationAsyncTask activationAsyncTask = new VGDrmActivationAsyncTask(this);
      activationAsyncTask.execute(mlbId, username, password, activationReason.getValue(), activationCode, activationType.getValue());
    }
    
    public void deactivateDevice(){
        int result = natDeactivateDevice();
        
        // A nonzero native code is rethrown as the exception code. For example, a result of 5
        // gives the message "VGDrm deactivation failed (5)".
        if(result != 0)
        {
            throw new VGDrmBaseException(result, "VGDrm deactivation failed ("+result+")");
        }
    }

    @Override
    public String getDrmClientID()
    {        
    	String ans = natGetDrmClientId();
    	// A null from native code becomes an empty string, as in the other string getters below.
    	if(ans == null)
    		ans = "";
        return ans;        
    }

    @Override
    public String getDrmVersion()
    {        
    	String ans = natGetDrmVersion();
    	if(ans == null)
    		ans = "";
        return ans;        
    }

    public String getDnxoVersion()
    {    	    	
    	String ans = natGetDnxoVersion();
    	if(ans == null)
    		ans = "";
        return ans;
    }

    public String getCsmVersion()
    {
    	String ans = natGetCsmVersion();
    	if(ans == null)
    		ans = "";
        return ans;
    }
    
    @Override
    public VGDrmSoftwareUpgradeStatus getSoftwareUpgradeRequiredStatus()
    {
    	// Any code other than the mandatory or optional upgrade values, including unknown codes,
    	// maps to up-to-date.
    	int result = natGetSoftwareUpgradeStatus();
    	if (result == VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_MANDATORY_UPDATE.getValue())
    		return VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_MANDATORY_UPDATE;
    	else if (result == VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_OPTIONAL_UPDATE.getValue())
    		return VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_OPTIONAL_UPDATE;
    	else
    		return VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_UP_TO_DATE;    		
    }
    
    public String getUniqueDeviceIdentifier()
    {
    	String ans = natGetUniqueDeviceIdentifier();
    	if(ans == null)
    		ans = "";
    	return ans;
    }
    
    public void setOnActivationListener(VGDrmOnActivationListener activationListener) {
        this.activationListener = activationListener;
    }

    @Override
    public void setOnInitializationListener(
            VGDrmOnInitializationListener initializationListener) {
        // The listener is passed to a static method of VGDrmBaseService instead of being held in
        // this controller.
        VGDrmBaseService.setOnInitializationListener(initializationListener);
        
    }
    
    /**
     * Binds with BIND_AUTO_CREATE. If no service instance exists, initDrm starts it first.
     * Otherwise the current status is broadcast on the service-binding category: status 2 sends
     * serviceInitStatus 0 with extended status 0, status 3 sends 1 with -1, and any other status
     * sends nothing.
     */
    @Override
    synchronized public boolean bindVGDrmService(Context context, android.content.ServiceConnection serviceConnection)
    {
        if(androidManifestHasPermission(context, "android.permission.READ_PHONE_STATE") && !arePermissionsGranted(context)){
            throw new SecurityException("Missing permission READ_PHONE_STATE");
        }
        VGDrmBaseService vgdrmService = VGDrmBaseService.getInstance();
        boolean bindServiceSucceeded;
        
    	if(vgdrmService == null)
    	{
    		// Exceptions thrown by initDrm escape before bindService is attempted.
    		initDrm(context);
            bindServiceSucceeded = context.bindService(new Intent(context, VGDrmBaseService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    	}
    	else
    	{    		
            bindServiceSucceeded = context.bindService(new Intent(context, VGDrmBaseService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    	
    	
	        int vgdrmSrvcInitStatus = vgdrmService.getDrmStatus();
	        
	        if(vgdrmSrvcInitStatus == 2)
	        {
	            // notify that initialization succeeded.
	            Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
	            intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_SERVICE_BINDING");
	            intent.putExtra("serviceInitStatus", 0);
	            intent.putExtra("serviceInitExtendedStatus", 0);
	            // LocalBroadcastManager delivers only to receivers registered inside this app
	            // process.
	            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	        }
	        else if(vgdrmSrvcInitStatus == 3) 
	        {
	            // notify init failure
	            Intent intent = new Intent("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
	            intent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_SERVICE_BINDING");
	            intent.putExtra("serviceInitStatus", 1);
	            intent.putExtra("serviceInitExtendedStatus", -1);
	            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	        }
        
    	}
                
        return bindServiceSucceeded;        
    }
    
    @Override
    public synchronized void unbindVGDrmService(Context context, android.content.ServiceConnection serviceConnection)
    {
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound.
        context.unbindService(serviceConnection);
    }
    
    /**
     * Clearing the listener after one call means a repeated result is dropped. It also means
     * activateDevice throws until a new listener is set.
     */
    public void handleActivationStatus(final int statusEnum, final int extendedStatus) {
        if (activationListener != null) {
            activationListener.onActivationResult(statusEnum, extendedStatus);
            activationListener = null;
        }
    }

    public String getDeviceID()
    {
    	return natGetDeviceID();
    }
    

    private boolean arePermissionsGranted(Context context){
        boolean phoneStateGranted = isReadPhoneStatePermissionGranted(context);
        return phoneStateGranted;
    }

    /**
     * On devices without FEATURE_TELEPHONY the permission counts as granted. Otherwise the runtime
     * grant is checked through ContextCompat.
     */
    private boolean isReadPhoneStatePermissionGranted(Context context) {
        boolean phoneStateGranted = true;
        if(context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_TELEPHONY)){
            int isGrantedState = ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.READ_PHONE_STATE);
            phoneStateGranted = (isGrantedState == PackageManager.PERMISSION_GRANTED);
        }
        return phoneStateGranted;
    }
    
    /**
     * Compares the manifest's requested permissions exactly against the query. Any exception while
     * reading package info is printed and treated as not requested.
     */
    public boolean androidManifestHasPermission(Context context, String query)
    {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
			    PackageManager.GET_PERMISSIONS);

			if (pi.requestedPermissions != null)
			    for (String permission : pi.requestedPermissions)
				if (permission.equals(query))
					return true;
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		return false;
    }
    
    @Override
    public String getHomeDomainId()
    {
      return natGetHomeDomainId();
    }

    @Override
    public boolean isConnectionRequired()
    {
            return natIsConnectionRequired();
    }

    @Override
    public void refreshViewingRights()
    {
            // A nonzero native code throws with the fixed code, not the native one.
            int code = natRefreshViewingRights();
            if(code != 0)
            throw new VGDrmRuntimeException(-32505340, 
                            "The call to refreshViewingRights");
    }

    @Override
    public byte[] getHouseholdRef()
    {
    	// The one-element array lets the native call report an error code alongside its byte
    	// result. The code is read only when the result is null.
    	int[] errorCode = new int[1];
                    
        byte[] ans = natGetHouseholdRefId(errorCode);
        
        if (ans == null)
                throw new VGDrmRuntimeException(errorCode[0], 
                                "Error while trying to obtain the hhref id");

        return ans;
    }

    //Native methods declarations:
    private native int natIsDeviceActivated();
    native int natActivateDevice(int mlbId, String username, String password, int activationReason, String activationCode, int activationType);
    private native int natDeactivateDevice();
    private native int natGetSoftwareUpgradeStatus();
    private native String natGetDrmClientId();
    private native String natGetDrmVersion();
    private native String natGetDnxoVersion();
    private native String natGetCsmVersion();
    private native String natGetUniqueDeviceIdentifier();
    private native String natGetDeviceID();
    private native String natGetHomeDomainId();
    private native boolean natIsConnectionRequired();
    private native int natRefreshViewingRights();
    private native byte[] natGetHouseholdRefId(int[] errCode);

    native int natRegisterActivationListener(VGDrmOnActivationListener activationCB);

    native int natRemoveActivationListener(VGDrmOnActivationListener activationCB);
}
