/*
 * Tags a related asset as two-by-three, the element type of TwoByThreeItem lists.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.TwoByThreeAssetRelated;

public class TwoByThreeAssetRelatedImpl
    extends AssetRelatedImpl
    implements TwoByThreeAssetRelated {
}
