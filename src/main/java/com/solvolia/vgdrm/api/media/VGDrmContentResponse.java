package com.solvolia.vgdrm.api.media;

/**
 * The agent's handle on a stream viewing session's content response listener.
 */
public interface VGDrmContentResponse {
}
