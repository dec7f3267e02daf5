/*
 * Adapts a filter Model into the Kv2UxModel shape the Kv2 views read, wrapping each source Item as
 * a Kv2UxItem chosen by its concrete type. The base TemplateListWrapperCache calls wrapImpl with
 * an index and a source element. Most inner wrappers are themselves TemplateListWrapperCaches that
 * wrap their item's assets into Kv2UxAsset through the matching asset wrapper's build method.
 * Every wrapper reads the shared branding to turn source text, channel data and logos into
 * category, channel, logo and title strings.
 */
package com.cisco.sfp.filter.kv2;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.Proxy;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.filter.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.filter.kv2.wrapper.Kv2DateAssetWrapper;
import com.cisco.sfp.filter.kv2.wrapper.Kv2FreeTextAssetWrapper;
import com.cisco.sfp.filter.kv2.wrapper.Kv2LabelAssetWrapper;
import com.cisco.sfp.filter.kv2.wrapper.Kv2SixteenByNineAssetWrapper;
import com.cisco.sfp.filter.kv2.wrapper.Kv2TwoByThreeAssetWrapper;
import com.cisco.sfp.filter.model.api.Model;
import com.cisco.sfp.filter.model.api.asset.DateAsset;
import com.cisco.sfp.filter.model.api.asset.EpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.FreeTextAsset;
import com.cisco.sfp.filter.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.filter.model.api.asset.SixteenByNineAsset;
import com.cisco.sfp.filter.model.api.asset.TextLinkAsset;
import com.cisco.sfp.filter.model.api.asset.TwoByThreeAsset;
import com.cisco.sfp.filter.model.api.item.DaysItem;
import com.cisco.sfp.filter.model.api.item.EpisodesItem;
import com.cisco.sfp.filter.model.api.item.FreeTextsItem;
import com.cisco.sfp.filter.model.api.item.Item;
import com.cisco.sfp.filter.model.api.item.LabelsItem;
import com.cisco.sfp.filter.model.api.item.SelectableLabelsItem;
import com.cisco.sfp.filter.model.api.item.SixteenByNineItem;
import com.cisco.sfp.filter.model.api.item.TitleItem;
import com.cisco.sfp.filter.model.api.item.TwoByThreeItem;

import java.util.Set;

public class Kv2FilterUxModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv2UxItem, Model> implements Kv2UxModel
{
	/**
	 * Shared by all inner wrappers; they are non-static inner classes, so they read it directly.
	 */
	private final Kv2FilterBranding branding;

	public Kv2FilterUxModelWrapper(Kv2FilterBranding branding, Model model) {
		super(model);
		this.branding = branding;
	}

	/**
	 * Checks run in order and the first match wins. An item of none of these types, including null
	 * since instanceof is false for null, throws IllegalArgumentException with the item's string
	 * form, e.g. "null".
	 */
	@Override
	protected Kv2UxItem wrapImpl(int i, Item from) 
	{
		Kv2UxItem to;
		if(from instanceof TitleItem) to = new Kv2TitleItemWrapper((TitleItem)from);
		else if(from instanceof LabelsItem) to = new Kv2LabelsItemWrapper((LabelsItem)from);
		else if(from instanceof SelectableLabelsItem) to = new Kv2SelectableLabelsItemWrapper((SelectableLabelsItem)from);
		else if(from instanceof DaysItem) to = new Kv2DaysItemWrapper((DaysItem)from);
		else if(from instanceof EpisodesItem) to = new Kv2EpisodesItemWrapper((EpisodesItem)from);
		else if(from instanceof TwoByThreeItem) to = new Kv2TwoByThreeItemWrapper((TwoByThreeItem)from);
		else if(from instanceof SixteenByNineItem) to = new Kv2SixteenByNineItemWrapper((SixteenByNineItem)from);
		else if(from instanceof FreeTextsItem) to = new Kv2FreeTextItemWrapper((FreeTextsItem)from);
		else throw new IllegalArgumentException(""+from);
		return to;
	}

