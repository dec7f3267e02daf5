/*
 * Implements FutureEpisodeAssetPreview using only members inherited from
 * AbstractFutureEpisodeAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.FutureEpisodeAssetPreview;

public class FutureEpisodeAssetPreviewImpl extends AbstractFutureEpisodeAssetImpl implements FutureEpisodeAssetPreview
{

}
