/*
 * A filter Item that adds no members beyond the text accessor.
 */
package com.cisco.sfp.filter.model.api.item;

public interface TitleItem extends Item {

}
