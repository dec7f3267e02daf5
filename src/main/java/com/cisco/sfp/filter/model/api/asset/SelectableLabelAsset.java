/*
 * Text link asset with a boxed selected flag, which can be null.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface SelectableLabelAsset extends TextLinkAsset {

    Boolean isSelected();
}
