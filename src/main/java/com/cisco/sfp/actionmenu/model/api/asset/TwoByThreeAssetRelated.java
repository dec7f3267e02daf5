/*
 * Memberless AssetRelated subtype; it does not extend TwoByThreeAsset itself.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface TwoByThreeAssetRelated extends AssetRelated {

}
