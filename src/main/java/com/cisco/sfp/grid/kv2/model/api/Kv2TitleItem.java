/*
 * Grid UX item that is itself a template list of title assets.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2TitleItem extends TemplateList<Kv2TitleAsset>, Kv2UxItem {
}
