/*
 * Model contract whose rows are each typed as Kv2TwoByThreeItem.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2TwoByThreeModel extends Kv2UxModel<Kv2TwoByThreeItem> {
}
