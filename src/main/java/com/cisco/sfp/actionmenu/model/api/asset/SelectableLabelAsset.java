/*
 * A plain Asset, not an ExtendedAsset, with label text and a boxed selected flag.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface SelectableLabelAsset extends Asset {

    String getText();

    Boolean isSelected();
}
