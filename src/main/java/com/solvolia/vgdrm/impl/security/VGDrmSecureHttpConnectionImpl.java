package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnectionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnectionListener;
import com.solvolia.vgdrm.impl.debug.VGDrmDebug;

/**
 * <h1>Description</h1>
 * This class represent the secure connection.
 *
 */
public class VGDrmSecureHttpConnectionImpl implements VGDrmSecureHttpConnection {

	/** The class name. */
	private static final String CLASS_NAME = VGDrmSecureHttpConnectionImpl.class.getSimpleName();

	/** The connection handle. */
	private long connectionHandle = 0;
	
	/**
	 * Listener dispatcher shared by all connections.
	 */
	public static VGDrmSecureHttpConnectionListenerImpl connectionListener = new VGDrmSecureHttpConnectionListenerImpl();
	
	/**
	 * The constructor.
	 */
	 public VGDrmSecureHttpConnectionImpl() {
		super();
		// A zero handle makes construction throw, so no object ever holds a zero handle.
		connectionHandle = createSecureConnection();
	}
	
	/**
	 * Creates the secure connection.
	 *
	 * @return the long
	 */
	private long createSecureConnection() {
		long connectionHandle = natCreateSecureConnection();
		if (connectionHandle == 0) {
			VGDrmDebug.log(CLASS_NAME, "createSecureConnection: failed to create connection handle...");
			throw new VGDrmSecureHttpConnectionException(-35651552, "Fail to create connection handle");
		}
		return connectionHandle;
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection#
	 * openSecureConnection(com.solvolia.vgdrm.api.security.
	 * VGDrmSecureHttpConnection.VGDrmHttpMethod, java.lang.String,
	 * java.lang.String, byte[], int,
	 * com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnectionListener)
	 */
	@Override
	public void openSecureConnection(VGDrmHttpMethod VGDrmHttpMethod, String urlStr, String headerData, byte[] bodyData, int bodyDataLength, 		VGDrmSecureHttpConnectionListener secureHttpListener) {

		// The listener is registered before the native open and removed again if the open fails,
		// so a failed open leaves no listener behind for this handle.
		connectionListener.addListener(connectionHandle, secureHttpListener);
		
	 	// bodyData must not be null, because its length is read here.
	 	int err = natOpenSecureConnection(VGDrmHttpMethod.getValue(), urlStr, headerData, bodyData.length, bodyData, bodyDataLength, connectionListener, connectionHandle);
	 	if (err != 0) {
	 		VGDrmDebug.log(CLASS_NAME,"OpenSecureConnection: failed: " + Integer.toHexString(err));
	 		connectionListener.removeListener(connectionHandle);
	 		throw new VGDrmSecureHttpConnectionException(err, "Failed to open secure connection");
	 	}
	}

	/* (non-Javadoc)
	 * @see com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection#cancelSecureConnection()
	 */
	@Override
	public void cancelSecureConnection() {
		// Cancelling leaves the listener registered; only a successful destroy removes it.
		int err = natCancelSecureConnection(connectionHandle);
		if (err != 0) {
			VGDrmDebug.log(CLASS_NAME,"cancelSecureConnection: fail: " + Integer.toHexString(err));
			throw new VGDrmSecureHttpConnectionException(err, "Failed to cancel secure connection");
		}
	}

	/* (non-Javadoc)
	 * @see com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection#destroySecureConnection()
	 */
	@Override
	public void destroySecureConnection() {
		// The listener is removed only after the native destroy succeeds. On failure it stays
		// registered under this handle.
		int err = natDestroySecureConnection(connectionHandle);
		if (err != 0) {
			VGDrmDebug.log(CLASS_NAME,"destroySecureConnection: fail: " + Integer.toHexString(err));
			throw new VGDrmSecureHttpConnectionException(err, "Fail to destroy secure connection");
		}
		connectionListener.removeListener(connectionHandle);
	}
	
	/*secure connection api*/

	/**
	 * Creates the secure connection.
	 *
	 * @return the long
	 */
	private native long natCreateSecureConnection();
	
	/**
	 * Open secure connection.
	 *
	 * @param httpMethod the http method
	 * @param urlStr the url str
	 * @param userHeader the user header
	 * @param bodyDataLength the body data length
	 * @param bodyData the body data
	 * @param connectionTimeOutInSec the connection time out in sec
	 * @param listener the listener
	 * @param connectionHandle the connection handle
	 * @return the int
	 */
	private native int natOpenSecureConnection(int httpMethod, String urlStr, String userHeader, long bodyDataLength, byte[] bodyData, int connectionTimeOutInSec, VGDrmSecureHttpConnectionListener  listener, long connectionHandle);
	
	/**
	 * Nat cancel secure connection.
	 *
	 * @param connectionHandle the connection handle
	 * @return the int
	 */
	private native int natCancelSecureConnection(long connectionHandle);
	
	/**
	 * Nat destroy secure connection.
	 *
	 * @param connectionHandle the connection handle
	 * @return the int
	 */
	private native int natDestroySecureConnection(long connectionHandle);
	
}
