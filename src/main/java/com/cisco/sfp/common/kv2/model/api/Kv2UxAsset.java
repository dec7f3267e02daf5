/*
 * Marker interface joining Kv2UxElement with UxAsset, adding no methods.
 */
package com.cisco.sfp.common.kv2.model.api;

import com.cisco.sfp.common.misc.UxAsset;

public interface Kv2UxAsset extends Kv2UxElement, UxAsset {

}
