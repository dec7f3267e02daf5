/*
 * Resolves the application server and DRM endpoints during boot, either through CSDS discovery or,
 * when another discovery type is configured, by going straight to the post-discovery step.
 * runAsync stores the boot listener and starts the network monitor and CsdsManager. The manager's
 * success or failure callback goes to handleCSDInitializationResult, which unregisters the
 * callback and then either copies the discovered addresses into AppConfig or reports a
 * FatalBootComponentException. Success and failure both end in a method that notifies the stored
 * listener and then clears it, so a later stopInit or a second result reaches nobody.
 */
package com.cisco.veop.client.boot;

import android.support.annotation.Keep;

import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.core.services.CsdsManager;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.utils.AppUtils;

import il.co.stingtv.atv.R;

/**
 * This boot component is a helper class that manages the CSD Services steps.
 */
@Keep
public class CsdsComponent implements  IBootComponent
{ 

	private IBootComponentListener mBootComponentListener = null ;
    private String mClassName;

    public CsdsComponent() {
        this.mClassName = this.getClass().getSimpleName();
    }




	  /**
	   * One listener instance lets the same object be added in performCSDInitialization and
	   * removed in handleCSDInitializationResult; a null exception marks success.
	   */
	  private final CsdsManager.CsdsListener mAppServerCSDListener = new CsdsManager.CsdsListener() {
	        @Override
	        public void onCSDUpdateSucceeded() {
	            handleCSDInitializationResult(null);
	        }

	        @Override
	        public void onCSDUpdateFailed(final Exception ex) {
	            handleCSDInitializationResult(ex);
	        }
	    };

	    public void performCSDInitialization()
	    {
	    	// The listener is registered before start so that a result delivered during start is
	    	// not missed.
	    	CsdsManager.getInstance().addListener(mAppServerCSDListener);
	    	CsdsManager.getInstance().start();
	    }
	
	

    /**
     * This method sets the server urls retrieved from CSDS.
     * @param csds the CSDS manager holding the discovered servers
     * @return true if both servers were found and the urls were set
     */
    private boolean setServerUrls(CsdsManager csds) {
        boolean urlsValid = false;
        // Both entries must be present; if either lookup returns null, nothing in AppConfig
        // changes and the false result makes the caller report a discovery error.
        CsdsManager.CsdsServerInfo appServerSecureGateway = csds.getServerInfo("SessionGuard");
        CsdsManager.CsdsServerInfo boxInitiatorSecureGateway = csds.getServerInfo("LBSecureGW");
        if (appServerSecureGateway != null && boxInitiatorSecureGateway != null) {
            String appServerUrl = appServerSecureGateway.address;
            String box_initiatorSecureGateway = boxInitiatorSecureGateway.address;
            int colonIdx = box_initiatorSecureGateway.indexOf(":");
            String closestDrmHost = box_initiatorSecureGateway.substring(0, colonIdx);
            int closestDrmUrlPort = Integer.parseInt(box_initiatorSecureGateway.substring(colonIdx + 1));

            AppConfig.getSharedInstance().setAppServerBaseUrl(appServerUrl);

            // The same host and port are written to all four DRM endpoint pairs below.
            AppConfig.getSharedInstance().setVgdrmHost(closestDrmHost);
            AppConfig.getSharedInstance().setVgdrmPort(closestDrmUrlPort);

            AppConfig.getSharedInstance().setVgdrmEdgeHost(closestDrmHost);
            AppConfig.getSharedInstance().setVgdrmEdgePort(closestDrmUrlPort);

            AppConfig.getSharedInstance().setVgdrmVodEdgeHost(closestDrmHost);
            AppConfig.getSharedInstance().setVgdrmVodEdgePort(closestDrmUrlPort);

            AppConfig.getSharedInstance().setVgdrmConnectionManagerHost(closestDrmHost);
            AppConfig.getSharedInstance().setVgdrmConnectionManagerPort(closestDrmUrlPort);

            // Success is reported only when this post-CSD task runs, not when this method returns
            // true.
            AppUtils.handlePostCSDInitialization(new TaskRunner.Task() {
                @Override
                public void execute() {
                    onActionCompleted();
                }
            });
            urlsValid= true;
        }

        return urlsValid;

    }

	private void onActionCompleted() {

	    Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", CSDS Component OK");
	    // The listener is cleared after the first report, so completion and failure together reach
	    // the boot flow at most once.
	    if (mBootComponentListener != null) {
	        mBootComponentListener.onBootComponentComplete(this);
	        mBootComponentListener = null;
	    }
	}

	private void onActionFailed(final Exception ex){

	    if (mBootComponentListener != null) {

	        mBootComponentListener.onBootComponentFailed(this,ex);
	        mBootComponentListener = null;
	    }
	}

    /**
     * This method is called as soon as CSDS initialization is done.
     *
     * @param exception a valid exception is set if initialization has failed
     */
    private void handleCSDInitializationResult(final Exception exception){


        // Handling is posted through TaskRunner.run instead of running inside the CsdsManager
        // callback; the listener is removed first so further CSDS results are not handled.
        TaskRunner.run(new TaskRunner.Task() {
            @Override
            public void execute() {

                CsdsManager.getInstance().removeListener(mAppServerCSDListener);

                if (exception == null && CsdsManager.getInstance() != null) 
                {
                    boolean b = setServerUrls(CsdsManager.getInstance());
                    if (!b)
                    {
                        onActionFailed(new FatalBootComponentException(R.array.DIC_ERROR_CSDS_DISCOVERY,true,"csdsseturl"));
                    }
                }
                else
                {
                    // On a discovery failure a full disk gets its own error; otherwise a discovery
                    // error tagged "csdsinit" is raised, whose message reads "csdsinit :
                    // <localized text>".
                    if (AppUtils.isDiskSpaceFull()){
                        onActionFailed(new FatalBootComponentException(R.array.DIC_ERROR_LOCAL_DISK_FULL,true,"csdsinit"));
                    }
                    else {
                        onActionFailed(new FatalBootComponentException(R.array.DIC_ERROR_CSDS_DISCOVERY,true,"csdsinit"));
                    }

                }
            }
        });


    }


	
    @Override
    public void pauseResume(boolean resume,IBootComponentListener bootComponentCallback){

        return;


    }


    @Override
    public void runAsync(IBootComponentListener bootComponentCallback) {



        mBootComponentListener = bootComponentCallback;

        try {

            // Only the csds discovery type runs discovery; any other type goes straight to the
            // post-CSD task and completes without setting server URLs here.
            if (AppConfig.getSharedInstance().getServiceDiscoveryType() == AppConfig.ServiceDiscoveryType.csds)
            {

                NetworkMonitor.getInstance().start();
                performCSDInitialization();

            } else {

                AppUtils.handlePostCSDInitialization(new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        onActionCompleted();
                    }
                });

            }
        } catch (Exception ex) {

            Log2.error("BOOTFLOW", "BOOT",mClassName , "", "", mClassName + ", CSDS Component FAILED : " + ex.getMessage());
            Log2.logException(ex);

        }

    }


    @Override
    public void stopInit()
    {


        // Timeout path: reports a discovery failure tagged "csdstimeout" unless a result was
        // already reported.
        onActionFailed(new FatalBootComponentException(R.array.DIC_ERROR_CSDS_DISCOVERY, true, "csdstimeout"));

    }

}
