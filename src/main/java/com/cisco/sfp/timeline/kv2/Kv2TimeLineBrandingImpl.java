/*
 * Implements the timeline branding on top of Kv2BrandingImpl, turning channel number, lock flag,
 * recording flag and a start plus duration into display strings, with the time formats and
 * separator read from string resources through the inherited context.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.model.api.Media;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Kv2TimeLineBrandingImpl extends Kv2BrandingImpl implements Kv2TimeLineBranding {

	public Kv2TimeLineBrandingImpl(Context context) {
		super(context);
	}

	@Override
	public String channelLogosToLogo(Iterable<Media> channeLogos) {
		return channelLogosToLogoContainer(channeLogos);
	}

	@Override
	public String channelNumberToNumber(int channelNumber) {
		return Integer.toString(channelNumber);
	}
	
	/**
	 * Null and FALSE both give the empty string; only Boolean.TRUE yields the icon character.
	 */
	@Override
	public String lockedToIcon(Boolean locked) {
		return Boolean.TRUE.equals(locked)?"\uE01A":"";
	}
	
	@Override
	public String recordingToCategory(Boolean recording) {
		return Boolean.TRUE.equals(recording)?"recording":"now"; //TODO translate "Recording"
	}
	
	/**
	 * Duration is in seconds: it is multiplied by 1000 and added to the start's milliseconds, so a
	 * 20:00 start with duration 1800 ends at 20:30. The result is one row whose first two cells
	 * are null and whose third holds the start text, the separator resource and the end text.
	 */
	@Override
	public String[][] startAndDurationToTime(Date start, int duration) {
		SimpleDateFormat formatStart = SimpleDateFormatCache.INSTANCE.get(context,R.string.template_channellist_date_formatStart);
		SimpleDateFormat formatEnd = SimpleDateFormatCache.INSTANCE.get(context,R.string.template_channellist_date_formatEnd);
		String start1 = formatStart.format(start);
		String end1 = formatEnd.format(new Date(start.getTime()+(duration*1000)));
		return new String[][]{{null,null,start1+context.getString(R.string.template_channellist_date_separator)+end1}};
	}
	
}
