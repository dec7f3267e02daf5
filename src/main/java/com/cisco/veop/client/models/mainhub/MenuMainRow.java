/*
 * Main menu row that puts menu assets without an icon first and icon assets last, with each group
 * keeping its input order, and reports where the icon group starts.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.kv3.model.Kv3SplitList;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;

import java.util.ArrayList;
import java.util.List;

public class MenuMainRow extends Kv2UxItemImpl implements Kv3SplitList {
    private final Integer mSplitIndex;

    public MenuMainRow(List<MenuAsset> menuAssets) {
        List<MenuAsset> normalMenuAsset = new ArrayList<>();
        List<MenuAsset> iconMenuAsset = new ArrayList<>();

        for (int i = 0; i < menuAssets.size(); i++) {
            MenuAsset asset = menuAssets.get(i);
            if (asset.getIcon() == null) {
                normalMenuAsset.add(asset);
            } else {
                iconMenuAsset.add(asset);
            }
        }

        assets.addAll(normalMenuAsset);
        assets.addAll(iconMenuAsset);

        // The split index is the count of plain assets, for example 4 plain and 2 icon assets give
        // 4; it is null when no asset has an icon.
        if (iconMenuAsset.size() > 0) {
            mSplitIndex = normalMenuAsset.size();
        } else {
            mSplitIndex = null;
        }
    }

    @Override
    public Integer getSplitIndex() {
        return mSplitIndex;
    }
}
