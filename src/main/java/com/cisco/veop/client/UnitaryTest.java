/*
 * Activity that only calls the platform onCreate. It holds a Handler bound to the constructing
 * thread and default zap values of five, zero and zero.
 */
package com.cisco.veop.client;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class UnitaryTest extends Activity {
    private final Handler mHandler = new Handler();

    private static final int DEFAULT_ZAP_TIME = 5;
    private static final int DEFAULT_ZAP_NB = 0;
    private static final int DEFAULT_TIME_BEFORE_ZAP = 0 ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }
}
