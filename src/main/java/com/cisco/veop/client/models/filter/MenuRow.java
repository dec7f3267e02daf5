/*
 * Builds a filter row whose category is the menu item's label. Each event in the item's asset list
 * becomes a billboard, 2:3, 16:9 or label asset. An item without an asset list gets one
 * AssetTitle, so the row still shows something. The default focus index comes from
 * ClientUiMapping, and which lookup is used depends on whether the row is focused.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.hub.kv3.filter.FilterItemImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.models.mainhub.AssetLabel;
import com.cisco.veop.client.models.mainhub.Asset_16_9;
import com.cisco.veop.client.models.mainhub.Asset_2_3;
import com.cisco.veop.client.models.mainhub.Asset_Billboard;

import java.util.List;

/**
 * A filter row of assets, or a single title when the item has no assets.
 */
public class MenuRow extends FilterItemImpl {

    public MenuRow(MenuItem2 in, boolean inFocus) {

        setCategory(in.getLabel());

        List<DmEvent> assetList = (List<DmEvent>) in.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");

        // A null list falls to the AssetTitle branch and leaves defaultIndex unset; an empty list
        // gives no assets but still sets the index.
        if (assetList != null) {

            for (int i = 0; i < assetList.size(); i++) {
                DmEvent asset = assetList.get(i);

                // Checks run in order: a true billboard flag wins; otherwise a portrait key gives
                // 2:3 when true and 16:9 when false; otherwise a channel type gives 16:9;
                // otherwise a label is made only for a non-empty title. An event that matches none
                // of these is skipped, and a billboard key set to false falls through to the later
                // checks.
                if (asset.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_BILLBOARD") && ((Boolean) asset.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_BILLBOARD")).booleanValue()) {
                    Asset_Billboard assetBillboard = new Asset_Billboard(asset, false);
                    assets.add(assetBillboard);
                }else if (asset.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_PORTRAIT")){

                    if (((Boolean) asset.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_PORTRAIT")).booleanValue()){
                        Asset_2_3 assetTag = new Asset_2_3(asset, false);
                        assets.add(assetTag);
                    }else{
                        Asset_16_9 asset_16_9 = new Asset_16_9(asset, false);
                        assets.add(asset_16_9);
                    }
                } else if (asset.getType().equals("EVENT_TYPE_CHANNEL")) {
                    Asset_16_9 asset_16_9 = new Asset_16_9(asset, false);
                    assets.add(asset_16_9);
                } else if(!asset.getTitle().isEmpty()){

                    AssetLabel assetLabel = new AssetLabel(asset);
                    assets.add(assetLabel);
                }
            }

            // A focused row uses getFocusMenuIndex, any other row uses getDefaultFocusMenuIndex.
            if (inFocus) {
            	defaultIndex = ClientUiMapping.getFocusMenuIndex(in);
            } else {
            	defaultIndex = ClientUiMapping.getDefaultFocusMenuIndex(in);
            }
        }
        else //No asset for the row
            assets.add(new AssetTitle(in));


    }

}
