/*
 * Combines the focus, unfocus and unselectable renderer contracts for both icon and numpad
 * keyboard keys with the UX asset and key asset types, so one object can be drawn as any keyboard
 * character key in each state. It adds no members of its own.
 */
package com.cisco.sfp.message.kv3.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconUnfocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconUnselectableRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadUnfocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadUnselectableRenderer;
import com.cisco.sfp.message.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.search.model.api.asset.KeyAsset;

public interface Kv3CharAsset
        extends Kv2KeyboardIconFocusRenderer, Kv2KeyboardIconUnfocusRenderer, Kv2KeyboardIconUnselectableRenderer,
                Kv2KeyboardNumpadFocusRenderer, Kv2KeyboardNumpadUnfocusRenderer, Kv2KeyboardNumpadUnselectableRenderer,
                Kv2UxAsset, KeyAsset {
}
