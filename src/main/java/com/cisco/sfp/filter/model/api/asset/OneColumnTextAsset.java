/*
 * Free-text asset whose content is a plain array of strings.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface OneColumnTextAsset extends FreeTextAsset {

    String[] getTexts();
}
