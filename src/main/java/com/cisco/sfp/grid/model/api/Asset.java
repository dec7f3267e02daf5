/*
 * Grid-level asset contract that adds lock state and a short synopsis to the common asset,
 * thumbnail and title contracts.
 */
package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.cisco.sfp.common.model.tags.HasTitle;

public interface Asset extends com.cisco.sfp.common.model.api.Asset, HasThumbnails, HasTitle {

    /**
     * @return <code>true</code> if asset is locked.
     */
    public Boolean isLocked();

    /**
     * @return the (short) synopsis.
     */
    public String getShortSynopsis();

    //
    // --------------------------------------------
    //           Convenience
    // --------------------------------------------
    //

    @Override
    public Iterable<BitmapMedia> getThumbnails();

    /**
     * Redeclared from HasTitle; the preview wrapper derives both its title and its line from this
     * value.
     */
    @Override
    public String getTitle();
}
