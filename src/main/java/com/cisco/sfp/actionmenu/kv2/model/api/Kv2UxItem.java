package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2CategoryFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2CategoryUnfocusRenderer;

/**
 * Action-menu item that is also a common UX item and feeds the focused and unfocused category
 * renderers.
 */
public interface Kv2UxItem extends Kv2UxElement, com.cisco.sfp.common.kv2.model.api.Kv2UxItem, Kv2CategoryFocusRenderer, Kv2CategoryUnfocusRenderer {
}
