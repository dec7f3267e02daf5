/*
 * Grid UX group that joins the common group type with the grid element type.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2UxGroup extends com.cisco.sfp.common.kv2.model.api.Kv2UxGroup, Kv2UxElement {
}
