/*
 * Builds a crumbtrail row from the crumbtrail map in the screen data, adding one asset whose title
 * is the location string.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.hub.kv2.model.impl.Kv2CrumbtrailAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;

import java.util.HashMap;

/**
 * Crumbtrail row showing the current location.
 */
public class MenuCrumbtrail extends Kv2UxItemImpl {


    public MenuCrumbtrail(ScreenData screenData) {
        // A missing crumbtrail entry, or one without a locationStr key, leaves the row with no
        // assets.
        HashMap<String, Object> data = (HashMap)screenData.data.get(DataKey.CRUMBTRAIL);

        if (data != null) {
            if (data.containsKey("locationStr")) {
                String crumb = (String)data.get("locationStr");
                assets.add(new CrumbtrailAsset(crumb));
            }

        }

    }

    /**
     * An inner, non-static class, so each asset holds a reference to its enclosing row; it only
     * sets the title.
     */
    public class CrumbtrailAsset extends Kv2CrumbtrailAssetImpl {
        CrumbtrailAsset(String title) {
            super();
            setTitle(title);
        }
    }
}
