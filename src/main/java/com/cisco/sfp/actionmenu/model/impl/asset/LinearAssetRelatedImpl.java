/*
 * Marks a linear asset as related, adding nothing to its state.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.LinearAssetRelated;

public class LinearAssetRelatedImpl
    extends LinearAssetImpl
    implements LinearAssetRelated {
}
