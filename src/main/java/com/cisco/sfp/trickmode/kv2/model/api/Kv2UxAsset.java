/*
 * Trickmode asset contract: a common asset that can also render a keyboard icon in its focused and
 * unfocused states.
 */
package com.cisco.sfp.trickmode.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconUnfocusRenderer;

public interface Kv2UxAsset extends com.cisco.sfp.common.kv2.model.api.Kv2UxAsset, Kv2KeyboardIconFocusRenderer, Kv2KeyboardIconUnfocusRenderer, Kv2UxElement {}
