package com.cisco.veop.client.boot;

/**
 * A listener for the {@link IBootComponent} class that is notified when a
 * boot component initialization has completed successfully or has failed.
 */
public interface IBootComponentListener {

	void onBootComponentComplete(IBootComponent component);

	/**
	 * ex may be null; DeviceSetupBootComponent passes null for a non-200 response.
	 */
	void onBootComponentFailed(IBootComponent component, Exception ex);

}
