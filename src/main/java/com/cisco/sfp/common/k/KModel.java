package com.cisco.sfp.common.k;

import com.cisco.sfp.common.misc.UxModel;

/**
 * Marker type with no members, for K-specific UX models.
 */
public interface KModel extends UxModel {
}