	/**
	 * Wraps a TitleItem as an item with exactly one asset: a label that forwards actions to the
	 * title item and reports null for line, progress bar, selection, message and container.
	 */
	private class Kv2TitleItemWrapper extends Kv2UxItemImpl implements Proxy<TitleItem>
	{
		private final TitleItem delegate;
		protected Kv2TitleItemWrapper(final TitleItem delegate) 
		{
			this.delegate = delegate;
			// category and assets are inherited from Kv2UxItemImpl; the category is computed once
			// here, while the other wrappers recompute it on each getCategory call.
			this.category = branding.textToCategory(delegate.getText());
			
			// Action lookups go straight to the title item, so the label responds to the same
			// inputs the TitleItem defines.
			this.assets.add(new Kv2LabelAsset() {

				@Override public Action getAction(ActionInput input) {
					return delegate.getAction(input);
				}
				@Override public Set<ActionInput> getActions() {
					return delegate.getActions();
				}
				@Override public String getLine() {
					return null;
				}
				@Override public TimeShiftProgress getProgressBar() {
					return null;
				}
 				// Boxed Boolean, so null here means no selection state rather than false.
 				@Override public Boolean isSelected() {
					return null;
				}
				@Override public String getMessage()
				{
					return null;
				}
				@Override
				public String getAssetContainer() {
					return null;
				}});
		}
		@Override public TitleItem getSource() {return delegate;}
	}
	/**
	 * Plain label row: its assets are the item's TextLinkAssets wrapped by Kv2LabelAssetWrapper,
	 * and it has no channel, logo or title.
	 */
	private class Kv2LabelsItemWrapper extends TemplateList.TemplateListWrapperCache<TextLinkAsset, Kv2UxAsset, LabelsItem> implements Kv2UxItem
	{
		public Kv2LabelsItemWrapper(LabelsItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			// delegate is the wrapped item held by the base class; the category is derived again
			// from its text on every call.
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, TextLinkAsset from) {
			return Kv2LabelAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			return null;
		}
		@Override
		public String getLogo() {
			return null;
		}
		@Override
		public String getTitle() {
			return null;
		}
	}
	/**
	 * Same shape as the labels wrapper, but over SelectableLabelAssets; both go through
	 * Kv2LabelAssetWrapper.build.
	 */
	private class Kv2SelectableLabelsItemWrapper extends TemplateList.TemplateListWrapperCache<SelectableLabelAsset, Kv2UxAsset, SelectableLabelsItem> implements Kv2UxItem
	{
		public Kv2SelectableLabelsItemWrapper(SelectableLabelsItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, SelectableLabelAsset from) {
			return Kv2LabelAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			return null;
		}
		@Override
		public String getLogo() {
			return null;
		}
		@Override
		public String getTitle() {
			return null;
		}
	}
	/**
	 * Day row whose DateAssets are wrapped by Kv2DateAssetWrapper; its channel, logo and title are
	 * null.
	 */
	private class Kv2DaysItemWrapper extends TemplateList.TemplateListWrapperCache<DateAsset, Kv2UxAsset, DaysItem> implements Kv2UxItem
	{
		public Kv2DaysItemWrapper(DaysItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, DateAsset from) {
			return Kv2DateAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			return null;
		}
		@Override
		public String getLogo() {
			return null;
		}
		@Override
		public String getTitle() {
			return null;
		}
	}
	/**
	 * Episode row: the only wrapper here that returns a channel, logo and title. All three are
	 * derived through branding from the item's channel name, channel logos and additional texts.
	 */
	private class Kv2EpisodesItemWrapper extends TemplateList.TemplateListWrapperCache<EpisodeAsset, Kv2UxAsset, EpisodesItem> implements Kv2UxItem
	{
		public Kv2EpisodesItemWrapper(EpisodesItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, final EpisodeAsset from) {
			// Episodes reuse the sixteen-by-nine asset wrapper rather than one of their own.
			return Kv2SixteenByNineAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			// The channel string uses both the channel name and the logos; getLogo below uses only
			// the logos.
			return branding.channelNameAndChannelLogosToChannel(
					delegate.getChannelName(), delegate.getChannelLogos());
		}
		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(delegate.getChannelLogos());
		}
		@Override
		public String getTitle() {
			return branding.additionalTextsToTitle(delegate.getAdditionalTexts());
		}
	}
	/**
	 * Poster-shaped row over TwoByThreeAssets, with no channel, logo or title.
	 */
	private class Kv2TwoByThreeItemWrapper extends TemplateList.TemplateListWrapperCache<TwoByThreeAsset, Kv2UxAsset, TwoByThreeItem> implements Kv2UxItem
	{
		public Kv2TwoByThreeItemWrapper(TwoByThreeItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, TwoByThreeAsset from) {
			return Kv2TwoByThreeAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			return null;
		}
		@Override
		public String getLogo() {
			return null;
		}
		@Override
		public String getTitle() {
			return null;
		}
	}
	/**
	 * Wide-image row; it shares Kv2SixteenByNineAssetWrapper.build with the episodes wrapper.
	 */
	private class Kv2SixteenByNineItemWrapper extends TemplateList.TemplateListWrapperCache<SixteenByNineAsset, Kv2UxAsset, SixteenByNineItem> implements Kv2UxItem
	{
		public Kv2SixteenByNineItemWrapper(SixteenByNineItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, SixteenByNineAsset from) {
			return Kv2SixteenByNineAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			return null;
		}
		@Override
		public String getLogo() {
			return null;
		}
		@Override
		public String getTitle() {
			return null;
		}
	}
	/**
	 * Free-text row; each FreeTextAsset goes through Kv2FreeTextAssetWrapper.build.
	 */
	private class Kv2FreeTextItemWrapper extends TemplateList.TemplateListWrapperCache<FreeTextAsset, Kv2UxAsset, FreeTextsItem> implements Kv2UxItem
	{
		public Kv2FreeTextItemWrapper(FreeTextsItem item) {
			super(item);
		}
		@Override
		public String getCategory() {
			return branding.textToCategory(delegate.getText());
		}
		@Override
		protected Kv2UxAsset wrapImpl(int i, FreeTextAsset from) {
			return Kv2FreeTextAssetWrapper.build(branding, from);
		}
		@Override
		public String getChannel() {
			return null;
		}
		@Override
		public String getLogo() {
			return null;
		}
		@Override
		public String getTitle() {
			return null;
		}
	}
}
