package com.solvolia.vgdrm.api.security;

import java.io.Serializable;

/**
 * The status of a secure session and of its last proximity check; 0 means ready / verified.
 */
public interface VGDrmSecureSessionStatus extends Serializable {

    int getSecureSessionStatus();

    int getProximityStatus();
}
