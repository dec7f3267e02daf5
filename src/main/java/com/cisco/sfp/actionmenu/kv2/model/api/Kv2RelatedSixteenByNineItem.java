/*
 * UX item holding a list of sixteen-by-nine related assets.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2RelatedSixteenByNineItem extends Kv2UxItem, TemplateList<Kv2RelatedSixteenByNineAsset> {
}
