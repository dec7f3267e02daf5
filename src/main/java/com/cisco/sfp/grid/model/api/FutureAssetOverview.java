/*
 * Future asset in overview mode; the preview wrapper's build rejects it.
 */
package com.cisco.sfp.grid.model.api;

public interface FutureAssetOverview
    extends AbstractFutureAsset, OverviewAsset
{
}
