/*
 * Asset contract joining the free-text filter renderer with the filter-level asset type.
 */
package com.cisco.sfp.filter.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2FilterFreetextRenderer;

public interface Kv2FreeTextAsset extends Kv2FilterFreetextRenderer, Kv2UxAsset {

}
