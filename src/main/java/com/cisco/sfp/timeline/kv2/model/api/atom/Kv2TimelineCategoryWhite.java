/*
 * Merges the focused and unfocused white category renderer contracts into one atom type, declaring
 * no members of its own.
 */
package com.cisco.sfp.timeline.kv2.model.api.atom;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryFocusWhiteRenderer;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAtom;

public interface Kv2TimelineCategoryWhite extends Kv2TimelineCategoryFocusWhiteRenderer, Kv2UxAtom, Kv2TimelineCategoryUnfocusWhiteRenderer {
}
