/*
 * Trick-mode asset base type narrowing the shared common Asset contract, so action types such as
 * Play and Stop share one parent.
 */
package com.cisco.sfp.trickmode.model.api.asset;

public interface Asset extends com.cisco.sfp.common.model.api.Asset {
}
