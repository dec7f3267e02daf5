package com.solvolia.vgdrm.api.media;

import java.io.Serializable;

/**
 * What a content info session learnt about a stream.
 */
public interface VGDrmContentInfo extends Serializable {
}
