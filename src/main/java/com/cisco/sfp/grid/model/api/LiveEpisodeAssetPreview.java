/*
 * Live episode in preview mode; build wraps it in LiveEpisodeAssetPreviewWrapper.
 */
package com.cisco.sfp.grid.model.api;

public interface LiveEpisodeAssetPreview
    extends AbstractLiveEpisodeAsset, PreviewAsset
{
}
