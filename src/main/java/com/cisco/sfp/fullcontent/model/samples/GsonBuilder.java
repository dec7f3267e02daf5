/*
 * Configures the Gson builder inherited from the common sample GsonBuilder, so that JSON for the
 * full-content model can be bound to concrete classes. Each API interface gets a codec. A
 * SimpleCodec is given one implementation class, while a CodecSelector is given the key name
 * "type" and a table that maps string values to several implementation classes. Model, MixedAsset,
 * SixteenByNineAsset and TwoByThreeAsset are registered through selectors, and every other
 * interface here through a single class. The class stays abstract because building navigation
 * actions is left to subclasses.
 */
package com.cisco.sfp.fullcontent.model.samples;

import com.cisco.sfp.common.model.samples.CodecSelector;
import com.cisco.sfp.common.model.samples.CodecSelector.Mapping;
import com.cisco.sfp.common.model.samples.SimpleCodec;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.fullcontent.model.api.MixedModel;
import com.cisco.sfp.fullcontent.model.api.Model;
import com.cisco.sfp.fullcontent.model.api.SixteenByNineModel;
import com.cisco.sfp.fullcontent.model.api.TwoByThreeModel;
import com.cisco.sfp.fullcontent.model.api.asset.ApplicationAsset;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.CrumbtrailAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.FutureAsset;
import com.cisco.sfp.fullcontent.model.api.asset.FutureAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.LinearAsset;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAsset;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.MixedAsset;
import com.cisco.sfp.fullcontent.model.api.asset.RecordAsset;
import com.cisco.sfp.fullcontent.model.api.asset.RecordAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.SixteenByNineAsset;
import com.cisco.sfp.fullcontent.model.api.asset.TwoByThreeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.VodAsset;
import com.cisco.sfp.fullcontent.model.api.item.Item;
import com.cisco.sfp.fullcontent.model.api.item.MixedItem;
import com.cisco.sfp.fullcontent.model.api.item.SixteenByNineSelectableItem;
import com.cisco.sfp.fullcontent.model.api.item.TwoByThreeSelectableItem;
import com.cisco.sfp.fullcontent.model.impl.MixedModelImpl;
import com.cisco.sfp.fullcontent.model.impl.SixteenByNineModelImpl;
import com.cisco.sfp.fullcontent.model.impl.TwoByThreeModelImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.ApplicationAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.AssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.CrumbtrailAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.EntitledVodAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.EntitledVodEpisodeAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.EpisodeAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.FutureAssetEpisodeImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.FutureAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.LinearAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.LiveAssetEpisodeImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.LiveAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.RecordAssetEpisodeImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.RecordAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.UnEntitledVodAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.UnEntitledVodEpisodeAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.asset.VodAssetImpl;
import com.cisco.sfp.fullcontent.model.impl.item.ItemImpl;
import com.cisco.sfp.fullcontent.model.impl.item.MixedItemImpl;
import com.cisco.sfp.fullcontent.model.impl.item.SixteenByNineSelectableItemImpl;
import com.cisco.sfp.fullcontent.model.impl.item.TwoByThreeSelectableItemImpl;

public abstract class GsonBuilder extends com.cisco.sfp.common.model.samples.GsonBuilder {

