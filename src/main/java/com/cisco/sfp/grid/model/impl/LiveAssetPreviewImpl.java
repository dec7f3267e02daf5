/*
 * Implements LiveAssetPreview using only members inherited from AbstractLiveAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.LiveAssetPreview;

public class LiveAssetPreviewImpl extends AbstractLiveAssetImpl implements LiveAssetPreview
{
	
}
