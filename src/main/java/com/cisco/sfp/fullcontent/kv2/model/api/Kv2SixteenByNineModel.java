/*
 * Model contract whose rows are each typed as Kv2SixteenByNineItem.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2SixteenByNineModel extends Kv2UxModel<Kv2SixteenByNineItem> {
}
