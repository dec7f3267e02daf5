/*
 * Registers codecs on an inherited builder so that each interface of the filter model, its assets
 * and its items resolves to a concrete implementation class. There are two kinds of registration.
 * A SimpleCodec binds one interface to exactly one implementation. A CodecSelector binds a broader
 * interface to a table of tag strings, each paired with an implementation, under the property name
 * "type". All registrations run in the constructor, after the parent constructor has finished.
 * Concrete subclasses decide how navigation Action objects are built, through createAction.
 */
package com.cisco.sfp.filter.model.samples;

import com.cisco.sfp.common.model.samples.CodecSelector;
import com.cisco.sfp.common.model.samples.CodecSelector.Mapping;
import com.cisco.sfp.common.model.samples.SimpleCodec;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.filter.model.api.Model;
import com.cisco.sfp.filter.model.api.asset.Asset;
import com.cisco.sfp.filter.model.api.asset.ContentAsset;
import com.cisco.sfp.filter.model.api.asset.DateAsset;
import com.cisco.sfp.filter.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.EpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.FreeTextAsset;
import com.cisco.sfp.filter.model.api.asset.FutureAsset;
import com.cisco.sfp.filter.model.api.asset.FutureEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.LinearAsset;
import com.cisco.sfp.filter.model.api.asset.LiveAsset;
import com.cisco.sfp.filter.model.api.asset.LiveEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.OneColumnTextAsset;
import com.cisco.sfp.filter.model.api.asset.Pair;
import com.cisco.sfp.filter.model.api.asset.RecordAsset;
import com.cisco.sfp.filter.model.api.asset.RecordEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.filter.model.api.asset.SixteenByNineAsset;
import com.cisco.sfp.filter.model.api.asset.TextLinkAsset;
import com.cisco.sfp.filter.model.api.asset.TwoByThreeAsset;
import com.cisco.sfp.filter.model.api.asset.TwoColumnsTextAsset;
import com.cisco.sfp.filter.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.ViasatEntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.VodAsset;
import com.cisco.sfp.filter.model.api.item.DaysItem;
import com.cisco.sfp.filter.model.api.item.EpisodesItem;
import com.cisco.sfp.filter.model.api.item.FreeTextsItem;
import com.cisco.sfp.filter.model.api.item.Item;
import com.cisco.sfp.filter.model.api.item.LabelsItem;
import com.cisco.sfp.filter.model.api.item.SelectableLabelsItem;
import com.cisco.sfp.filter.model.api.item.SixteenByNineItem;
import com.cisco.sfp.filter.model.api.item.TitleItem;
import com.cisco.sfp.filter.model.api.item.TwoByThreeItem;
import com.cisco.sfp.filter.model.impl.ModelImpl;
import com.cisco.sfp.filter.model.impl.asset.ContentAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.DateAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.EntitledVodAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.EntitledVodEpisodeAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.FutureAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.FutureEpisodeAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.LinearAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.LiveAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.LiveEpisodeAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.OneColumnTextAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.PairImpl;
import com.cisco.sfp.filter.model.impl.asset.RecordAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.RecordEpisodeAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.SelectableLabelAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.TextLinkAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.TwoColumnsTextAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.UnEntitledVodAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.UnEntitledVodEpisodeAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.ViasatEntitledVodAssetImpl;
import com.cisco.sfp.filter.model.impl.asset.VodAssetImpl;
import com.cisco.sfp.filter.model.impl.item.DaysItemImpl;
import com.cisco.sfp.filter.model.impl.item.EpisodesItemImpl;
import com.cisco.sfp.filter.model.impl.item.FreeTextsItemImpl;
import com.cisco.sfp.filter.model.impl.item.LabelsItemImpl;
import com.cisco.sfp.filter.model.impl.item.SelectableLabelsItemImpl;
import com.cisco.sfp.filter.model.impl.item.SixteenByNineItemImpl;
import com.cisco.sfp.filter.model.impl.item.TitleItemImpl;
import com.cisco.sfp.filter.model.impl.item.TwoByThreeItemImpl;

/**
 * The class has the same simple name as its parent, so the parent has to be written with its full
 * package name here. The class stays abstract because it leaves createAction unimplemented.
 */
public abstract class GsonBuilder extends com.cisco.sfp.common.model.samples.GsonBuilder {

	/**
	 * The parent's method is declared abstract again here, so every concrete subclass must say how
	 * an Action is made from an action type string and an action target string.
	 */
	@Override
	protected abstract Action createAction(String actionType, String actionTarget);

