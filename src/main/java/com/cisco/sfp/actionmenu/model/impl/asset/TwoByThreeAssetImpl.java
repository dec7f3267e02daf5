/*
 * Tags an extended asset as the two-by-three type, adding no fields.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.TwoByThreeAsset;

public class TwoByThreeAssetImpl
    extends ExtendedAssetImpl
    implements TwoByThreeAsset {
}
