package com.solvolia.vgdrm.api.security;

/**
 * Told what happens on a secure HTTP connection.
 */
public interface VGDrmSecureHttpConnectionListener {
}