	/**
	 * This suppresses the unchecked warnings that the untyped SimpleCodec and CodecSelector
	 * instances below would otherwise raise at each registration.
	 */
	@SuppressWarnings("unchecked")
	public GsonBuilder() {
		// Each one-to-one registration in this block ties an interface to the single Impl class
		// passed to SimpleCodec. Any new interface and implementation pair needs a line like these
		// before the builder can resolve it.
		builder.registerTypeAdapter(ContentAsset.class, new SimpleCodec(ContentAssetImpl.class));
		builder.registerTypeAdapter(LinearAsset.class, new SimpleCodec(LinearAssetImpl.class));
		builder.registerTypeAdapter(Pair.class, new SimpleCodec(PairImpl.class));
		builder.registerTypeAdapter(VodAsset.class, new SimpleCodec(VodAssetImpl.class));
		builder.registerTypeAdapter(DateAsset.class, new SimpleCodec(DateAssetImpl.class));
		builder.registerTypeAdapter(DaysItem.class, new SimpleCodec(DaysItemImpl.class));
		builder.registerTypeAdapter(EntitledVodAsset.class, new SimpleCodec(EntitledVodAssetImpl.class));
		builder.registerTypeAdapter(EntitledVodEpisodeAsset.class, new SimpleCodec(EntitledVodEpisodeAssetImpl.class));
		builder.registerTypeAdapter(EpisodesItem.class, new SimpleCodec(EpisodesItemImpl.class));
		builder.registerTypeAdapter(FreeTextsItem.class, new SimpleCodec(FreeTextsItemImpl.class));
		builder.registerTypeAdapter(FutureAsset.class, new SimpleCodec(FutureAssetImpl.class));
		builder.registerTypeAdapter(FutureEpisodeAsset.class, new SimpleCodec(FutureEpisodeAssetImpl.class));
		builder.registerTypeAdapter(LabelsItem.class, new SimpleCodec(LabelsItemImpl.class));
		builder.registerTypeAdapter(LiveAsset.class, new SimpleCodec(LiveAssetImpl.class));
		builder.registerTypeAdapter(LiveEpisodeAsset.class, new SimpleCodec(LiveEpisodeAssetImpl.class));
		// The top-level Model interface is bound the same way as the assets and items, to
		// ModelImpl.
		builder.registerTypeAdapter(Model.class, new SimpleCodec(ModelImpl.class));
		builder.registerTypeAdapter(OneColumnTextAsset.class, new SimpleCodec(OneColumnTextAssetImpl.class));
		builder.registerTypeAdapter(RecordAsset.class, new SimpleCodec(RecordAssetImpl.class));
		builder.registerTypeAdapter(RecordEpisodeAsset.class, new SimpleCodec(RecordEpisodeAssetImpl.class));
		builder.registerTypeAdapter(SelectableLabelAsset.class, new SimpleCodec(SelectableLabelAssetImpl.class));
		builder.registerTypeAdapter(SelectableLabelsItem.class, new SimpleCodec(SelectableLabelsItemImpl.class));
		builder.registerTypeAdapter(SixteenByNineItem.class, new SimpleCodec(SixteenByNineItemImpl.class));
		builder.registerTypeAdapter(TextLinkAsset.class, new SimpleCodec(TextLinkAssetImpl.class));
		builder.registerTypeAdapter(TitleItem.class, new SimpleCodec(TitleItemImpl.class));
		builder.registerTypeAdapter(TwoByThreeItem.class, new SimpleCodec(TwoByThreeItemImpl.class));
		builder.registerTypeAdapter(TwoColumnsTextAsset.class, new SimpleCodec(TwoColumnsTextAssetImpl.class));
		builder.registerTypeAdapter(UnEntitledVodAsset.class, new SimpleCodec(UnEntitledVodAssetImpl.class));
		builder.registerTypeAdapter(UnEntitledVodEpisodeAsset.class, new SimpleCodec(UnEntitledVodEpisodeAssetImpl.class));
		
		// ViasatEntitledVodAsset gets its own one-to-one registration. Its Impl also appears under
		// the "viasatEntitledVod" tag in the Asset, SixteenByNineAsset and TwoByThreeAsset tables,
		// so all four places must change together if the class is renamed.
		builder.registerTypeAdapter(ViasatEntitledVodAsset.class, new SimpleCodec(ViasatEntitledVodAssetImpl.class));
		
		// The general Asset interface is resolved through a table of sixteen tags. Each concrete
		// asset Impl registered above has exactly one tag, for example "live" to LiveAssetImpl and
		// "recordEpisode" to RecordEpisodeAssetImpl. In every selector table in this constructor,
		// a given tag string is paired with the same class, and that consistency should be kept
		// when tags are added.
		builder.registerTypeAdapter(Asset.class, new CodecSelector("type", new Mapping[] { new Mapping("date", DateAssetImpl.class),
				new Mapping("entitledVod", EntitledVodAssetImpl.class), new Mapping("entitledVodEpisode",
						EntitledVodEpisodeAssetImpl.class), new Mapping("future", FutureAssetImpl.class), new Mapping(
						"futureEpisode", FutureEpisodeAssetImpl.class), new Mapping("live", LiveAssetImpl.class),
				new Mapping("liveEpisode", LiveEpisodeAssetImpl.class), new Mapping("oneColumnText",
						OneColumnTextAssetImpl.class), new Mapping("record", RecordAssetImpl.class), new Mapping(
						"recordEpisode", RecordEpisodeAssetImpl.class), new Mapping("selectableLabel",
						SelectableLabelAssetImpl.class), new Mapping("textLink", TextLinkAssetImpl.class),
				new Mapping("twoColumnsText", TwoColumnsTextAssetImpl.class), new Mapping("unentitledVod",
						UnEntitledVodAssetImpl.class), new Mapping("unentitledVodEpisode",
						UnEntitledVodEpisodeAssetImpl.class), 
						new Mapping("viasatEntitledVod",ViasatEntitledVodAssetImpl.class) }));
		
		
		// EpisodeAsset accepts only the five tags ending in "Episode", using the same strings and
		// classes as the Asset table. Any other tag, such as "live", has no entry here even though
		// it is valid for Asset.
		builder.registerTypeAdapter(EpisodeAsset.class, new CodecSelector("type", new Mapping[] { new Mapping("entitledVodEpisode",
				EntitledVodEpisodeAssetImpl.class), new Mapping("futureEpisode", FutureEpisodeAssetImpl.class),
				new Mapping("liveEpisode", LiveEpisodeAssetImpl.class),
				new Mapping("recordEpisode", RecordEpisodeAssetImpl.class), new Mapping("unentitledVodEpisode",
						UnEntitledVodEpisodeAssetImpl.class) }));
		

		// FreeTextAsset narrows the choice to the two text layouts, "oneColumnText" and
		// "twoColumnsText", which match their Asset table entries.
		builder.registerTypeAdapter(FreeTextAsset.class, new CodecSelector("type", new Mapping[] {
				new Mapping("oneColumnText", OneColumnTextAssetImpl.class), new Mapping("twoColumnsText",
						TwoColumnsTextAssetImpl.class) }));
		// Items use their own set of eight upper-case tags, such as "16_9_LINK" or "TITLE_LINK",
		// which never overlap the camel-case asset tags. Each tag selects one Item Impl registered
		// above: "DAY_LINK" selects DaysItemImpl and "FREE_TEXT" selects FreeTextsItemImpl.
		builder.registerTypeAdapter(Item.class, new CodecSelector("type", new Mapping[] {
				new Mapping("16_9_LINK", SixteenByNineItemImpl.class),
				new Mapping("2_3_LINK", TwoByThreeItemImpl.class),
				new Mapping("DAY_LINK", DaysItemImpl.class), new Mapping("EPISODE_LINK", EpisodesItemImpl.class),
				new Mapping("FREE_TEXT", FreeTextsItemImpl.class), new Mapping("LABEL_LINK", LabelsItemImpl.class),
				new Mapping("SELECTABLE_LABEL", SelectableLabelsItemImpl.class), new Mapping("TITLE_LINK",
						TitleItemImpl.class) }));
		// SixteenByNineAsset takes eleven tags. These are the sixteen Asset tags minus "date",
		// "oneColumnText", "selectableLabel", "textLink" and "twoColumnsText", so linear, record
		// and VOD kinds can be resolved for this interface but text and date kinds cannot.
		builder.registerTypeAdapter(SixteenByNineAsset.class, new CodecSelector("type", new Mapping[] { new Mapping("entitledVod",
				EntitledVodAssetImpl.class), new Mapping("entitledVodEpisode", EntitledVodEpisodeAssetImpl.class),
				new Mapping("future", FutureAssetImpl.class), new Mapping("futureEpisode", FutureEpisodeAssetImpl.class),
				new Mapping("live", LiveAssetImpl.class), new Mapping("liveEpisode", LiveEpisodeAssetImpl.class),
				new Mapping("record", RecordAssetImpl.class),
				new Mapping("recordEpisode", RecordEpisodeAssetImpl.class), new Mapping("unentitledVod",
						UnEntitledVodAssetImpl.class), new Mapping("unentitledVodEpisode",
						UnEntitledVodEpisodeAssetImpl.class), new Mapping("viasatEntitledVod",
						ViasatEntitledVodAssetImpl.class) }));
		
		// TwoByThreeAsset is the narrowest media table. Its five tags are the entitled, unentitled
		// and Viasat VOD kinds with their episode forms. Live, future and record tags, which
		// SixteenByNineAsset accepts, have no entry here.
		builder.registerTypeAdapter(TwoByThreeAsset.class, new CodecSelector("type", new Mapping[] { new Mapping("entitledVod",
				EntitledVodAssetImpl.class), new Mapping("entitledVodEpisode", EntitledVodEpisodeAssetImpl.class),
				new Mapping("unentitledVod", UnEntitledVodAssetImpl.class), new Mapping("unentitledVodEpisode",
						UnEntitledVodEpisodeAssetImpl.class), new Mapping("viasatEntitledVod",
						ViasatEntitledVodAssetImpl.class) }));
	}
}
