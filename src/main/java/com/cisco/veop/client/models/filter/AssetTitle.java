/*
 * Selectable label asset that shows a menu item's label, takes its actions from a UxItemController
 * built on that item, and starts unselected.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;

public class AssetTitle extends Kv2LabelAssetImpl implements Kv3SelectableAsset {

	AssetTitle(MenuItem2 in) {
		this.line = in.getLabel();
        UxItemController controller = new UxItemController(in);
        controller.fillActions(actions);

		this.setSelected(false);
	}
}
