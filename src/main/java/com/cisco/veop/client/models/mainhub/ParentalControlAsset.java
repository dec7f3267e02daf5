/*
 * Builds the parental-control settings row. It uses the item label, shows the first child's label
 * as the option, and takes that first child's actions, so activating the row runs the child's
 * action. Any further children are ignored, and the selected state comes from the item itself.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;

/**
 * Model for the parental control settings row
 *
 */
public class ParentalControlAsset extends Kv2SettingsLabelAssetImpl implements Kv3SelectableAsset {

	public ParentalControlAsset(MenuItem2 menuItem){
		setInfoLine1(menuItem.getLabel());
		// With no children the row has a label and selection but no option text and no actions.
		if(menuItem.children.size() > 0){
			MenuItem2 childItem = menuItem.children.get(0);
			setInfoOption(childItem.getLabel());

			UxItemController itemController = new UxItemController(childItem);
			itemController.fillActions(this.actions);
		}
		setSelected(menuItem.isSelected());
	}
}
