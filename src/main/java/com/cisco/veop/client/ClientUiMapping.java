/*
 * Turns model objects such as Channel, DmEvent and MenuItem2 into ready-to-show values: localized
 * strings, channel numbers, logo URIs and names, favourite and status icons, thumbnails, price
 * text, metadata strings and progress bars. Most methods read event.extendedParams by fixed string
 * keys and cast the stored object, so each key must hold the type its reader expects. The
 * resources and locale are captured from the application singleton when the class loads, and every
 * lookup shares them. Missing data is handled per method: some return an empty string, some null,
 * some a placeholder value.
 */
package com.cisco.veop.client;

import android.content.res.Resources;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.ImageInfo;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.localTv.LocalTvInputManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ClientUiMapping {
    // Single-glyph icons.
    public static final char ICON_LOCK = '\uE001';
    public static final char ICON_RECORD = '\uE017';
    public static final char ICON_RESTART = '\uE023';
    public static final char ICON_DVS = '\uE024';

    public static final String ICON_FAVORITE = "\uE01C";

    public static final String GLYPH_LONG_DASH = "\u2014";

    public static final String DATE_FORMAT_RECORD = "dd.MM.yy";

    /**
     * Taken once at class load; later locale changes don't reach getRecordDate.
     */
    private static Locale mCurrentLocale = Locale.getDefault();
    /**
     * Read at class load, so the application's shared instance must exist before this class is
     * first used.
     */
    private static final Resources mLocalizedResources = VeopApplication.getSharedInstance().getResources();

    /**
     * Returned by getEventThumbnail when an event has no thumbnails, to tell that case apart from
     * a null event.
     */
    public static final ImageInfo NO_IMAGE = ImageInfo.empty();

    /**
     * Any lookup failure is logged and gives an empty string instead of an exception.
     */
    public static String getLocalizedStringByResourceId(int resourceId) {
        String message = "";
        try {
            message = mLocalizedResources.getString(resourceId);
        } catch (Exception e) {
            Log2.logException(e);
        }
        return message;
    }

    public static String getLocalizedErrorStringByResourceId(int resourceId) {
        String title = "";
        try {
            String[] message = mLocalizedResources.getStringArray(resourceId);
            // With two or more entries the second is shown with the first in parentheses, so
            // {"E12", "Timeout"} gives "Timeout(E12)"; with one entry that entry is returned, and
            // an empty array throws inside the try and yields "".
            title = (message.length > 1) ? message[1] + "("+message[0]+")" : message[0];
        } catch (Exception e) {
            Log2.logException(e);
        }
        return title;
    }

    public static String[] getLocalizedMessageStringsArrayByResourceId(int resourceId) {
        String[] message;
        try {
            message = mLocalizedResources.getStringArray(resourceId);
        } catch (Exception e) {
            Log2.logException(e);
            // Two empty entries, so callers that read indexes 0 and 1 still get strings.
            message = new String[] {"", ""};
        }
        return message;
    }

    /**
     * Order of preference is the local TV input manager's number, then a positive channel number,
     * then a positive event number, otherwise an empty string.
     */
    public static String getChannelNumber(Channel channel, DmEvent event) {
        String number = LocalTvInputManager.getSharedInstance().getChannelNumber(channel);
        if (number == null) {
            if (channel != null && channel.channelNumber > 0) {
                number = "" + channel.channelNumber;
            } else if (event != null && event.channelNumber > 0) {
                number = "" + event.channelNumber;
            } else {
                number = "";
            }
        }
        return number;
    }

    public static String getChannelLogoUri(Channel channel, DmEvent event) {
        return getChannelLogoUri(channel, event, false);
    }

    /**
     * At most one slot is filled: index 0 holds a non-empty logo URI, otherwise index 1 holds the
     * channel name, or the event's channel name when there is no channel; both stay null if
     * channel and event are null.
     */
    public static String[] getChannelLogoUriAndName(Channel channel, DmEvent event) {
        String[] uriAndName = new String[2];
        String uri = getChannelLogoUri(channel, event);
        if (uri != null && !uri.isEmpty()) {
            uriAndName[0] = uri;
        } else if (channel != null) {
            uriAndName[1] = channel.getName();
        } else if (event != null) {
            uriAndName[1] = event.channelName;
        }
        return uriAndName;
    }

    /**
     * Channel logos win over event logos. Because getChannelLogo falls back to the first entry, a
     * channel with any logos never reaches the event branch.
     */
    public static String getChannelLogoUri(Channel channel, DmEvent event, boolean inverted) {
        String channelLogoUri = null;
        ImageInfo logo = null;
        if (channel != null && ! channel.logos.isEmpty()) {
            if (inverted) {
                logo = getChannelLogo(channel.logos, "invertedChannelLogo");
            } else {
                logo = getChannelLogo(channel.logos, "regularChannelLogo");
            }
        }
        if (logo != null) {
            channelLogoUri = logo.getUri();
        } else if (event != null) {
            if (inverted) {
                channelLogoUri = getChannelLogoUri(event.channelLogos, "invertedChannelLogo");
            } else {
                channelLogoUri = getChannelLogoUri(event.channelLogos, "regularChannelLogo");
            }
        }
        // An empty URI is reported as null, so callers only need a null check.
        return (channelLogoUri != null && channelLogoUri.isEmpty()) ? null : channelLogoUri;
    }

    /**
     * A non-null channel decides alone: if it is not a favourite the result is null even when the
     * event says otherwise. The event flag is only read when there is no channel, and it must be
     * stored as a Boolean.
     */
    public static String getChannelIcon(Channel channel, DmEvent event) {
        if (channel != null) {
            if (channel.isFavorite()) {
                return ICON_FAVORITE;
            }
        } else if (event != null && event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_FAVORITE")) {
            return (boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_FAVORITE") ? ICON_FAVORITE : null;
        }
        return null;
    }

    public static ImageInfo getLogoOperator() {
        // Needs a branding set through initClientUiCommon, since getUISettings returns null before
        // that.
        List<ImageInfo> logos = ClientUiCommon.getUISettings().logos;
        ImageInfo logo = null;

        if (! logos.isEmpty()) {
            logo = getChannelLogo(logos, "regularChannelLogo");
        }
        return logo == null ? null : logo;
    }

    /**
     * Precondition: logos must not be empty, which both callers check. If no entry has the
     * requested name, the first entry is used.
     */
    private static ImageInfo getChannelLogo(final List<ImageInfo> logos, final String channelLogoType) {
        for (final ImageInfo logo : logos) {
            if (channelLogoType.equals(logo.getName())) {
                return logo;
            }
        }
        // get first in list
        return logos.get(0);
    }

    /**
     * Same lookup as getChannelLogo but returns the URI, and copes with an empty list or a null
     * first entry by returning null.
     */
    private static String getChannelLogoUri(final List<ImageInfo> logos, final String channelLogoType) {
        for (ImageInfo logo : logos) {
            if (channelLogoType.equals(logo.getName())) {
                return logo.getUri();
            }
        }
        return !logos.isEmpty() && null != logos.get(0) ? logos.get(0).getUri() : null;
    }

    public static ImageInfo getEventThumbnail(DmEvent event, final boolean horizontal) {
        if (event != null) {
            for (final ImageInfo ii : event.thumbnails) {
                // Portrait images match when horizontal is false and landscape images when it is
                // true. Square images never match and can only be picked by the fallback below.
                if ((ii.getWidth() < ii.getHeight()) && !horizontal || (ii.getWidth() > ii.getHeight()) && horizontal) {
                    return ii;
                }
            }
            // if we get here, we don't have a thumbnail with the right ratio in the event:
            // pick first one from the list (if there are any).
            return event.thumbnails.isEmpty() ? NO_IMAGE : event.thumbnails.get(0);
        } else {
            return null;
        }
    }

    public static String getEventThumbnailUri(final DmEvent event, final PosterRatio ratio) {
        // Every ratio except RATIO_2_3 asks for a landscape thumbnail.
        ImageInfo thumbnail = getEventThumbnail(event, ratio != PosterRatio.RATIO_2_3);
        String uri = thumbnail != null ? thumbnail.getUri() : null;
        if (uri == null || uri.isEmpty()) {
            // Event must be non-null here. A missing URI is replaced by a key built from the
            // event's hash code, so the poster config below is still saved under a non-empty key.
            uri = "fake__" + event.hashCode();
        }

        KClientBinder.savePosterConfig(uri, ratio, event);

        return uri;
    }

    public static String getEventTimePrice(DmEvent event) {
        String assetType = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TYPE");
        String price = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PRICE");
        String actionMenuAssetType = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ACTIONMENU_ASSET_TYPE");
        // The price is shown only for unentitled VOD assets or series whose price is non-empty and
        // not the literal text "null"; in every other case the info string is returned, which may
        // be null.
        return (("vodUnEntitled".equals(assetType)
                || "vodUnEntitled".equals(actionMenuAssetType)
                || "vodUnEntitledSeries".equals(assetType)
                || "vodUnEntitledSeries".equals(actionMenuAssetType))
                && price != null && !price.isEmpty() && !price.equalsIgnoreCase("null")) ?
                price : (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_INFO");
    }

    public static boolean isEventSerie(DmEvent event) {
        if (event != null) {
            String assetType = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TYPE");
            // Both entitled and unentitled series count.
            return "vodEntitledSeries".equals(assetType)
                    || "vodUnEntitledSeries".equals(assetType);
        }
        return false;
    }

    /**
     * Returns a single row of 4 strings: time+price, left icons, right icons and the on-air value.
     * Each icon is a single glyph char.
     *
     * @param event DmEvent
     * @return String[][]
     */
    public static String[][] getEventTimePriceWithIcons(DmEvent event) {
        String eventTimePrice = getEventTimePrice(event);
        String iconString = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ICON_STR");

        StringBuilder left_icons = new StringBuilder();
        StringBuilder right_icons = new StringBuilder();
        if (iconString != null) {
            for (int i = 0; i < iconString.length(); i++) {
                char ch = iconString.charAt(i);
                switch (ch) {
                    // ICON_RESTART, ICON_DVS and the lock glyph go right and every other glyph
                    // goes left, with single spaces between glyphs. For ICON_RECORD, ICON_RESTART,
                    // ICON_LOCK this gives left "ICON_RECORD" and right "ICON_RESTART ICON_LOCK".
                    case ICON_RESTART:
                    case ICON_DVS:
                    case '\uE001':
                        if (right_icons.length() > 0) {
                            right_icons.append(' ');
                        }
                        right_icons.append(ch);
                        break;
                    default:
                        if (left_icons.length() > 0) {
                            left_icons.append(' ');
                        }
                        left_icons.append(ch);
                }
            }
        }

        // Stays null when the on-air key is absent; when present its value must be a String.
        String liveValue = null;
        if(event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_ONAIR")){
            liveValue = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_ONAIR");
        }
        return new String[][] { {eventTimePrice, left_icons.toString(), right_icons.toString(), liveValue} };
    }

    /**
     * Returns a single row of 3 strings: time+price, left icons and right icons.
     * Each icon is a single glyph char.
     *
     * @param event DmEvent
     * @return String[][]
     */
    public static String[][] getKv3EventTimePriceWithIcons(DmEvent event) {
        String eventTimePrice = getEventTimePrice(event);
        String iconString = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ICON_STR");

        StringBuilder left_icons = new StringBuilder();
        StringBuilder right_icons = new StringBuilder();
        if (iconString != null) {
            for (int i = 0; i < iconString.length(); i++) {
                char ch = iconString.charAt(i);
                switch (ch) {
                    // Unlike getEventTimePriceWithIcons, only DVS and lock go right here, so
                    // ICON_RESTART lands in the left group.
                    case ICON_DVS:
                    case ICON_LOCK:
                        if (right_icons.length() > 0) {
                            right_icons.append(' ');
                        }
                        right_icons.append(ch);
                        break;
                    default:
                        if (left_icons.length() > 0) {
                            left_icons.append(' ');
                        }
                        left_icons.append(ch);
                }
            }
        }

        String liveValue = null;
        if(event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_ONAIR")){
            liveValue = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_ONAIR");
        }
        // The row has three columns, without the on-air value.
        return new String[][] { {eventTimePrice, left_icons.toString(), right_icons.toString() } };
    }

    public static boolean isPlayable(DmEvent event) {
        if (event != null) {
            // A linear event with an isFuture flag is playable exactly when it is not in the
            // future. Other events, and linear ones without the flag, are playable when the
            // ActionManager has a play action for the event id.
            if ("EVENT_TYPE_LINEAR_EVENT".equals(event.getType())) {
                if (event.extendedParams.containsKey("isFuture")) {
                    return ! (Boolean) event.extendedParams.get("isFuture");
                }
            }
            return ActionManager.getInstance().getAction(ActionManager.ACTION_PLAY, event.id) != null;
        }
        return false;
    }

    public static int getFocusMenuIndex(MenuItem2 menu) {
        // Falls back to 0 when the key is absent; when present the value must be an Integer.
        if (menu.extendedParams.containsKey("UX_MENU_ITEM_EXTENDED_PARAMS_FOCUS_INDEX")) {
            return (Integer) menu.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_FOCUS_INDEX");
        }
        return 0;
    }

    public static int getDefaultFocusMenuIndex(MenuItem2 menu) {
        if (menu.extendedParams.containsKey("MENU_ITEM_EXTENDED_DEFAULT_FOCUS_INDEX")) {
            return (Integer) menu.extendedParams.get("MENU_ITEM_EXTENDED_DEFAULT_FOCUS_INDEX");
        }
        return 0;
    }

    public static String getEventShortSynopsis(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_SHORT_SYNOPSIS");
    }

    public static String getEventLongSynopsis(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_LONG_SYNOPSIS");
    }

    public static String getEventProductionYear(DmEvent event) {
        if (event != null) {
            // Null-safe for the event, unlike getEventStarRating below, and a missing year gives
            // null.
            final Integer year = (Integer) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PRODUCTION_YEAR");
            return year != null ? year.toString() : null;
        }
        return null;
    }

    public static String getEventGenres(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_GENRES");
    }

    public static String getEventActors(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_ACTORS");
    }

    public static String getEventWriters(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_WRITERS");
    }

    public static String getEventDirectors(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_DIRECTORS");
    }

    public static String getEventAudioFormat(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_AUDIO_FORMAT");
    }

    public static String getEventAudioLanguages(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_AUDIO_LANGUAGES");
    }

    public static String getEventSubtitleLanguages(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_SUBTITLES_LANGUAGES");
    }

    public static String getEventVideoFormat(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_VIDEO_FORMAT");
    }

    public static String getEventStarRating(DmEvent event) {
        // The event must be non-null, and the rating must be stored as an Integer.
        final Integer rating = (Integer) event.extendedParams.get("EVENT_EXTENDED_PARAMS_STAR_RATING");
        return rating != null ? rating.toString() : null;
    }

    public static String getEventActionMenuLine1(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_ACTIONMENU_LINE1");
    }

    public static String getEventActionMenuLine2(DmEvent event) {
        return getString(event, "EVENT_EXTENDED_PARAMS_ACTIONMENU_LINE2");
    }

    /**
     * Returns String stored in event.extendedParams. if extendedParams does not contains event key,
     * empty string is returned.
     *
     * @param event DmEvent
     * @param key   String
     * @return String
     */
    private static String getString(DmEvent event, String key) {
        // Returns "" only when the key is absent; a key mapped to null yields null. The event must
        // be non-null.
        return event.extendedParams.containsKey(key) ?
                (String) event.extendedParams.get(key) : "";
    }

    public static boolean recordIsNow(DmEvent event) {
        long now = System.currentTimeMillis();
        // The record time key must be present and hold a Long, or unboxing throws. The live window
        // is half-open: the start instant counts, the end instant does not.
        long startTime = (long) event.extendedParams.get("EVENT_EXTENDED_PARAMS_RECORD_TIME");
        return now >= startTime && now < (startTime + event.getDuration());
    }

    public static boolean recordIsPast(DmEvent event) {
        long now = System.currentTimeMillis();
        long startTimePlusDuration = (long) event.extendedParams.get("EVENT_EXTENDED_PARAMS_RECORD_TIME")
                + event.getDuration();
        // Strictly after the end, so at exactly the end instant neither recordIsNow nor this
        // method returns true.
        return now > startTimePlusDuration;
    }

    /**
     * Get date string formated according to DATE_FORMAT_RECORD pattern
     *
     * @param milliseconds to format
     * @return date string
     */
    public static String getRecordDate(long milliseconds) {
        // A new formatter is made on each call, giving two-digit day, month and year separated by
        // dots.
        return new SimpleDateFormat(DATE_FORMAT_RECORD, mCurrentLocale).format(milliseconds);
    }

    public static TimeShiftProgress getLiveTvEventProgress(DmEvent event) {
        TimeShiftProgress progressBar = null;
        // A zero or negative duration yields an all-zero bar rather than null, which avoids a
        // division by zero below.
        if (event.getDuration() > 0) {
            long startTime = event.getStartTime();
            long endTime = startTime + event.getDuration();
            long now = System.currentTimeMillis();

            if (startTime <= now && now < endTime) {
                long timeZoomIn = now - startTime;
                // Integer division happens before the float cast, so the percentage is truncated:
                // 1,000,000 ms into a 5,400,000 ms event gives 18, not 18.5.
                float progress = (float) (100 * timeZoomIn / event.getDuration());
                // The same percentage is passed as the first and third arguments, with 0 in
                // between; outside the airing window the method returns null.
                progressBar = new TimeShiftProgress(progress, 0, progress);
            }
        } else {
            progressBar = new TimeShiftProgress(0, 0, 0);
        }
        return progressBar;
    }

    /**
     * Build an instance of TimeShiftProgress that can be used to render a progress bar.
     * Actual progress is based on System.currentTimeMillis(). This is
     * considered safe for a small delta shown by the progress bar.
     *
     * @param event DmEvent
     * @return TimeShiftProgress
     */
    public static TimeShiftProgress getEventProgress(DmEvent event) {
        TimeShiftProgress progressBar = null;
        // Only linear events get a bar. A zero or negative duration makes the window below empty,
        // so the division never runs and null is returned.
        if ("EVENT_TYPE_LINEAR_EVENT".equals(event.getType())) {
            long startTime = event.getStartTime();
            long endTime = startTime + event.getDuration();
            long now = System.currentTimeMillis();

            if (startTime <= now && now < endTime) {
                long timeZoomIn = now - startTime;
                float progress = (float) (100 * timeZoomIn / event.getDuration());
                progressBar = new TimeShiftProgress(progress, 0, progress);
            }
        }
        return progressBar;
    }

    public static TimeShiftProgress getEmptyProgressBar() {
        // All-zero bar for callers that need a non-null value.
        return new TimeShiftProgress(0, 0, 0);
    }
}
