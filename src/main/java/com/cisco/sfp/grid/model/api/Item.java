package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

/**
 * A channel row in the grid. It holds one list for each AssetType, and getDefaultAssetList picks
 * the one shown first. For the preview wrapper to accept them, preview list entries must be live
 * or future preview types.
 */
public interface Item extends com.cisco.sfp.common.model.api.Item, HasChannelLogos {

    /**
     * @return the channel number.
     */
    int getChannelNumber();

    /**
     * @return the channel name.
     */
    String getChannelName();

    /**
     * @return <code>true</code> if channel is in focus.
     */
    Boolean isSelected();

    // Catchup.assets
    /**
     * @return the list of recorded assets.
     */
    public CatchupAssetList getCatchupAssets();

    // Preview.assets

    /**
     * @return a list of <code>LiveAssetPreview</code> or <code>FutureAssetPreview</code>.
     */
    public PreviewAssetList getPreviewAssets();

    // Overview.assets

    /**
     * @return a list of <code>FutureAssetOverview</code> and <code>LiveAssetOverview</code>.
     */
    public OverviewAssetList getOverviewAssets();

    // Convenience

    /**
     * @return the asset list to show by default.
     */
    public AssetType getDefaultAssetList();

    /**
     * @return <code>true</code> if (entire) channel is locked.
     */
    public Boolean isLocked();

    //
    // --------------------------------------------
    //           Convenience
    // --------------------------------------------
    //

    @Override
    public Iterable<Media> getChannelLogos();
}
