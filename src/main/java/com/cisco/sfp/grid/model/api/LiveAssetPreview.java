/*
 * Live asset in preview mode; build wraps it in LiveAssetPreviewWrapper.
 */
package com.cisco.sfp.grid.model.api;

public interface LiveAssetPreview
    extends AbstractLiveAsset, PreviewAsset
{
}
