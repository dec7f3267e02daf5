/*
 * Builds a free-text row: the category and actions come from the menu item, plus one selectable
 * label asset for each event in the item's asset list. Each asset shows the event title and, when
 * a textProperties value exists, a message made by SettingsUtils.replacePatterns.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.utils.SettingsUtils;

import java.util.List;

public class MenuRowFreeText extends Kv2UxItemImpl {

	/**
	 * An inner class that reaches the row's replacePatterns through MenuRowFreeText.this, so it
	 * can only be created from a row instance.
	 */
	class Asset extends Kv2LabelAssetImpl implements Kv3SelectableAsset {

		Asset(DmEvent asset) {
            super();

            this.setLine(asset.getTitle());

            this.setSelected(false);

            if (asset.extendedParams.containsKey("textProperties")) {

            	String textProperties = (String) asset.extendedParams.get("textProperties");

                this.setMessage(MenuRowFreeText.this.replacePatterns(textProperties));
            }
		}
	}

	public MenuRowFreeText(MenuItem2 in) {
		super();

        List<DmEvent> assetList = (List<DmEvent>) in.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");

        setCategory(in.getLabel());

        UxItemController controller = new UxItemController(in);
        controller.fillActions(actions);

        setContent(assetList);
	}

	private void setContent(List<DmEvent> assets) {
		// Clearing first makes this a full replace of the row's assets; a null list leaves the row
		// empty.
		this.assets.clear();

		if (assets != null) {
			for (int i = 0; i < assets.size(); i++) {
				DmEvent asset = assets.get(i);
				this.assets.add(new Asset(asset));
			}
		}
    }

	/**
	 * Delegates to SettingsUtils.replacePatterns, which builds each asset's message text.
	 */
	private String replacePatterns(String text) {
		return SettingsUtils.replacePatterns(text);
	}

}
