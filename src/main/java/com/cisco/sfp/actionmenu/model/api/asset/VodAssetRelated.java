/*
 * Memberless VodAsset subtype; it does not extend AssetRelated itself.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface VodAssetRelated extends VodAsset {


}
