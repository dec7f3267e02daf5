/*
 * Model contract whose rows are each typed as Kv2MixedItem.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2MixedModel extends Kv2UxModel<Kv2MixedItem> {
}
