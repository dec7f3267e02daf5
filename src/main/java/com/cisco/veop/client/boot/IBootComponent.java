package com.cisco.veop.client.boot;

/**
 * A boot component whose initialization is started asynchronously and whose
 * result is reported to an {@link IBootComponentListener}.
 */
public interface IBootComponent {
	
	/**
	 * Runs the initialization steps of the component. As soon as all
	 * initialization steps are done, the
	 * {@link IBootComponentListener#onBootComponentComplete(IBootComponent)}
	 * method of the listener is called. If one of the initialization steps
	 * fails, then the '
	 * {@link IBootComponentListener#onBootComponentFailed(IBootComponent, Exception)}
	 * ' method is called.
	 */
	void runAsync(final IBootComponentListener onCompletionComponentListener);
	
	/**
	 * Pauses or resumes initialization. The components in this package implement it as a no-op.
	 */
	void pauseResume(boolean requestPause,IBootComponentListener onCompletionComponentListener);
	
	/**
	 * Stop the component initialization
	 */
	void stopInit();
	
	
}
