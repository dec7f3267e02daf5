/*
 * Row contract whose template list holds only Kv2MixedAsset entries.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2MixedItem extends Kv2UxItem<Kv2MixedAsset> {
}
