/*
 * Grid UX asset that joins the common Kv2UxAsset with the grid element type.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2UxAsset extends com.cisco.sfp.common.kv2.model.api.Kv2UxAsset, Kv2UxElement {
}
