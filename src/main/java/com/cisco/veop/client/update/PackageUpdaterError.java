package com.cisco.veop.client.update;

import il.co.stingtv.atv.R;

/**
 * This class defines a specific error that can be returned
 * by all different operations in the update mechanism
 *
 */

class PackageUpdaterError extends Exception
{
	
	// Static instances of all types of error that can occur 
	
	protected static final PackageUpdaterError PKG_DWN_INVALID_URL = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_DWN_INVALID_URL, false);
	/**
	 * Each constant is a single shared instance. Code that throws one makes a new instance with
	 * the same resource id and retryable flag.
	 */
	protected static final PackageUpdaterError PKG_DWN_CONNECTION_ERROR = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_DWN_CONNECTION, true);
	protected static final PackageUpdaterError PKG_DWN_VERIFY_APK = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_DWN_VERIFY, true);
	protected static final PackageUpdaterError PKG_INS_ERROR_PREPARING_INSTALL = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_PREPARING_INSTALL, true);
	/**
	 * Not retryable, and neither are the invalid URL, conflict and incompatible errors, so their
	 * popup shows only 'ok'.
	 */
	protected static final PackageUpdaterError PKG_INS_ERROR_PENDING_USER_ACTION = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_PENDING_USER_ACTION, false);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE, true);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE_ABORTED = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE_ABORTED, true);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE_BLOCKED = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE_BLOCKED, true);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE_CONFLICT = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE_CONFLICT, false);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE_INCOMPATIBLE = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE_INCOMPATIBLE, false);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE_INVALID = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE_INVALID, true);
	protected static final PackageUpdaterError PKG_INS_ERROR_FAILURE_STORAGE = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_FAILURE_STORAGE, true);
	protected static final PackageUpdaterError PKG_INS_ERROR_UNKNOWN = 
			new PackageUpdaterError(R.array.DIC_ERROR_PACKAGE_UPDATE_UNKNOWN, true);

	
	// The resourceId is the index of the localized error text array
	// determines if current error is retryable, based on it, the 'retry' button in
	// the popup will be shown, or else, only an 'ok' button will appear in the popup 
	private int mResourceId;
	private boolean mRetryable;
	
	/**
	 * Package-private, so only code in this package can define new error kinds.
	 */
	PackageUpdaterError(int resourceId,boolean retryable)
	{
		mResourceId = resourceId;
		mRetryable = retryable;
	}

	/**
	 * Passed unchanged into any new instance made from a shared constant.
	 */
	public int getResourceId() {
		return mResourceId;
	}
	
	// returns true if the operation that generated this error should be re-initiated
	public boolean isRetryable() {
		return mRetryable;
	}
}
