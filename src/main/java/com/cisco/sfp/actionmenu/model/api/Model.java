/*
 * Combines a TemplateList of items with the common model contract, and adds one ExtendedAsset with
 * observer registration for it.
 */
package com.cisco.sfp.actionmenu.model.api;

import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.actionmenu.model.api.item.Item;
import com.cisco.sfp.common.TemplateList;

import java.util.Observer;

public interface Model<I extends Item> extends TemplateList<I>, com.cisco.sfp.common.model.api.Model {

    void addObserverAsset(final Observer observer);

    /**
     * Returns the single ExtendedAsset that the asset observers watch.
     */
    ExtendedAsset getAsset();

    void removeObserverAsset(final Observer observer);

}
