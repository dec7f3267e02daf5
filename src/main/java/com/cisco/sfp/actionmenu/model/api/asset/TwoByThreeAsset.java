/*
 * Memberless ExtendedAsset subtype that the Vod asset types extend as a tag.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface TwoByThreeAsset extends ExtendedAsset {
}
