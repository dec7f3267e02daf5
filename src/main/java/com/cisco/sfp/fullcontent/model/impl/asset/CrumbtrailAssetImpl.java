/*
 * Asset for one crumbtrail entry that also records a selection state, null until set.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import com.cisco.sfp.fullcontent.model.api.asset.CrumbtrailAsset;

public class CrumbtrailAssetImpl extends AssetImpl implements CrumbtrailAsset {
    protected Boolean selected;

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
