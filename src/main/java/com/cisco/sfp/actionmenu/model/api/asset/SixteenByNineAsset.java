/*
 * Memberless subtype of ExtendedAsset that other asset types extend as a tag.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface SixteenByNineAsset extends ExtendedAsset {


}
