/*
 * Marks a VOD asset as related, adding nothing to its state.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.VodAssetRelated;

public class VodAssetRelatedImpl
    extends VodAssetImpl
    implements VodAssetRelated {
}
