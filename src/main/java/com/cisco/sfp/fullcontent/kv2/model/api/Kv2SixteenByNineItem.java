/*
 * Row contract whose template list holds only Kv2SixteenByNineAsset entries.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2SixteenByNineItem extends Kv2UxItem<Kv2SixteenByNineAsset> {
}
