/*
 * Checks a URL for the latest app package, downloads that apk into app-private storage, checks
 * that it matches the running app, and hands it to the system package installer. A caller uses
 * retrieveInfoFromLatestPackage to get the apk URL and version code, then downloadApk, which runs
 * in the background, reports progress through a timer and ends with downloadSucceeded or
 * downloadFailed. installApk then copies the saved file into a PackageInstaller session and
 * commits it, and the result is sent to UpdaterService. The shared instance holds the listeners,
 * download counters, the ongoing-download flag and the open install session, which onPause and
 * onResume use to commit the session again after the app comes back.
 */
package com.cisco.veop.client.update;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The main class of the apk updating mechanism. Once an
 * updating mechanism is initiated, this class will first
 * check, with the platform, if there is a new app version
 * available, and if so, it will start downloading the new
 * apk, and verify its validity. Only if all went OK, it
 * will initiate installation of the new apk. It communicates
 * errors and status to other parts of the mechanism
 * 
 */

public class PackageUpdater 
{
	protected static final String LOG_TAG = "PackageUpdater";

	// Various types of listeners used for notifying publishing the result of all operations
	
	public interface PackageUpdaterStatusListener {
		/**
		 * Called from background tasks; downloadFailed and installFailed carry one of the shared
		 * PackageUpdaterError constants.
		 */
		public void downloadSucceeded();
		public void downloadFailed(PackageUpdaterError err);
		public void installSucceeded();
		public void installFailed(PackageUpdaterError err);
	}

	/**
	 * Receives a fraction from 0 to 1; during a download it is called from the timer's thread, and
	 * installApk sends 0.99 just before committing.
	 */
	public interface PackageUpdaterListener {
		public void progressUpdated(float progress);
	}

	
	private PackageUpdaterListener progressListener = null;
	private PackageUpdaterStatusListener statusListener = null;
	private static PackageUpdater mInstance = null;
	/**
	 * -1 means unknown; it takes getContentLength, which is also -1 when the server sends no
	 * length, and the timer then reports nothing.
	 */
	private int expectedDownloadedSize = -1;	// total expected size
	/**
	 * Bytes written so far, reset to 0 at the start of each download and read by the timer task.
	 */
	private int currentDownloadedSize = 0;			// total completed download chunks
	/**
	 * File in the app's private files directory that downloadApk writes and that verifyApk and
	 * installApk read.
	 */
	private static final String DOWNLOAD_FILE_NAME = "dl.apk";
	private Timer mTimer = null;
	/**
	 * Set when a download starts, cleared on an invalid URL or I/O failure, and left set once the
	 * file is written; installApk does nothing unless it is set.
	 */
	private boolean mDownloadOngoing = false;	
	/**
	 * Set by onPause while UpdaterService is running, so the next onResume commits the stored
	 * session again.
	 */
	private boolean mUnmanagedStbPopupDisplayed = false;	
	private static final String PACKAGE_URL_FLAG =  "packageUrl";
	/**
	 * Stored by installApk so onResume can commit the same session; -1 and null mean no session
	 * has been opened.
	 */
	int sessionId = -1;  
	PackageInstaller.Session session = null;  