    /**
     * Java runs the superclass constructor before this body, so the inherited builder already
     * exists when these registrations run. Every registration below happens unconditionally, once
     * per instance, during construction.
     */
    public GsonBuilder() {

        // Each SimpleCodec binds its interface to exactly the class passed in; for example,
        // EpisodeAsset is bound to EpisodeAssetImpl.
        builder.registerTypeAdapter(Asset.class, new SimpleCodec(AssetImpl.class));
        builder.registerTypeAdapter(EpisodeAsset.class, new SimpleCodec(EpisodeAssetImpl.class));
        // Item is bound to the generic ItemImpl itself. The three item sub-interfaces registered
        // below each map to a subclass that only fixes ItemImpl's asset type parameter.
        builder.registerTypeAdapter(Item.class, new SimpleCodec(ItemImpl.class));
        builder.registerTypeAdapter(Item.class, new SimpleCodec(ItemImpl.class));
        builder.registerTypeAdapter(Item.class, new SimpleCodec(ItemImpl.class));
        builder.registerTypeAdapter(Item.class, new SimpleCodec(ItemImpl.class));
        builder.registerTypeAdapter(LinearAsset.class, new SimpleCodec(LinearAssetImpl.class));
        // MixedItem, SixteenByNineSelectableItem and TwoByThreeSelectableItem map to
        // MixedItemImpl, SixteenByNineSelectableItemImpl and TwoByThreeSelectableItemImpl, whose
        // asset types are MixedAsset, SixteenByNineAsset and TwoByThreeAsset.
        builder.registerTypeAdapter(MixedItem.class, new SimpleCodec(MixedItemImpl.class));
        builder.registerTypeAdapter(SixteenByNineSelectableItem.class,
                new SimpleCodec(SixteenByNineSelectableItemImpl.class));
        builder.registerTypeAdapter(TwoByThreeSelectableItem.class,
                new SimpleCodec(TwoByThreeSelectableItemImpl.class));
        // From here on, each concrete asset interface (VOD, application, crumbtrail, entitled,
        // future, live, record, unentitled) is bound one-to-one to its Impl class. This covers
        // payloads that are declared with the exact interface rather than a selector interface.
        builder.registerTypeAdapter(VodAsset.class, new SimpleCodec(VodAssetImpl.class));
        builder.registerTypeAdapter(ApplicationAsset.class, new SimpleCodec(ApplicationAssetImpl.class));
        builder.registerTypeAdapter(CrumbtrailAsset.class, new SimpleCodec(CrumbtrailAssetImpl.class));
        builder.registerTypeAdapter(EntitledVodAsset.class, new SimpleCodec(EntitledVodAssetImpl.class));
        builder.registerTypeAdapter(EntitledVodEpisodeAsset.class, new SimpleCodec(EntitledVodEpisodeAssetImpl.class));
        builder.registerTypeAdapter(FutureAsset.class, new SimpleCodec(FutureAssetImpl.class));
        builder.registerTypeAdapter(FutureAssetEpisode.class, new SimpleCodec(FutureAssetEpisodeImpl.class));
        builder.registerTypeAdapter(LiveAsset.class, new SimpleCodec(LiveAssetImpl.class));
        builder.registerTypeAdapter(LiveAssetEpisode.class, new SimpleCodec(LiveAssetEpisodeImpl.class));
        // The three model implementations are also registered directly here, besides being
        // reachable through the Model selector further down.
        builder.registerTypeAdapter(MixedModel.class, new SimpleCodec(MixedModelImpl.class));
        builder.registerTypeAdapter(RecordAsset.class, new SimpleCodec(RecordAssetImpl.class));
        builder.registerTypeAdapter(RecordAssetEpisode.class, new SimpleCodec(RecordAssetEpisodeImpl.class));
        builder.registerTypeAdapter(SixteenByNineModel.class, new SimpleCodec(SixteenByNineModelImpl.class));
        builder.registerTypeAdapter(TwoByThreeModel.class, new SimpleCodec(TwoByThreeModelImpl.class));
        builder.registerTypeAdapter(UnEntitledVodAsset.class, new SimpleCodec(UnEntitledVodAssetImpl.class));
        builder.registerTypeAdapter(UnEntitledVodEpisodeAsset.class,
                new SimpleCodec(UnEntitledVodEpisodeAssetImpl.class));
        // MixedAsset uses a selector with eleven "type" values covering application, entitled VOD,
        // future, live, record and unentitled VOD, each in a plain and an episode form. For
        // example, "liveEpisode" maps to LiveAssetEpisodeImpl. Note that the unentitled keys are
        // spelled "unentitledVod" and "unentitledVodEpisode", even though the classes use
        // UnEntitled.
        builder.registerTypeAdapter(MixedAsset.class, new CodecSelector("type", new Mapping[]{new Mapping("application",
                ApplicationAssetImpl.class), new Mapping("entitledVod",
                EntitledVodAssetImpl.class), new Mapping("entitledVodEpisode",
                EntitledVodEpisodeAssetImpl.class), new Mapping("future",
                FutureAssetImpl.class), new Mapping("futureEpisode",
                FutureAssetEpisodeImpl.class), new Mapping("live", LiveAssetImpl.class),
                new Mapping("liveEpisode", LiveAssetEpisodeImpl.class), new Mapping("record",
                RecordAssetImpl.class), new Mapping("recordEpisode",
                RecordAssetEpisodeImpl.class), new Mapping("unentitledVod",
                UnEntitledVodAssetImpl.class), new Mapping("unentitledVodEpisode",
                UnEntitledVodEpisodeAssetImpl.class)}));
        // Model is chosen from three template names. "FullContentTemplate/16_9" maps to
        // SixteenByNineModelImpl, "FullContentTemplate/2_3" to TwoByThreeModelImpl and
        // "FullContentTemplate/Mixed" to MixedModelImpl; no other value appears in this table.
        builder.registerTypeAdapter(Model.class,
                        new CodecSelector("type", new Mapping[]{new Mapping("FullContentTemplate/16_9",
                                        SixteenByNineModelImpl.class),
                                new Mapping("FullContentTemplate/2_3",
                                        TwoByThreeModelImpl.class),
                                new Mapping("FullContentTemplate/Mixed",
                                        MixedModelImpl.class)}));
        // SixteenByNineAsset uses the MixedAsset table minus its two unentitled entries, which
        // leaves nine values. An "unentitledVod" or "unentitledVodEpisode" type therefore has no
        // entry in this table.
        builder.registerTypeAdapter(SixteenByNineAsset.class, new CodecSelector("type", new Mapping[]{new Mapping("application",
                ApplicationAssetImpl.class), new Mapping("entitledVod",
                EntitledVodAssetImpl.class), new Mapping("entitledVodEpisode",
                EntitledVodEpisodeAssetImpl.class), new Mapping("future",
                FutureAssetImpl.class), new Mapping("futureEpisode",
                FutureAssetEpisodeImpl.class), new Mapping("live", LiveAssetImpl.class),
                new Mapping("liveEpisode", LiveAssetEpisodeImpl.class),
                new Mapping("record", RecordAssetImpl.class),
                new Mapping("recordEpisode", RecordAssetEpisodeImpl.class)}));
        // TwoByThreeAsset lists only four VOD values: "entitledVod", "entitledVodEpisode",
        // "unentitledVod" and "unentitledVodEpisode". Application, future, live and record types
        // have no entry in this table.
        builder.registerTypeAdapter(TwoByThreeAsset.class, new CodecSelector("type", new Mapping[]{new Mapping("entitledVod",
                EntitledVodAssetImpl.class), new Mapping("entitledVodEpisode",
                EntitledVodEpisodeAssetImpl.class), new Mapping("unentitledVod",
                UnEntitledVodAssetImpl.class), new Mapping("unentitledVodEpisode",
                UnEntitledVodEpisodeAssetImpl.class)}));
    }

    /**
     * Redeclared abstract, so every concrete subclass must build an Action from a URL fragment and
     * a query string; that is the reason this builder class cannot be instantiated directly.
     */
    @Override
    protected abstract Action createAction(String urlfragment, String queryString);

}
