/*
 * Implements FutureAssetPreview using only members inherited from AbstractFutureAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.FutureAssetPreview;

public class FutureAssetPreviewImpl extends AbstractFutureAssetImpl implements FutureAssetPreview
{
	
}
