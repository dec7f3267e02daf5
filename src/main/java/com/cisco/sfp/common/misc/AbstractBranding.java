/*
 * Provides the shared Branding plumbing: the context, the binder, and a layout inflater taken from
 * the context. It also holds converters that turn model values into display strings and progress
 * objects. Date formats come from SimpleDateFormatCache, keyed by string resource. Apart from the
 * constructor's fields and the two static progress constants, which are built once when the class
 * loads, the converters keep no state.
 */
package com.cisco.sfp.common.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.impl.ProgressImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractBranding implements Branding {

    protected static final Progress zeroProgress;
    protected static final Progress hundredProgress;

    protected final Context context;

    private final Binder binder;
    private final LayoutInflater layoutInflater;

    protected AbstractBranding(Context context, Binder binder) {
        this.context = context;
        this.binder = binder;
        // The inflater is fetched once here through getContext, so an override of getContext in a
        // subclass is already called during construction.
        this.layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Binder getBinder() {
        return binder;
    }

    @Override
    public View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        return layoutInflater.inflate(layoutId, parent, attachToRoot);
    }

    protected static SimpleDateFormat getTimeWithoutAmPm(Context context) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_date_format_time_without_am_pm);
    }

    protected static SimpleDateFormat getTime(Context context) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_date_format_time);
    }

    protected static SimpleDateFormat getStart(Context context) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_date_format_start);
    }

    static {
        // The 0 and 100 progress objects are built once when the class loads and are shared by
        // every branding instance.
        ProgressImpl zeroProgressImpl = new ProgressImpl();
        zeroProgressImpl.setValue(0);
        zeroProgress = zeroProgressImpl;

        ProgressImpl hundredProgressImpl = new ProgressImpl();
        hundredProgressImpl.setValue(100);
        hundredProgress = hundredProgressImpl;
    }

    public String titleToProgramTitle(String title) {
        return title;
    }

    public String titleAndEpisodeToProgramTitle(String title, int episode) {
        // Appends the episode number, a dash and the title after the episode label resource, so
        // episode 3 titled Pilot ends with "3 - Pilot".
        return context.getString(R.string.template_ep) + episode + " - " + title;
    }

    public String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails) {
        if (thumbnails != null) {
            // Returns the first thumbnail's URI as soon as the loop reaches it. A null or empty
            // iterable returns null.
            for (BitmapMedia thumbnail : thumbnails) {
                return thumbnail.getUri();
            }
        }
        return null;
    }

    public String channelLogosToLogoContainer(Iterable<Media> channelLogos) {
        if (channelLogos != null) {
            for (Media channelLogo : channelLogos) {
                return channelLogo.getUri();
            }
        }
        return null;
    }

    public String channelNameAndChannelLogosToChannel(String name, Iterable<Media> channelLogos) {
        String channelLogoUri = channelLogosToLogoContainer(channelLogos);
        // The name is returned only when there is no logo URI, whether it is null or an empty
        // string. A channel with a non-empty logo URI gets null instead of a name.
        if (channelLogoUri != null && !channelLogoUri.isEmpty()) {
            return null;
        } else {
            return name;
        }
    }

    public String expirationDateToProgramTime(Date expirationDate) {
        if (expirationDate != null) {
            return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_expired_on).format(expirationDate);
        } else {
            return context.getString(R.string.template_available);
        }
    }

    public String durationToProgramTime(int duration) {
        // The duration is in milliseconds and is truncated to whole minutes, so 150000 gives 2
        // followed by the minutes label.
        return (duration / 60000) + " " + context.getString(R.string.template_min);
    }

    public String recordedDateToProgramTime(Date recordedDate) {
        if (recordedDate != null) {
            return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_recorded_on).format(recordedDate);
        } else {
            return null;
        }
    }

    public String startAndDurationToProgramTime(Date start, int duration) {
        if (start != null) {
            Date end = new Date(start.getTime() + duration);
            // The duration is added in milliseconds to get the end time. The start is formatted
            // without am/pm and the end with it, joined by an em dash. A null start falls back to
            // the duration-only text.
            return getTimeWithoutAmPm(context).format(start) + " \u2014 " + getTime(context).format(end);
        } else {
            return durationToProgramTime(duration);
        }
    }

    public TimeShiftProgress progressToProgressBar(Progress progress) {
        // A null progress gives null, which DefaultBinder turns into a hidden bar. Otherwise the
        // given progress becomes the third argument, with zero for the first two.
        return progress != null ? new TimeShiftProgress(zeroProgress, zeroProgress, progress) : null;
    }

    public static class IconBuffer {

        /**
         * Collects icon codes in the order they are added.
         */
        final StringBuffer sb = new StringBuffer();

        public void addIcon(Boolean state, String code) {
            // Appends the code only for TRUE; null and false append nothing.
            if (state == Boolean.TRUE)
                sb.append(code);
        }

        public void addIcon(boolean state, String code1, String code2) {
            // Appends code1 when state is true and code2 otherwise, so each call adds exactly one
            // code.
            sb.append(state == false ? code2 : code1);
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }
}
