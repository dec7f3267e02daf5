/*
 * Sorts an asset into one of three UI groups by its runtime type; each group carries a fixed index
 * from 0 to 2.
 */
package com.cisco.sfp.grid.kv2;

import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxAsset;

public enum Kv2UiGroup {
    Catchup(0),
    Preview(1),
    Overview(2);

    /**
     * Checks catchup, then preview, then overview; anything else, null included, throws
     * IllegalArgumentException with the asset's string form.
     */
    public static Kv2UiGroup getGroup(Kv2UxAsset asset) {
        Kv2UiGroup group;
        if (asset instanceof Kv2CatchupAsset) {
            group = Catchup;
        } else if (asset instanceof Kv2PreviewAsset) {
            group = Preview;
        } else if (asset instanceof Kv2OverviewAsset) {
            group = Overview;
        } else {
            throw new IllegalArgumentException("" + asset);
        }
        return group;
    }

    /**
     * Position of the group, set from the constant's constructor argument.
     */
    public final int index;

    Kv2UiGroup(int index) {
        this.index = index;
    }
}
