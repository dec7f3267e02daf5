/*
 * Branding operations that turn a restart asset's thumbnails and title into the strings its row
 * displays.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;

public interface Kv2RestartAssetBranding extends Kv2Branding {
    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

    String titleToLine(String title);

    String titleToTitle(String title);
}
