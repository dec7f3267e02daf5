/*
 * Service whose start command returns START_NOT_STICKY without passing to IntentService, so the
 * intent is not queued and onHandleIntent is not reached through it. Its handler, teardown and
 * zapping fields hold no further logic.
 */
package com.cisco.veop.client;

import android.app.IntentService;
import android.content.Intent;

public class RCEvent extends IntentService {
 private final int DELAY_BEFORE_START_ZAPPER = 15000;
 private final int DELAY_INTER_ZAPPING = 5000;
 
    private int currentZap;
    private int nbZap;
    private int zapTime;
    private int timeBeforeZap;
    
    private int [] channelSequence = null;

    private boolean isFirstStart;
    private boolean noOKPress = false;


 public RCEvent() 
 {
  // The string names IntentService's worker thread.
  super("RCEventTest");
 }
 
 
 @Override
 public int onStartCommand(Intent intent, int flags, int startId) {
  // If the process is killed, the system does not recreate the service until a new start request
  // arrives.
  return START_NOT_STICKY;
 }
  
 @Override 
 protected void onHandleIntent(Intent intent) 
 {
 }

 @Override
 public void onDestroy() 
 {
  super.onDestroy();
 }

}
