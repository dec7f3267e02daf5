/*
 * Tags an extended asset as the sixteen-by-nine type, with no extra fields.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.SixteenByNineAsset;

public class SixteenByNineAssetImpl
    extends ExtendedAssetImpl
    implements SixteenByNineAsset {
}
