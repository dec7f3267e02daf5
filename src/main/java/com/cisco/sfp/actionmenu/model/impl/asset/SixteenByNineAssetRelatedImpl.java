/*
 * Tags a related asset as sixteen-by-nine, the element type of SixteenByNineItem lists.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.SixteenByNineAssetRelated;

public class SixteenByNineAssetRelatedImpl
    extends AssetRelatedImpl
    implements SixteenByNineAssetRelated {
}
