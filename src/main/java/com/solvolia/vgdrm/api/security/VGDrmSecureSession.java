/*
 * Describes a serializable secure session with a peer. The caller sets the peer IP and port, opens
 * the session asynchronously, runs proximity checks and later reads their outcome back. The
 * constants name intent extras and a category for status broadcasts.
 */
package com.solvolia.vgdrm.api.security;

import java.io.Serializable;

public interface VGDrmSecureSession extends Serializable {
		
	public final static String VGDRM_EXTRA_SECURE_SESSION_OBJ = "vgdrmSecureSessionObj";

	public final static String VGDRM_EXTRA_SECURE_SESSION_STATUS = "vgdrmSecureSessionStatus";
	
	public final static String VGDRM_CATEGORY_SECURE_SESSION_STATUS = "com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS";    
		
	public void setPeerIP(String peerIP);
	
	public void setPeerPort(int peerPort);
	
	public void openAsync();
	
	public void close();
	
	public void doProximity();
	
	public boolean isLastProximityCheckSucceeded();
	
	public VGDrmSecureSessionStatus getLastProximityStatus();
	
	public boolean equals(VGDrmSecureSession session);
	
}
