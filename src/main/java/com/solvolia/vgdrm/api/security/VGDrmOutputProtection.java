package com.solvolia.vgdrm.api.security;

import android.app.Activity;
import android.content.Context;

/**
 * allowScreenCapture releases what preventScreenCapture locked. Both report their outcome only
 * through the returned int result code.
 */
public interface VGDrmOutputProtection {

	/***
	 * Method to prevent the screen from being captured.
	 *    
	 * @param context The context of the activity from which the function was called
	 * @param activity The activity from which the function was called
	 * @return A result code, indicating if successful
	 */
	public int preventScreenCapture(Context context, Activity activity);
	
	
	/***
	 * Method to release the screen which was previously locked with preventScreenCapture();
	 * @param context The context of the activity from which the function was called
	 * @param activity The activity from which the function was called
	 * @return A result code, indicating if successful
	 */
	public int allowScreenCapture(Context context, Activity activity);
}
