/*
 * Memberless AssetRelated subtype; it does not extend SixteenByNineAsset itself.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface SixteenByNineAssetRelated extends AssetRelated {


}
