/*
 * Marks an extended asset as a related asset, adding no fields.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.AssetRelated;

public class AssetRelatedImpl
    extends ExtendedAssetImpl
    implements AssetRelated {
}
