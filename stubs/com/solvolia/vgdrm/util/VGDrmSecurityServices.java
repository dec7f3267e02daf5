package com.solvolia.vgdrm.util;

import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;

/**
 * Stand-in for the VG DRM agent's security services (the agent is a device and is not part of this
 * build). Only the agent can decrypt a session-guard handshake: without it, decryption is refused.
 */
public final class VGDrmSecurityServices {

    private VGDrmSecurityServices() {
    }

    public static String getSessionGuardParameters(String cipheredHandshake) {
        throw new VGDrmSecureSessionException(-35651578, "no VG DRM agent to decrypt the session guard handshake");
    }
}
