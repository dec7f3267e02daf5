/*
 * Branding hooks for two-by-three assets: thumbnails to asset container, title to line or title,
 * and episode plus title to title.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;

public interface Kv2TwoByThreeAssetBranding extends Kv2Branding {

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnail);

    String titleToLine(String title);

    String titleToTitle(String title);

    String episodeAndTitleToTitle(int episode, String title);

}
