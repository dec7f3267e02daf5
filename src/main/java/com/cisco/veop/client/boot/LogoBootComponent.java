/*
 * Shows the logo screen as an early boot step by navigating to LogoScreen through TaskRunner.run.
 * The component and its boot listener are passed to LogoScreen, and this class reports nothing
 * itself on success; only stopInit reports, and it reports a failure.
 */
package com.cisco.veop.client.boot;

import android.support.annotation.Keep;

import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.boot.screens.LogoScreen;
import com.cisco.veop.client.transitions.TransitionManager;

/**
 * This early boot component is responsible for showing the application logo on
 * the screen. There is no initialization work done by this component other than
 * switching to the {@link LogoScreen}.
 */
@Keep
public class LogoBootComponent implements IBootComponent
{ 

	private IBootComponentListener mBootComponentListener = null ;

    private String mClassName;

    public LogoBootComponent() {
        this.mClassName = getClass().getSimpleName();
    }

	@Override
	public void runAsync(final IBootComponentListener bootComponentCallback) {
        Log2.info("BOOTFLOW", "BOOT",mClassName , mClassName + ", Show Logo Start");
		// Stored so that stopInit can report a failure later.
		mBootComponentListener = bootComponentCallback;
			TaskRunner.run(new TaskRunner.Task () {
	            @Override
	            public void execute() {
	            	try
		                {
			                // A navigation exception is only logged; the listener is not told.
			                TransitionManager.getSharedInstance().navigateToScreen(new LogoScreen(LogoBootComponent.this,mBootComponentListener));
			                Log2.info("BOOTFLOW", "BOOT",mClassName , mClassName + ", Show Logo OK");
				        
	            	  }

	            	catch(Exception e)
		            {
		                Log2.error("BOOTFLOW", "BOOT",mClassName , "", "", mClassName + ", Show Logo FAILED : " + e.getMessage());
		                Log2.logException(e);
		                
		            }
	            }

			});
	}

    @Override
    public void pauseResume(boolean resume,IBootComponentListener callback){

        return ;

    }


	@Override
	public void stopInit()
	{

        Log2.info("BOOTFLOW", "BOOT",mClassName , mClassName + ", Show Logo Stop Init");
        if (mBootComponentListener != null) {

            // Fails with the default exception (default resource id, low severity) and clears the
            // listener so the failure is reported once.
            mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException());
            mBootComponentListener = null;
	
        }
	}
	
}
