package com.solvolia.vgdrm.api.media;

/**
 * Told the responses of the content server to a stream viewing session.
 */
public interface VGDrmOnContentResponseListener {
}
