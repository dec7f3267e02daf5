/*
 * Title asset that joins the left- and right-anchor title focus and unfocus renderer contracts
 * with the grid UX asset, so one asset can feed both mappers of the grid title holder.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideTitleLeftAnchorFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideTitleLeftAnchorUnfocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideTitleRightAnchorFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideTitleRightAnchorUnfocusRenderer;

public interface Kv2TitleAsset extends Kv2GuideTitleLeftAnchorFocusRenderer, Kv2GuideTitleLeftAnchorUnfocusRenderer, Kv2GuideTitleRightAnchorFocusRenderer, Kv2GuideTitleRightAnchorUnfocusRenderer, Kv2UxAsset {
}
