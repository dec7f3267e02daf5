/*
 * A hub item that is itself a TemplateList of hub assets. It also implements the common Kv2UxItem
 * and the category focus and unfocus renderer contracts.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2CategoryFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2CategoryUnfocusRenderer;

public interface Kv2UxItem extends TemplateList<Kv2UxAsset>, com.cisco.sfp.common.kv2.model.api.Kv2UxItem, Kv2CategoryFocusRenderer, Kv2CategoryUnfocusRenderer, Kv2UxElement {

}
