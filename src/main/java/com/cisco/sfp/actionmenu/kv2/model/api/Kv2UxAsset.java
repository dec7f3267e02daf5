/*
 * Joins the action-menu element type with the common UX asset type.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

public interface Kv2UxAsset extends Kv2UxElement, com.cisco.sfp.common.kv2.model.api.Kv2UxAsset {
}
