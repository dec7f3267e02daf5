package com.cisco.veop.client.update;

/**
 * Listener that is notified when updater is finished.
 */
public interface PackageUpdaterHandlerListener {

	/**
	 * The update was successfully completed.
	 * 
	 * Either installation is over, or not needed.
	 */
	void updateSuccess();

	/**
	 * The update was cancelled or failed.
	 * 
     * The application can decide either to go on, retry later or exit 
     */
	void updateCancelled();

}
