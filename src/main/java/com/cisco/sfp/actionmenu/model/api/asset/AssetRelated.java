/*
 * Adds no members to ExtendedAsset; several Related interfaces extend it as a shared tag.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface AssetRelated extends ExtendedAsset {

}
