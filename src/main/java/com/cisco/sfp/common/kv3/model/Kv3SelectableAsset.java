package com.cisco.sfp.common.kv3.model;

/**
 * Extension interface used to indicate that this Kv2 asset can be "selected" or "unselected" by the user
 */
public interface Kv3SelectableAsset {

    /**
     * The "selected" boolean.  Assets which return 'true' will render the selected overlay
     *
     * @return whether or not this {@link Kv3SelectableAsset} is selected or not
     */
    public Boolean isSelected();
}
