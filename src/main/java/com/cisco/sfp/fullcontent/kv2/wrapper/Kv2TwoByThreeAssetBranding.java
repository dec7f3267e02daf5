/*
 * Lists the conversions a two-by-three asset wrapper asks its branding for. Each method turns raw
 * asset fields into the value shown in one slot; genreAndPriceAndDurationToTime serves unentitled
 * VOD.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2TwoByThreeAssetBranding extends Kv2Branding {
    public String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    public String[][] expirationDateToTime(Date expirationDate);

    public String[][] genreAndPriceAndDurationToTime(String genre, String price, int duration);

    public String channelLogosToLogo(Iterable<Media> channelLogos);

    public TimeShiftProgress progressToProgressBar(Progress progress);

    /**
     * Season is a boxed Integer and may be null, unlike the int episode.
     */
    public String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    public String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

    public String titleToLine(String title);

    public String titleToTitle(String title);
}
