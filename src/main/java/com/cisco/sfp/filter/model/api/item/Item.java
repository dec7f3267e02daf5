/*
 * Extends the common Item type with a single text accessor for filter items.
 */
package com.cisco.sfp.filter.model.api.item;

public interface Item extends com.cisco.sfp.common.model.api.Item {

	String getText();

}
