/*
 * Grid UX item that joins the common item type with the grid element type.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2UxItem extends com.cisco.sfp.common.kv2.model.api.Kv2UxItem, Kv2UxElement {
}
