package com.cisco.sfp.hub.model.api.asset;

/**
 * Element type of SelectableLabelsItem. isSelected returns a boxed Boolean, so it can be null.
 */
public interface SelectableLabelAsset extends Asset {
    /**
     * @return the text value to display in the renderer, for example "News"
     */
    String getText();

    /**
     * @return true when the label is selected
     */
    Boolean isSelected();
}
