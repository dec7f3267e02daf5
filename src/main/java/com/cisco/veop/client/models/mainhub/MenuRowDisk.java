/*
 * Builds a settings row that shows disk quota usage. It takes the item label, fills actions
 * through UxItemController, and reads three optional extended params: the used quota (default 0),
 * a progress-bar text (default "") and a mode string (default "") shown as the info option.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;

/**
 * A model class representing a diskspace row object for the menu.
 */
public class MenuRowDisk extends Kv2SettingsLabelAssetImpl implements Kv3SelectableAsset {

	/**
	 * Constructor
	 * @param menuItem containing data about the diskspace menu row
	 */
	public MenuRowDisk(MenuItem2 menuItem) {
		setInfoLine1(menuItem.getLabel());

		UxItemController uxItemController  = new UxItemController(menuItem);
		uxItemController.fillActions(actions);
				
		int diskQuotaUsed = 0;
		if(menuItem.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_USED")){
			// Cast assumes the param holds an Integer; a missing key leaves 0.
			diskQuotaUsed = (Integer) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_USED");
		}

		String progressText = "";
		if(menuItem.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_PROGRESSBAR_TEXT")){
			progressText = (String) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_PROGRESSBAR_TEXT");
		}

		String infoOption = "";
		if(menuItem.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_MODE")){
			infoOption = (String) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_MODE");
		}

		setInfoOption(infoOption);

		// The text is appended as a suffix to the number, e.g. used 42 with text "%" gives "42%";
		// with no text it is just "42".
		setInfoPercentage(diskQuotaUsed + progressText);

		// The same used value is passed as both the first and third argument, with 0f between
		// them.
		setTimeShiftProgress(new TimeShiftProgress(diskQuotaUsed, 0f, diskQuotaUsed));
	}

}
