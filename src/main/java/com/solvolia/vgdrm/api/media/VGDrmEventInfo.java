package com.solvolia.vgdrm.api.media;

import java.io.Serializable;

/**
 * The event (programme) a live viewing session is showing; broadcast when it changes.
 */
public interface VGDrmEventInfo extends Serializable {
}
