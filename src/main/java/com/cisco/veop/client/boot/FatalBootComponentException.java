package com.cisco.veop.client.boot;

import com.cisco.veop.client.ClientUiMapping;

import il.co.stingtv.atv.R;

/**
 * A special kind of exception class that is thrown from a boot component in
 * order to indicate a fatal problem that stops the boot process.
 */
public class FatalBootComponentException extends Exception {
	
	/**
	 * Always set: constructors without an id use DIC_ERROR_LOGIN_ORCHESTRATOR_FAILED_TRY_LATER.
	 */
	private final int mResourceId;
	private final boolean mHighSeverity;

	/**
	 * Creates a new exception based on a given resource id.
	 * @param resourceId the resource id with the exception message
	 */
	public FatalBootComponentException(int resourceId) {
		// The localized text is looked up once, at construction.
		super(ClientUiMapping.getLocalizedErrorStringByResourceId(resourceId));
		mResourceId = resourceId;
		mHighSeverity = false;
	}

	/**
	 * No message, the default resource id, and the given severity. CtapInitBootComponent uses this
	 * for its timeout.
	 */
	public FatalBootComponentException(boolean highSeverity) {
		super();
		mResourceId = R.array.DIC_ERROR_LOGIN_ORCHESTRATOR_FAILED_TRY_LATER;
		mHighSeverity=highSeverity;
	}

	/**
	 * Creates a new exception based on a given resource id.
	 * @param resourceId the resource id with the exception message
	 * @param highSeverity error severity
	 */
	public FatalBootComponentException(int resourceId,boolean highSeverity) {
		super(ClientUiMapping.getLocalizedErrorStringByResourceId(resourceId));
		mResourceId = resourceId;
		mHighSeverity=highSeverity;
	}


    /**
     * The message is prefixed with a tag, for example "csdsinit : " followed by the localized
     * text.
     */
    public FatalBootComponentException(int mResourceId, boolean mHighSeverity, String message){
        super(message+" : "+ClientUiMapping.getLocalizedErrorStringByResourceId(mResourceId));
        this.mResourceId = mResourceId;
        this.mHighSeverity = mHighSeverity;
    }

	/**
	 * Creates a new exception with the default resource id and low severity.
	 */
	public FatalBootComponentException() {
		super();
		mResourceId = R.array.DIC_ERROR_LOGIN_ORCHESTRATOR_FAILED_TRY_LATER;
		mHighSeverity=false;
	}

	/**
	 * Returns the resource id used for the exception message.
	 * @return a valid resource id
	 */
	public int getResourceId() {
		return mResourceId;
	}
	
	/**
	 * Returns high severity for error notification
	 * @return highSeverity value
	 */
	public boolean isHighSeverity()
	{
		return mHighSeverity;
	}	
	
	
}
