/*
 * Row contract whose template list holds only Kv2TwoByThreeAsset entries.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2TwoByThreeItem extends Kv2UxItem<Kv2TwoByThreeAsset> {
}
