/*
 * Describes one key on a keyboard or numpad. The asset feeds focused, unfocused and unselectable
 * renderers for both keyboard icons and numpad keys. It also reports whether the key can be
 * selected and whether it is a special character.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconUnfocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconUnselectableRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadUnfocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadUnselectableRenderer;

public interface Kv2CharAsset extends Kv2UxAsset, Kv2KeyboardIconFocusRenderer, Kv2KeyboardIconUnfocusRenderer, Kv2KeyboardIconUnselectableRenderer, Kv2KeyboardNumpadFocusRenderer, Kv2KeyboardNumpadUnfocusRenderer, Kv2KeyboardNumpadUnselectableRenderer {

    boolean isSelectable();

    boolean isSpecialChar();
}
