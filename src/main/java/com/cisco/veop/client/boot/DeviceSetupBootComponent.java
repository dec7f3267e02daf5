/*
 * Sends a one-time device update to the configured UPM server on a new thread and reports the HTTP
 * outcome to the boot listener. runAsync stores the listener and this instance, then starts
 * upmRequest. upmRequest reads the device id from VGDrmManager, sends a fixed JSON body and maps
 * the response code to completion or failure.
 */
package com.cisco.veop.client.boot;

import android.support.annotation.Keep;

import com.cisco.veop.vgdrm.VGDrmManager;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

@Keep
public class DeviceSetupBootComponent implements IBootComponent
{
	IBootComponentListener mListener;
	IBootComponent mDeviceSetup;
	
	Runnable upmRequest = new Runnable()
	{

		@Override
		public void run()
		{
			// Without a DRM manager or device id no request is made, and the step still completes
			// successfully.
			if ( (VGDrmManager.getInstance() == null) || (VGDrmManager.getInstance().getDeviceId() == null) )
			{
				Log2.debug("DeviceSetupBootComponent", "Error, no VGDrm, no upmRequest !!!!");

		        if (mListener != null) {
		            mListener.onBootComponentComplete(mDeviceSetup);
		        }
				  
				return;
			}

			String upmData = "{\"ccPackageDeviceType\": \"G10ES2\", \"deviceType\" : \"STB\" }";
			
			byte[] upmDataBytes = upmData.getBytes();
		
			int postDataLength = upmDataBytes.length;
			String deviceId = VGDrmManager.getInstance().getDeviceId();

			// The target is <upmServer>/devices/<deviceId>.
			String urlString = AppConfig.getSharedInstance().upmServer + "/devices/" + deviceId;
			
			try
			{
				HttpURLConnection  connection  = (HttpURLConnection) new URL(urlString).openConnection();
				
				connection.setDoOutput(true);
			
				connection.setInstanceFollowRedirects(false);
			
				// Sent as PUT with X-HTTP-Method-Override set to PATCH, asking the server to treat
				// it as a partial update.
				connection.setRequestMethod("PUT");
			
				connection.setRequestProperty("Content-Type", "application/json");
			
				// Content-Length is the byte length of the body produced by getBytes() above,
				// which uses the platform default charset.
				connection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
			
				connection.setRequestProperty("Source-Type", "SMS");

				connection.setRequestProperty("Source-Id", "123");

				connection.setRequestProperty("Accept", "application/json");

				connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
			
				connection.setUseCaches(false);
			
				DataOutputStream  xmlOut  = new DataOutputStream(connection.getOutputStream());
				{
					xmlOut.write(upmDataBytes);
				}
			
				int response = connection.getResponseCode();
			
				// Only 200 counts as success; any other code, including other 2xx codes, fails
				// with a null exception.
				if (response == 200)
				{
					Log2.debug("DeviceSetup", "success for " + deviceId);

			        if (mListener != null) {
			            mListener.onBootComponentComplete(mDeviceSetup);
			        }			
				}
				else
				{
					Log2.debug("DeviceSetup", "upm error for " + deviceId + "(" + response + ")");

			        if (mListener != null) {
			            mListener.onBootComponentFailed(mDeviceSetup, null);
			        }			
				}			
			}
			catch (MalformedURLException e)
			{
		        // Each I/O exception goes to the listener when one is set, and is only logged when
		        // none is.
		        if (mListener != null) {
		            mListener.onBootComponentFailed(mDeviceSetup, e);
		        } else {
					Log2.logException(e);
		        }
			}
			catch (ProtocolException e)
			{
		        if (mListener != null) {
		            mListener.onBootComponentFailed(mDeviceSetup, e);
		        } else {
					Log2.logException(e);
		        }
			}
			catch (IOException e)
			{
		        if (mListener != null) {
		            mListener.onBootComponentFailed(mDeviceSetup, e);
		        } else {
					Log2.logException(e);
		        }
			}			
		}
		
	};
	
	@Override
	public void runAsync(IBootComponentListener bootComponentCallback)
	{
		// Both fields must be set before the thread starts, since upmRequest reads them.
		mListener = bootComponentCallback;
		mDeviceSetup = this;
				
		new Thread(upmRequest).start();
				
	}

    @Override
    public void pauseResume(boolean requestPause,IBootComponentListener onCompletionComponentListener){



    }


    @Override
    public void stopInit(){



    }
	
}
