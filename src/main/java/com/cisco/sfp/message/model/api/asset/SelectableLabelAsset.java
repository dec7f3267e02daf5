package com.cisco.sfp.message.model.api.asset;

/**
 * Asset displayed as a clickable label and having a state that can be selectable or not.
 */
public interface SelectableLabelAsset extends Asset {

    /**
     * Gets the text of the asset
     *
     * @return the text
     */
    String getText();

    /**
     * Is the text selectable
     *
     * @return true if it is
     */
    Boolean isSelected();
}
