/*
 * Future asset in preview mode; build wraps it in FutureAssetPreviewWrapper.
 */
package com.cisco.sfp.grid.model.api;

public interface FutureAssetPreview
    extends AbstractFutureAsset, PreviewAsset
{
}
