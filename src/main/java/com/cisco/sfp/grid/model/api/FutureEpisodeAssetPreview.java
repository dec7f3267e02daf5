/*
 * Future episode in preview mode; build wraps it in FutureEpisodeAssetPreviewWrapper.
 */
package com.cisco.sfp.grid.model.api;

public interface FutureEpisodeAssetPreview
    extends AbstractFutureEpisodeAsset, PreviewAsset
{
}
