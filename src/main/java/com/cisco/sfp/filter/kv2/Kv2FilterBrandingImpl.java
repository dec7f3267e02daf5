/*
 * Builds the display strings for filter asset cards: date lines with day, month and a today,
 * yesterday or tomorrow word, titles and info taken from tag pairs, and fixed-layout info rows.
 * Date patterns come from string resources through SimpleDateFormatCache using the context. The
 * date methods reuse and change one calendar field, so one instance should not serve concurrent
 * calls.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.model.api.RecordState;
import com.cisco.sfp.filter.model.api.asset.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class Kv2FilterBrandingImpl extends Kv2BrandingImpl implements Kv2FilterBranding
{
	protected final Calendar calendar = new GregorianCalendar();


	public Kv2FilterBrandingImpl(Context context)
	{
		super(context);
	}

	
	@Override
	public String additionalTextsToTitle(String[] additionalTexts)
	{
		// Returns the first text, or null if the array is null or empty.
		return additionalTexts != null && additionalTexts.length > 0 ? additionalTexts[0] : null;
	}


	@Override
	public String additionalTextToMessage(String additionalText)
	{
		return additionalText;
	}

	
	@Override
	public String dateToLine(Date date)
	{
		return dateToLine(date, true);
	}


	@Override
	public String dateToLineUnfocus(Date date)
	{
		return dateToLine(date, false);
	}


	/**
	 * The day is always shown. The month is added when focused, or when the date falls on the
	 * first or last day of its month. The relative word is added only when focused. For example,
	 * an unfocused 15th gives the day only, while an unfocused 31st of a 31-day month gives the
	 * day and the month.
	 */
	private String dateToLine(Date date, boolean focus)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(dateToDay(date));
		calendar.setTime(date);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		if (focus || dayOfMonth == 1 || dayOfMonth == calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
		{
			builder.append('\n').append(dateToMonth(date));
			String when = dateToWhen(date);
			if (focus && when != null)
			{
				builder.append('\n').append(when);
			}
		}
		return builder.toString();
	}
	
	
	private String dateToDay(Date date)
	{
		return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_filter_date_presenter_format).format(date);
	}
	
	
	private String dateToMonth(Date date)
	{
		return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_filter_month_presenter_format).format(date);
	}
	
	
	/**
	 * The calendar moves from the target to now, then back one day, then forward two days, and
	 * each step is compared by day key. Calendar.add handles month and year edges, so a target of
	 * the last day of February matches yesterday when now is the first of March.
	 */
	private String dateToWhen(Date date)
	{
		String when;
		calendar.setTime(date);
		int[] target = dayKey(calendar);
		calendar.setTime(new Date());
		int[] today = dayKey(calendar);
		
		if (Arrays.equals(target, today))
		{
			when = context.getString(R.string.template_today);
		}
		else
		{
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			int[] yesterday = dayKey(calendar);
			
			if (Arrays.equals(target, yesterday))
			{
				when = context.getString(R.string.template_yesterday);
			}
			else
			{
				calendar.add(Calendar.DAY_OF_YEAR, 2);
				int[] tomorrow = dayKey(calendar);
				
				when = Arrays.equals(target, tomorrow)
						? context.getString(R.string.template_tomorrow)
						: null;
			}
		}
		return when;
	}
	
	
	/**
	 * Era, year and day-of-year together name one calendar day regardless of the time of day.
	 */
	private int[] dayKey(Calendar cal)
	{
		return new int[]
				{
					cal.get(Calendar.ERA),
					cal.get(Calendar.YEAR),
					cal.get(Calendar.DAY_OF_YEAR)
				};
	}


	@Override
	public Boolean selectedToSelected(Boolean selected)
	{ //Simply return the original value.
		
		return selected;
	}

	
	@Override
	public String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title)
	{ //Simply return the original value; just discard the other parameters.

		return title;
	}
	

	@Override
	public String[] textsToInfo(Iterable<Pair> tags)
	{
		// Tag values are collected in iteration order; textsToTitle below takes the keys instead.
		List<String> list = new ArrayList<>();
		
		for (Pair tag : tags)
		{
			list.add(tag.getValue());
		}
		
		return list.toArray(new String[list.size()]);
	}

	
	@Override
	public String[] textsToTitle(Iterable<Pair> tags)
	{
		List<String> list = new ArrayList<>();
		
		for (Pair tag : tags)
		{
			list.add(tag.getKey());
		}
		
		return list.toArray(new String[list.size()]);
	}
	
	
	@Override
	public String[] textsToTitle(String[] texts)
	{
		return texts;
	}

	
	@Override
	public String[][] expirationDateToInfo(Date expirationDate)
	{
		// With no date there are no info rows; otherwise there is one row whose third slot holds
		// the formatted date.
		return expirationDate == null
				? null
				: new String[][]{{null, null, expirationDate == null ? "" : SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_expiration_date_to_info).format(expirationDate), "on air"}};
	}

	@Override
	public String[][] genreAndExpirationDateToInfo(String genre, Date expirationDate)
	{
		return new String[][]{
				{null, null,  genre}, 
				{null, null, expirationDate == null ? "" : SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_expiration_date_to_info).format(expirationDate),  null}
		};
	}

	@Override
	public String[][] genreAndPriceAndDurationToInfo(String genre, String priceFormatted, int duration)
	{
		// Duration is divided by 1000 and then by 60, which truncates milliseconds to whole
		// minutes; for example, 5,400,000 gives 90, and a null genre becomes an empty string.
		return new String[][]{{"\ue017", "\ue01a", (genre == null ? "" : genre) + " " + priceFormatted + " " + (duration / 1000 / 60) }};
	}

	@Override
	public String[][] recordedDateAndLockedAndRecordStateToInfo(Date recordedDate, Boolean locked, RecordState recordState)
	{
		return new String[][]
		{
			{RecordState.successful.equals(recordState) ? "\ue017" : null, Boolean.TRUE.equals(locked) ? "\ue01a" : null, "recorded", "not on air"}
		};
	}

	@Override
	public String[][] startAndDurationAndLockedAndRecordingToInfo(Date start, int duration, Boolean locked, Boolean recording)
	{
		return new String[][]{{"\ue017", Boolean.TRUE.equals(locked) ? "\ue01a" : null, "recording", "on air"}};
	}

	@Override
	public String[][] startAndDurationAndLockedAndScheduledToInfo(Date start, int duration, Boolean locked, Boolean scheduled)
	{
		return null;
	}
}
