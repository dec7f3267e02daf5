package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.util.Log2;
import com.cisco.veop.util.ManagedComponent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.transitions.ITransitionManager;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.widgets.EmergencyAlertSystemView;

import il.co.stingtv.atv.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>Wrapper utility class that exposes various methods/functionalities related to Emergency Alert System</p>
 */

public class EmergencyAlertSystemUtils extends ManagedComponent {
	
	/**
	 * Assigned only through setSharedInstance. Nothing in this class creates it, so
	 * getSharedInstance returns null until a caller sets it.
	 */
	private static EmergencyAlertSystemUtils mSharedInstance = null;
	
	private static final String DISMISS_ACTION_KEY = "dismiss";
	
	/**
     * Set the EmergencyAlertSystem instance.
     */
    public static void setSharedInstance(final EmergencyAlertSystemUtils instance) {
        mSharedInstance = instance;
    }
    
    /**
     * Get the EmergencyAlertSystem instance.
     * 
     * @return EmergencyAlertSystem instance (null if the project hasn't set an instance)
     */
    public static EmergencyAlertSystemUtils getSharedInstance() {
        return mSharedInstance;
    }
    
    /**
     * Lifecycle hooks do nothing; each alert manages its own timer.
     */
    @Override
    protected void doStart() {}

    @Override
    protected void doPause() {}

    @Override
    protected void doResume() {}

    @Override
    protected void doStop() {}
    
    /**
     * Display EmergencyAlertSystem view onscreen. 
     * 
     * @param staticTitle String static part of the toolbar eg. "Alert Notification"
     * @param scrollingMessage String dynamic message that scrolls across the screen to display alert description.
     * @param expirationDuration Long expiration duration in milliseconds. view will be auto dismissed when time expires. If number <=0 dismissal should be triggered manually.
     */
    public void showEmergencyAlert(final String staticTitle, final String scrollingMessage, final long expirationDuration){
    	// The default action map holds only the localized dismiss label.
    	final Map<String, String> actions = new HashMap<String, String>();
    	final String dismissActionLabel = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PRESS_OK_DISMISS_ALERT_MSG);
    	actions.put(DISMISS_ACTION_KEY, dismissActionLabel);
    	
    	showEmergencyAlert(staticTitle, scrollingMessage, expirationDuration, actions);
    }
    
    /**
     * Display EmergencyAlertSystem view onscreen. 
     * 
     * @param staticTitle String toolbar static part eg. "Alert Notification"
     * @param scrollingMessage String toolbar dynamic message that scrolls across the screen to display alert description
     * @param expirationDuration Long expiration duration in milliseconds. view will be auto dismissed when time expires. If number <=0 dismissal should be triggered manually.
     * @param actions Map<String, String> action items for key "dismiss".  Other actions are ignored. <br />
     * 				action label that the user will see<br />
     * 				action value that identifies the action
     */
    public void showEmergencyAlert(final String staticTitle, final String scrollingMessage, final long expirationDuration, final Map<String, String> actions){
    	
    	//Validate parameters
    	if(TextUtils.isEmpty(staticTitle) || TextUtils.isEmpty(scrollingMessage)){
    		// A null or empty title or message shows nothing, and actions is not read.
    		return;
    	}
    	String dismissActionLabel = null;
    	// actions must not be null. Without a "dismiss" entry the view gets a null label.
    	if(!actions.isEmpty() && actions.containsKey(DISMISS_ACTION_KEY)){
    		dismissActionLabel = actions.get(DISMISS_ACTION_KEY);
    	}

    	final MainActivity appContext = MainActivity.getSharedInstance();
    	final EmergencyAlertSystemView emergencyAlertView = new EmergencyAlertSystemView(appContext, staticTitle, scrollingMessage, dismissActionLabel);
    	//display view onscreen
    	final ITransitionManager transitionManager = TransitionManager.getSharedInstance();
    	// Add the EmergencyAlertView to the screen
    	transitionManager.navigateToEmergencyAlertView(emergencyAlertView);

    	emergencyAlertView.setOnEventListener(new EmergencyAlertSystemView.EmergencyAlertEventListener() {
    		@Override
    		public void onAlertNotificationShown(){
    			
    			//A timer is running to Remove Emergency Alert view when given time expires.
    			if(expirationDuration > 0){
    				//The timeout is capped at an estimate based on the message length
    				final long scroll3Duration = (scrollingMessage.length() + 4) * 1150; 
    				// The timer uses the smaller of the requested duration and a cap of 1150 ms
    				// per message character plus four more. Example: a 20-character message caps
    				// at (20 + 4) * 1150 = 27600 ms, so a 60000 ms request fires after 27.6 s. The
    				// timer starts only once the alert is shown, and only for positive durations.
    				final long timerDuration = (expirationDuration > scroll3Duration) ? scroll3Duration : expirationDuration;
    				
    				// Each shown alert gets its own Timer, and the removal below runs on that
    				// Timer's background thread.
    				final Timer mEmergencyAlertTimer = new Timer();
    				final TimerTask mTimerTask = new TimerTask() {
    					@Override
    					public void run() {
    						//Cancel timer task... Do not repeat it
    						mEmergencyAlertTimer.cancel();
    						// Cancelling from inside the task lets the timer's thread end after
    						// this single run.
    						mEmergencyAlertTimer.purge();
    						//Remove the View
    						Log2.verbose("Xmpp", "Removing EAS due to timeout");							    	    					
    						transitionManager.removeEmergencyAlertView(emergencyAlertView);
    					}
    				};
    				// Logged values are whole seconds from integer division, so 27600 ms logs as
    				// 27.
    				Log2.debug("Xmpp", "set EAS timer: expireTime: "+expirationDuration/1000+" sec; scroll3: " +scroll3Duration/1000+" sec; timer :"+timerDuration/1000);
    				mEmergencyAlertTimer.schedule(mTimerTask, timerDuration);			    				
    			}
    		}
    	});
    }
}
