/*
 * Adapts a plain grid Model into the Kv2 UX model. Each channel item is wrapped through the base
 * list wrapper's wrapImpl hook into an item wrapper that also wraps its overview, preview and
 * catchup lists, all sharing one branding. Alongside the channels it owns fixed header data: three
 * section titles, one catchup label, three preview labels and 48 half-hour overview slots, built
 * from the delegate's labels with resource-string fallbacks. The header lists are created once and
 * reused, and notifyChanged clears and rebuilds them before notifying each one, so anyone holding
 * the category or title objects sees the new content.
 */
package com.cisco.sfp.grid.kv2;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2CategoryItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CatchupCategoryAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CatchupCategoryAssetListImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CategoryItemImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2OverviewCategoryAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2OverviewCategoryAssetListImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2PreviewCategoryAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2PreviewCategoryAssetListImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2TitleAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2TitleItemImpl;
import com.cisco.sfp.grid.kv2.wrapper.Kv2CatchupAssetWrapper;
import com.cisco.sfp.grid.kv2.wrapper.Kv2OverviewAssetWrapper;
import com.cisco.sfp.grid.kv2.wrapper.Kv2PreviewAssetWrapper;
import com.cisco.sfp.grid.model.api.AssetType;
import com.cisco.sfp.grid.model.api.CatchupAsset;
import com.cisco.sfp.grid.model.api.CatchupAssetList;
import com.cisco.sfp.grid.model.api.Item;
import com.cisco.sfp.grid.model.api.Model;
import com.cisco.sfp.grid.model.api.OverviewAsset;
import com.cisco.sfp.grid.model.api.OverviewAssetList;
import com.cisco.sfp.grid.model.api.PreviewAsset;
import com.cisco.sfp.grid.model.api.PreviewAssetList;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Kv2UxModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv2ServiceItem, Model> implements Kv2UxModel
{
	/**
	 * Reused by every header rebuild to round the start time, and touched only in refreshHeader.
	 */
	private final GregorianCalendar calendar = new GregorianCalendar();
	/**
	 * Returned as-is by getCategories; its three lists are wired once in the constructor, so the
	 * same list instances must be refilled rather than replaced.
	 */
	private final Kv2CategoryItemImpl categories = new Kv2CategoryItemImpl();
	private final Kv2TitleItemImpl titles = new Kv2TitleItemImpl();
	private final Kv2GridBranding branding;
	private final Kv2CatchupCategoryAssetListImpl catchupCategoryAssetList;
	private final Kv2PreviewCategoryAssetListImpl previewCategoryAssetList;
	private final Kv2OverviewCategoryAssetListImpl overviewCategoryAssetList;

	/**
	 * The category lists are wired before the first refreshHeader, so the header is complete
	 * before the wrapper is handed out; the lists were just created here, so nothing is cleared
	 * first.
	 */
	public Kv2UxModelWrapper(final Kv2GridBranding branding, final Model model)
	{
		super(model);
		this.branding = branding;
		catchupCategoryAssetList = new Kv2CatchupCategoryAssetListImpl();
		previewCategoryAssetList = new Kv2PreviewCategoryAssetListImpl();
		overviewCategoryAssetList = new Kv2OverviewCategoryAssetListImpl();
		categories.setCatchup(catchupCategoryAssetList);
		categories.setPreview(previewCategoryAssetList);
		categories.setOverview(overviewCategoryAssetList);
		refreshHeader();
	}

	@Override
	public void notifyChanged()
	{
		// Base notification runs first, then the header is rebuilt, and only then are the header
		// lists notified, so their listeners see filled contents.
		super.notifyChanged();
		// Without clearing, each rebuild would append another copy of every title, label and slot.
		clearHeader();
		refreshHeader();
		titles.notifyChanged();
		catchupCategoryAssetList.notifyChanged();
		previewCategoryAssetList.notifyChanged();
		overviewCategoryAssetList.notifyChanged();
	}

	private void clearHeader()
	{
		titles.assets.clear();
		catchupCategoryAssetList.assets.clear();
		previewCategoryAssetList.assets.clear();
		overviewCategoryAssetList.assets.clear();
	}

	/**
	 * Entries are added in a fixed order, so position carries meaning: titles are before, today
	 * and timeline, and preview labels are on-air, next and tonight. Each entry takes the
	 * delegate's label, or the default resource string when that label is null.
	 */
	private void refreshHeader()
	{
		titles.assets.add(new TitleAsset(delegate.getBeforeSectionLabel(), R.string.k_defaultBeforeSectionLabel));
		titles.assets.add(new TitleAsset(delegate.getTodaySectionLabel(), R.string.k_defaultTodaySectionLabel));
		// The third title takes the delegate's tonight label and falls back to the grid timeline
		// section default only when that label is null.
		titles.assets.add(new TitleAsset(delegate.getTonightLabel(), R.string.k_defaultGridTimelineSectionLabel));
		catchupCategoryAssetList.assets.add(new CatchupCategoryAsset(delegate
			.getBeforeLabel(), R.string.k_defaultBeforeLabel));
		previewCategoryAssetList.assets.add(new PreviewCategoryAsset(delegate.getOnAirLabel(), R.string.k_defaultOnAirLabel));
		previewCategoryAssetList.assets.add(new PreviewCategoryAsset(delegate.getNextLabel(), R.string.k_defaultNextLabel));
		previewCategoryAssetList.assets.add(new PreviewCategoryAsset(delegate
			.getTonightLabel(), R.string.k_defaultTonightLabel));
		// A null start leaves the overview slot list empty, while titles and labels are still
		// filled.
		final Date start = delegate.getStart();
		if (start != null)
		{
			// Round down to the half hour, then build 48 half-hour slots
			calendar.setTime(start);
			// Seconds and milliseconds are zeroed too; for example 14:47:12.345 becomes
			// 14:30:00.000 and 14:12:05 becomes 14:00:00.000.
			final int m = calendar.get(Calendar.MINUTE);
			calendar.set(Calendar.MINUTE, m < 30 ? 0 : 30);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			long startTime = calendar.getTimeInMillis();
			// 48 steps of 1,800,000 ms span 24 hours; starting at 14:30, the last slot starts at
			// 14:00 the next day.
			for (int i = 0; i < 48; i++)
			{
				overviewCategoryAssetList.assets.add(new OverviewCategoryAsset(new Date(startTime)));
				// This step matches the fixed duration set in OverviewCategoryAsset.
				startTime += 30 * 60 * 1000;
			}
		}
	}

	@Override
	protected Kv2ServiceItem wrapImpl(final int index, final Item arg)
	{
		return new Kv2UxItemWrapper(branding, arg);
	}

	@Override
	public Kv2CategoryItem getCategories()
	{
		return categories;
	}

	@Override
	public Date getStart()
	{
		return delegate.getStart();
	}

	@Override
	public Kv2TitleItem getTitles()
	{
		return titles;
	}

	/**
	 * Each overview slot label is its start formatted with the date pattern from the resource
	 * string, resolved through the branding's context via the shared format cache; its duration is
	 * fixed at 30 minutes.
	 */
	class OverviewCategoryAsset extends Kv2OverviewCategoryAssetImpl
	{
		OverviewCategoryAsset(final Date start)
		{
			category = SimpleDateFormatCache.INSTANCE
				.get(branding.getContext(), R.string.k_overview_category_dateformat)
				.format(start);
			this.start = start;
			duration = 30 * 60 * 1000;
		}
	}

	/**
	 * Keeps the given label, or loads the resource string when the label is null; an empty label
	 * is kept unchanged.
	 */
	class PreviewCategoryAsset extends Kv2PreviewCategoryAssetImpl
	{
		PreviewCategoryAsset(final String category, final int resId)
		{
			this.category = category == null ? branding.getContext().getString(resId) : category;
		}
	}

	/**
	 * Applies the same null-only fallback as the preview category labels.
	 */
	class CatchupCategoryAsset extends Kv2CatchupCategoryAssetImpl
	{
		CatchupCategoryAsset(final String category, final int resId)
		{
			this.category = category == null ? branding.getContext().getString(resId) : category;
		}
	}

	/**
	 * Applies the same null-only fallback and stores the result as the title line.
	 */
	class TitleAsset extends Kv2TitleAssetImpl
	{
		TitleAsset(final String title, final int resId)
		{
			line = title == null ? branding.getContext().getString(resId) : title;
		}
	}

	/**
	 * Wraps each overview asset of one channel through Kv2OverviewAssetWrapper.build with the
	 * shared branding.
	 */
	static class Kv2OverviewAssetListWrapper
		extends TemplateList.TemplateListWrapperCache<OverviewAsset, Kv2OverviewAsset, OverviewAssetList>
		implements Kv2OverviewAssetList
	{
		private final Kv2GridBranding branding;

		public Kv2OverviewAssetListWrapper(final Kv2GridBranding branding, final OverviewAssetList delegate)
		{
			super(delegate);
			this.branding = branding;
		}

		@Override
		protected Kv2OverviewAsset wrapImpl(final int index, final OverviewAsset arg)
		{
			return Kv2OverviewAssetWrapper.build(branding, arg);
		}

	}

	/**
	 * Wraps each preview asset of one channel through Kv2PreviewAssetWrapper.build with the shared
	 * branding.
	 */
	static class Kv2PreviewAssetListWrapper
		extends TemplateList.TemplateListWrapperCache<PreviewAsset, Kv2PreviewAsset, PreviewAssetList>
		implements Kv2PreviewAssetList
	{
		private final Kv2GridBranding branding;

		public Kv2PreviewAssetListWrapper(final Kv2GridBranding branding, final PreviewAssetList delegate)
		{
			super(delegate);
			this.branding = branding;
		}

		@Override
		protected Kv2PreviewAsset wrapImpl(final int index, final PreviewAsset arg)
		{
			return Kv2PreviewAssetWrapper.build(branding, arg);
		}

	}

	/**
	 * Wraps each catchup asset of one channel through Kv2CatchupAssetWrapper.build with the shared
	 * branding.
	 */
	static class Kv2CatchupAssetListWrapper
		extends TemplateList.TemplateListWrapperCache<CatchupAsset, Kv2CatchupAsset, CatchupAssetList>
		implements Kv2CatchupAssetList
	{
		private final Kv2GridBranding branding;

		public Kv2CatchupAssetListWrapper(final Kv2GridBranding branding, final CatchupAssetList catchup)
		{
			super(catchup);
			this.branding = branding;
		}

		@Override
		protected Kv2CatchupAsset wrapImpl(final int index, final CatchupAsset arg)
		{
			return Kv2CatchupAssetWrapper.build(branding, arg);
		}

	}

	/**
	 * Per-channel wrapper; its three list wrappers are built once from the element's lists at
	 * construction, so the getters return the same objects and do not follow later replacement of
	 * those list objects on the element.
	 */
	static class Kv2UxItemWrapper extends AbstractWrapper<Kv2GridBranding, Item> implements Kv2ServiceItem
	{
		private final Kv2OverviewAssetList overviewAssetList;
		private final Kv2PreviewAssetList previewAssetList;
		private final Kv2CatchupAssetList catchupAssetList;

		public Kv2UxItemWrapper(final Kv2GridBranding branding, final Item element)
		{
			super(branding, element);
			overviewAssetList = new Kv2OverviewAssetListWrapper(branding, element.getOverviewAssets());
			previewAssetList = new Kv2PreviewAssetListWrapper(branding, element.getPreviewAssets());
			catchupAssetList = new Kv2CatchupAssetListWrapper(branding, element.getCatchupAssets());
		}

		@Override
		public Kv2CatchupAssetList getCatchup()
		{
			return catchupAssetList;
		}

		@Override
		public String getChannel()
		{
			// The channel text is composed by the branding from the element's name and logos.
			return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
		}

		@Override
		public Kv2AssetType getDefaultAssetList()
		{
			// Maps the grid enum to the Kv2 enum by matching constant; a null input, or any
			// constant other than the three handled, gives null.
			final AssetType e = element.getDefaultAssetList();
			if (e != null)
				switch (e)
				{
					case Catchup:
						return Kv2AssetType.Catchup;
					case Preview:
						return Kv2AssetType.Preview;
					case Overview:
						return Kv2AssetType.Overview;
				}
			return null;
		}

		@Override
		public String getLogo()
		{
			return branding.channelLogosToLogoContainer(element.getChannelLogos());
		}

		@Override
		public String[][] getNumber()
		{
			// Returns one row of two cells: the channel number as text, and a fixed symbol string
			// for even numbers or null for odd ones; for example 12 gives {"12", symbol} and 7
			// gives {"7", null}.
			return new String[][] { { Integer.toString(element.getChannelNumber()),
				element.getChannelNumber() % 2 == 0 ? "\uE01C" : null } };
		}

		@Override
		public Kv2OverviewAssetList getOverview()
		{
			return overviewAssetList;
		}

		@Override
		public Kv2PreviewAssetList getPreview()
		{
			return previewAssetList;
		}
	}
}