	/**
	 * Replaces any running timer, then polls the counters on the timer's own thread, first after
	 * 1000 ms and then every 500 ms; for example 2048 of 8192 bytes reports 0.25.
	 */
	private void startDownloadingTimer() {
		if (mTimer != null)
			stopDownloadingTimer();
		
		mTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Skips reporting while the length is unknown (-1) or zero, which also keeps the
				// division below from using zero.
				if (expectedDownloadedSize > 0) {
					if (PackageUpdater.this.progressListener != null) {
						float val = ((float) PackageUpdater.this.currentDownloadedSize / PackageUpdater.this.expectedDownloadedSize);
						PackageUpdater.this.progressListener.progressUpdated(val);   // get value between 0 to 1
					}
				}
			}
		};
		mTimer.schedule(timerTask, 1000, 500);		
	}

	/**
	 * cancel stops future runs and purge drops the cancelled task from the queue; the field is
	 * nulled even when no timer existed.
	 */
	private void stopDownloadingTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
		}
		mTimer = null;
	}
	
	public void setProgressListener(PackageUpdaterListener listener) {
		this.progressListener = listener;
	}
	
	public void setStatusListener(PackageUpdaterStatusListener listener) {
		this.statusListener = listener;
	}

	/**
	 * Created on the first call and reused afterwards, so listeners and session state set through
	 * one caller are seen by every caller.
	 */
	public static PackageUpdater getSharedInstance() {
		if (PackageUpdater.mInstance == null)
			PackageUpdater.mInstance = new PackageUpdater();
		return PackageUpdater.mInstance;
	}
	
	// data structure for keeping the installed app and latest platform versions info 
	protected class AppVersionInfo {
		
		/**
		 * Package URL and version code read from the JSON reply; on failure they are null and -1.
		 */
		public String url;
		public int versionCode;

	}

	/**
	 * Reads the JSON body into a Map. versionCode must be a JSON string such as "42"; a missing
	 * key, another value type or malformed JSON all reach the catch and become a connection error.
	 * Only a parsed reply without a packageUrl gives the invalid-URL error.
	 */
	private void updateInfoFromstream(final AppVersionInfo info, final PackageUpdaterError[] err, InputStream data) {
	    try {
	        Map map = JsonUtil.getMapper().readValue(data, Map.class);
	        info.url = (String) map.get(PACKAGE_URL_FLAG);
	        
	        String vcode = (String) map.get("versionCode");
	        info.versionCode = Integer.parseInt(vcode);

	        Log2.debug(LOG_TAG,
	                   "retrieveInfoFromLatestPackage onConnectionComplete [ url = " + info.url + " ] [ versionCode = " + info.versionCode
	                   + " ]");
	        
	        if (info.url == null)
	            err[0] = PackageUpdaterError.PKG_DWN_INVALID_URL;
	    }
	    
	    catch (Exception e) {
	        Log2.error(LOG_TAG, "retrieveInfoFromLatestPackage onConnectionComplete", LOG_TAG, "", "", "Exception" + e);
	        
	        err[0] = PackageUpdaterError.PKG_DWN_CONNECTION_ERROR;
	        info.url = null;
	        info.versionCode = -1;
	    }
	}
	

	/**
	 * Shared failure path for the first and the redirected request; it resets the info to the same
	 * empty values as a parse failure does.
	 */
	private void onCommonConnectionFailed(final AppVersionInfo info, final PackageUpdaterError[] err){
		Log2.error(LOG_TAG,
		        "retrieveInfoFromLatestPackage onConnectionFailed", LOG_TAG, "", "", "Exception" + err);
		
		err[0] = PackageUpdaterError.PKG_DWN_CONNECTION_ERROR;
		info.url = null;
		info.versionCode = -1;
	}
	
	// sends an HTTP request to the given URL, in order to get the latest apk details
	public AppVersionInfo retrieveInfoFromLatestPackage(String url) throws PackageUpdaterError {
	    final AppVersionInfo appInfo = new AppVersionInfo();
        ResponseCache.getInstance().reset();
        ResponseCache.Request request = ResponseCache.Request.fromUrl(url);
        
        // One-slot array so the anonymous listeners can hand an error back; null means no error.
        final PackageUpdaterError[] err = new PackageUpdaterError[] { null };
    

    	ResponseCache.ResponseListener firstResponseListener = new ResponseCache.ResponseListener() {
    		
    		// Set only by a 301 or 302 response; whether it is set when onConnectionComplete runs
    		// decides if a second request is made.
    		String redirectUrl = null;
	        
	        @Override
	        public void onConnectionResponse(ResponseCache.Request request, Map<String, String> responseHeaders, int status) {
	        	Log2.debug(LOG_TAG, "onConnectionResponse status = " + status);
	        	
	        	// redirect in case of 301 or 302 status
	        	if(status == 301 || status == 302)
	        	{
	        		// The header is looked up under the lowercase key "location", so the map must
	        		// hold it under that spelling.
	        		redirectUrl = responseHeaders.get("location");
	        		Log2.debug(LOG_TAG, "clientapp request redirect Url = " + redirectUrl);
	        	}
	        }	       

	    	@Override
	    	public void onConnectionComplete(ResponseCache.Request requestInfo, InputStream dataStream)
	    	{
	    		// redirection
	    		if(redirectUrl != null)
	    		{

		            // This second listener does not look at the response status, so only one
		            // redirect is followed.
		            ResponseCache.Request request = ResponseCache.Request.fromUrl(redirectUrl);
		            ResponseCache.getInstance().execute(request, ResponseCache.ConnectionType.SDK, new ResponseCache.ResponseListener(){
		            	
		            	@Override
		            	public void onConnectionComplete(ResponseCache.Request request, InputStream data) {
							
		            		updateInfoFromstream(appInfo, err, data);
		            	}
		        		// can happen in case of network failure and when the archive is not found !!
		        		public void onConnectionFailed(ResponseCache.Request request, IOException exception) {
		        			
		        			onCommonConnectionFailed(appInfo, err);
		        		}}
		            );
	    		}// no redirection
	    		else
	    			updateInfoFromstream(appInfo, err, dataStream);
	    	}

	        
	        // can happen in case of network failure and when the archive is not found !!
	        @Override
	        public void onConnectionFailed(ResponseCache.Request request, IOException exception) {
	            onCommonConnectionFailed(appInfo, err);
	        }
	    };
	    
	    // err is read as soon as execute returns, so the caller gets whatever the listeners have
	    // written into appInfo and err by then.
	    ResponseCache.getInstance().execute(request, 
	            ResponseCache.ConnectionType.SDK, firstResponseListener);
	    
	    // if an error has occurred, throw the appropriate exception
	    if (err[0] != null)
	    	throw new PackageUpdaterError(err[0].getResourceId(), err[0].isRetryable());
	    
	    return appInfo;
	}
	
	
	
	/**
	 * Initiates a Download of the given URL and verifies the result
	 * A status listener will be notified of the results (success or error type)
	 * @param url - String containing the given URL, from which a new apk should be downloaded
	 */
	public void downloadApk(final String url) {
		Log2.debug(LOG_TAG, "downloadApk is called with url=" + url);
		// All network and file work runs in a TaskRunner background task, so downloadApk returns
		// at once and results arrive only through the status listener.
		TaskRunner.runInBackground(new TaskRunner.Task() { 
			public void execute() {
				mDownloadOngoing = true;
				// Reset before anything else so the timer never mixes in the count from an earlier
				// download.
				currentDownloadedSize = 0;
				if (url == null) {
					if (PackageUpdater.this.statusListener != null)
						PackageUpdater.this.statusListener.downloadFailed(PackageUpdaterError.PKG_DWN_INVALID_URL);
					mDownloadOngoing = false;
					return;
				} 
				
				Log2.debug(LOG_TAG,"downloading apk : " + url);

				URL urlObj = null; 
				// create URL from given string
				try {
					urlObj = new URL(url);
				} catch (MalformedURLException exception) {
					if (PackageUpdater.this.statusListener != null)
						PackageUpdater.this.statusListener.downloadFailed(PackageUpdaterError.PKG_DWN_INVALID_URL);
					mDownloadOngoing = false;
					return;
				}
				
				try {
					// open connection
					URLConnection urlConnection = urlObj.openConnection();
					// A single read that stalls for more than 60 seconds raises an IOException,
					// which ends in a connection error.
					urlConnection.setReadTimeout(60*1000); // 60 seconds timeout
					InputStream is = new BufferedInputStream(urlConnection.getInputStream());

					// Read after getInputStream so the response headers are available; -1 when the
					// length is unknown.
					expectedDownloadedSize = urlConnection.getContentLength();
					startDownloadingTimer();
					// create a temporary file
					FileOutputStream os = VeopApplication.getSharedInstance().getApplicationContext().openFileOutput(DOWNLOAD_FILE_NAME, Context.MODE_PRIVATE);
					byte[] buff = new byte[4096];
					int n = 0;

					// download to temporary file
					while ((n = is.read(buff)) != -1) {
						// Counted before the write; the timer reads this value from its own
						// thread.
						currentDownloadedSize += n;
						os.write(buff, 0, n);
					}
					os.close();
					is.close();
				} catch (IOException exception) {
					// Any I/O failure, including opening the output file, stops the timer and
					// reports a connection error.
					Log2.error(LOG_TAG,
							"internalDownloadApk", LOG_TAG, "", "", "ioexception" + exception);
					stopDownloadingTimer();
					if (PackageUpdater.this.statusListener != null)
						PackageUpdater.this.statusListener.downloadFailed(PackageUpdaterError.PKG_DWN_CONNECTION_ERROR);
					mDownloadOngoing = false;
					return;
				}
				
				// Stopped before verification so no progress reports arrive once the file is
				// complete.
				stopDownloadingTimer();
				// verify that the downloaded apk package is of the same app 
				boolean verifyOK = verifyApk();
				// verifyApk reads the file just written; only a package with this app's name and
				// signatures counts as success.
				if (PackageUpdater.this.statusListener != null) {
					if (verifyOK) 
						PackageUpdater.this.statusListener.downloadSucceeded();
					else
						PackageUpdater.this.statusListener.downloadFailed(PackageUpdaterError.PKG_DWN_VERIFY_APK);
				}
			}
		});
	}
	
	/**
	 * Initiates an install of a new apk for which the file should be stored in the associated app folder
	 * A status listener will be notified of the results (success or error type)
	 */
	public boolean installApk() {
		// Returns true only when the download flag is set; the install itself runs later in the
		// background and reports failure through installFailed.
		boolean returnValue = false;
		if (mDownloadOngoing) {
			TaskRunner.runInBackground(new TaskRunner.Task() { 
				public void execute() {
					Log2.debug(LOG_TAG, "Installing the new apk");
					// A Looper is prepared on this background thread before the session callback
					// is registered, since that registration is bound to the calling thread.
					Looper.prepare();
					Context context = VeopApplication.getSharedInstance().getApplicationContext();
					try {
						// Reads the apk saved by downloadApk; a missing file throws here and
						// becomes the preparing-install error.
						FileInputStream is = context.openFileInput(DOWNLOAD_FILE_NAME);
						PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
						// The callback only logs session events; the install result goes to
						// UpdaterService through the commit's IntentSender.
						packageInstaller.registerSessionCallback(new PackageInstaller.SessionCallback() {

							@Override
							public void onCreated(int sessionId) {
								Log2.debug(LOG_TAG, "onCreated:" + sessionId);
							}

							@Override
							public void onBadgingChanged(int sessionId) {
								Log2.debug(LOG_TAG, "onBadgingChanged:" + sessionId);
							}

							@Override
							public void onActiveChanged(int sessionId, boolean active) {
								Log2.debug(LOG_TAG, "onActiveChanged:" + sessionId + " active: " + active);
							}

							@Override
							public void onProgressChanged(int sessionId, float progress) {
								Log2.debug(LOG_TAG, "onProgressChanged:" + sessionId + " progress: " + progress);
							}

							@Override
							public void onFinished(int sessionId, boolean success) {
								Log2.debug(LOG_TAG, "onFinished:" + sessionId + " success:" + success);
							}
						});

						// MODE_FULL_INSTALL replaces the whole package rather than adding split
						// parts to it.
						PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
						sessionId = packageInstaller.createSession(params);
						session = packageInstaller.openSession(sessionId);
						// Offset 0 and size -1 declare an unknown length, so the whole stream is
						// written as one entry.
						OutputStream out = session.openWrite("new.apk",  
								0,   // offset 
								-1);  //sizeBytes - If unknown use -1 
							
						byte[] buffer = new byte[4096];  
						int bytesRead;  
						while ((bytesRead =is.read(buffer)) != -1) {  
							out.write(buffer, 0, bytesRead);  
						}  
						// fsync makes sure the written bytes reach storage before the stream is
						// closed and the session committed.
						session.fsync(out);  
						out.close();
						is.close();

						// The private copy is deleted once its bytes are in the session, so a
						// later installApk has no file to read.
						File dlFile = new File(context.getFilesDir() + File.separator + DOWNLOAD_FILE_NAME);
						if (dlFile.exists()) {
							mDownloadOngoing = false;
							dlFile.delete();
						}
						if (PackageUpdater.this.progressListener != null)
							PackageUpdater.this.progressListener.progressUpdated(0.99f);
						// commit hands the session to the system; the outcome is delivered through
						// the IntentSender built by createIntentSender.
						session.commit(createIntentSender(context,sessionId));  
						mDownloadOngoing = false;
					} catch (IOException exception) {
						Log2.error(LOG_TAG,
								"internalStartUpdate", LOG_TAG, "", "", "ioexception" + exception.getStackTrace());
						if (statusListener != null)
							statusListener.installFailed(PackageUpdaterError.PKG_INS_ERROR_PREPARING_INSTALL);
					}
				}
			});
			returnValue = true;
		}
		
		return returnValue;
	}

	/**
	 * Wraps an Intent for UpdaterService in a PendingIntent; using sessionId as the request code
	 * keeps a separate PendingIntent for each session.
	 */
	private IntentSender createIntentSender(Context context, int sessionId) {  
		Intent intent = new Intent(context, UpdaterService.class);  
		PendingIntent pendingIntent = PendingIntent.getService(context, sessionId, intent, 0);  
		return pendingIntent.getIntentSender();  
	}
	
	/**
	 * Passes an install error from elsewhere in the update mechanism on to the status listener;
	 * does nothing if none is set.
	 */
	public void notifyError(PackageUpdaterError err) {
		Log2.debug(LOG_TAG, "notifyError err=" + err);
		if (statusListener != null)
			statusListener.installFailed(err);
	}
	
	/**
	 * Verifies the contentes and validity of the currently downloaded apk package
	 * @return boolean flag determining if the downloaded package is valid or not
	 */
	private boolean verifyApk() {
		
		// Reads the downloaded archive's package info with signatures and accepts it only if its
		// package name equals this app's and hasInstalledAppSignatures agrees; an unreadable
		// archive gives null info and fails.
		Context context = VeopApplication.getSharedInstance().getApplicationContext();
		String appInfo = context.getPackageName();
		PackageInfo pInfo = context.getPackageManager().getPackageArchiveInfo(context.getFilesDir() + File.separator + DOWNLOAD_FILE_NAME, 
				PackageManager.GET_SIGNATURES);
		boolean verifyOK = true;
		
		if (pInfo != null) {
			if (!appInfo.equals(pInfo.packageName)) {
				Log2.error(LOG_TAG,
						"verifyApk", LOG_TAG, "", "", "wrong package name:" + ((pInfo.packageName != null) ? pInfo.packageName : "null"));
				verifyOK = false;
			} else if (!hasInstalledAppSignatures(context, pInfo)) {
				Log2.error(LOG_TAG,
						"verifyApk", LOG_TAG, "", "", "downloaded apk signatures do not match the installed app");
				verifyOK = false;
			}
		} else {
			Log2.error(LOG_TAG,
					"verifyApk", LOG_TAG, "", "", "couldn't get packageinfo from downloaded apk");
			verifyOK = false;
		}
		
		return verifyOK;
	}

	/**
	 * Compares the installed app's signatures with the archive's through Arrays.equals, which
	 * needs the same count in the same order. A null or empty array on either side, or the app not
	 * being found, gives false.
	 */
	private boolean hasInstalledAppSignatures(Context context, PackageInfo archiveInfo) {
		try {
			PackageInfo installedInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0
					|| archiveInfo.signatures == null || archiveInfo.signatures.length == 0)
				return false;
			return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Scans every running service the system reports, asking for up to Integer.MAX_VALUE entries,
	 * for UpdaterService by its full class name, using MainActivity's shared instance as the
	 * context.
	 */
	public boolean isUpdaterServiceRunning() {
	    ActivityManager manager = 
	    		(ActivityManager)MainActivity.getSharedInstance().getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : 
	    		manager.getRunningServices(Integer.MAX_VALUE)) {
	        if ("com.cisco.veop.client.update.UpdaterService".equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Records that UpdaterService was running when the app paused, so onResume knows to commit
	 * again.
	 */
	public void onPause() {
		if (isUpdaterServiceRunning()) {
			Log2.debug(LOG_TAG, "onPause: sessionId = " + sessionId);
			mUnmanagedStbPopupDisplayed = true;
		}
	}

	
	/**
	 * If onPause set the flag and a session exists, commits it again with a fresh IntentSender;
	 * the flag is cleared in every case.
	 */
	public void onResume() {
		if (mUnmanagedStbPopupDisplayed) {
			Log2.debug(LOG_TAG, "onResume: sessionId =" + sessionId);
			Context context = VeopApplication.getSharedInstance().getApplicationContext();
			if (session != null && sessionId != -1)
				session.commit(createIntentSender(context,sessionId));  
		}
		mUnmanagedStbPopupDisplayed = false;
	}
}
