/*
 * LinearAsset subtype that only re-declares isLocked; it does not extend AssetRelated.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface LinearAssetRelated extends LinearAsset {


    @Override
    Boolean isLocked();

}
