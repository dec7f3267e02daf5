/*
 * Builds a disk-quota row: the category is the item label, the actions come from a
 * UxItemController, and one label asset shows the quota mode as its line and the used quota
 * followed by the progress-bar text as its message.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;

public class MenuRowDisk extends Kv2UxItemImpl {

	public MenuRowDisk(MenuItem2 in) {
		super();

        category = in.getLabel();

        UxItemController controller = new UxItemController(in);
        controller.fillActions(actions);

        Kv2LabelAssetImpl asset = new Kv2LabelAssetImpl();

        // Missing keys fall back to 0 for the used value and an empty string for the text and
        // mode. The local named mode holds the progress-bar text, while the mode key feeds the
        // line; for example, used 42 with no text key gives the message "42".
        int value = in.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_USED") ? (Integer)in.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_USED") : 0;
        String mode = in.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_PROGRESSBAR_TEXT") ? (String)in.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_PROGRESSBAR_TEXT") : "";
        asset.setLine(in.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_MODE") ? (String)in.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_MODE") : "");

        asset.setMessage( value+ mode);


        assets.add(asset);
	}
}
