/*
 * Free-text asset whose content is a sequence of key-value pairs.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface TwoColumnsTextAsset extends FreeTextAsset {

    Iterable<Pair> getTexts();
}
