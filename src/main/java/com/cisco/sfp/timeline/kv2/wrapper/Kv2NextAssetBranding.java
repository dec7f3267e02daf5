/*
 * Branding operations that format a next asset's start and duration, thumbnails and title for
 * display; the time comes back as a string grid.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;

import java.util.Date;

public interface Kv2NextAssetBranding extends Kv2Branding {
    String[][] startAndDurationToTime(Date startDate, int duration);

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

    String titleToLine(String title);

    String titleToTitle(String title);
}
