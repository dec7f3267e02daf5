/*
 * Joins the action-menu element type with the common UX atom type.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

public interface Kv2UxAtom extends Kv2UxElement, com.cisco.sfp.common.kv2.model.api.Kv2UxAtom {
}
