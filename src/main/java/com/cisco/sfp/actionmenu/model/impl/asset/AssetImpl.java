/*
 * Joins the shared common asset base to the action menu Asset type.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.Asset;

public class AssetImpl
    extends com.cisco.sfp.common.model.impl.AssetImpl
    implements Asset {

}
