/*
 * Marker type for the fast-rewind trick-mode asset, adding nothing beyond the trickmode Asset
 * contract.
 */
package com.cisco.sfp.trickmode.model.api;

import com.cisco.sfp.trickmode.model.api.asset.Asset;

public interface FastRewind extends Asset {
}
