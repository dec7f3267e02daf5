/*
 * Joins the 16:9 item focus contract and the alternate unfocus renderer contract to the hub asset
 * type, and adds no members.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemUnfocusAltRenderer;

public interface Kv2DateAsset extends Kv2_16_9ItemFocusRenderer, Kv2_16_9ItemUnfocusAltRenderer, Kv2UxAsset {

}
