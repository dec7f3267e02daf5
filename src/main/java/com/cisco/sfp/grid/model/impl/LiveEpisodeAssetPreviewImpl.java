/*
 * Implements LiveEpisodeAssetPreview using only members inherited from
 * AbstractLiveEpisodeAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.LiveEpisodeAssetPreview;

public class LiveEpisodeAssetPreviewImpl extends AbstractLiveEpisodeAssetImpl implements LiveEpisodeAssetPreview
{

}
