/*
 * Marker interface joining Kv2UxElement with UxItem, adding no methods.
 */
package com.cisco.sfp.common.kv2.model.api;

import com.cisco.sfp.common.misc.UxItem;

public interface Kv2UxItem extends Kv2UxElement, UxItem {

}
