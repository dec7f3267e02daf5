/*
 * Adapts a generic action menu model to the Kv2 UX model, converting each item by its runtime type
 * into a Kv2 item wrapper that reads category and assets through the shared branding. getAsset
 * first passes the info-line metadata of the first summary item to the branding, then wraps the
 * model's own asset by its format. Inner wrappers turn selectable-label lists, titles and 16:9
 * rows into Kv2 selectable-label or related 16:9 items. Helper methods build the localized label
 * and value strings for list metadata.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.text.TextUtils;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelItemImpl;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2MessageItemWrapper;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2PinCodeItemWrapper;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2RelatedSixteenByNineAssetWrapper;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2SelectableLabelAssetWrapper;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2SixteenByNineAssetWrapper;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2SummaryItemWrapper;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2TwoByThreeAssetWrapper;
import com.cisco.sfp.actionmenu.model.api.Model;
import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.actionmenu.model.api.asset.SixteenByNineAsset;
import com.cisco.sfp.actionmenu.model.api.asset.SixteenByNineAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.TwoByThreeAsset;
import com.cisco.sfp.actionmenu.model.api.item.Item;
import com.cisco.sfp.actionmenu.model.api.item.MessageItem;
import com.cisco.sfp.actionmenu.model.api.item.PinCodeItem;
import com.cisco.sfp.actionmenu.model.api.item.SelectableLabelsItem;
import com.cisco.sfp.actionmenu.model.api.item.SixteenByNineItem;
import com.cisco.sfp.actionmenu.model.api.item.SummaryItem;
import com.cisco.sfp.actionmenu.model.api.item.TitleItem;
import com.cisco.sfp.actionmenu.model.impl.item.SelectableLabelsItemImpl;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.Proxy;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

/**
 * Kv2 Ux model wrapper.
 */
public class Kv2ActionMenuUxModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv2UxItem, Model<Item>> implements Kv2UxModel {

    /**
     * Used to resolve the singular and plural metadata labels from string resources.
     */
    private final Context context;
    private final Kv2ActionMenuBranding branding;

    public Kv2ActionMenuUxModelWrapper(Context context, Kv2ActionMenuBranding branding, Model model) {
        super(model);
        this.branding = branding;
        this.context = context;
    }

    @Override
    protected Kv2UxItem wrapImpl(int pos, Item item) {
        Kv2UxItem uxItem;
        if (item instanceof SummaryItem) {
            uxItem = Kv2SummaryItemWrapper.build(branding, (SummaryItem) item);
        } else if (item instanceof SelectableLabelsItem) {
            uxItem = new Kv2SelectableLabelsItemWrapper((SelectableLabelsItem) item);
        } else if (item instanceof TitleItem) {
            uxItem = new Kv2TitleItemWrapper((TitleItem) item);
        } else if (item instanceof SixteenByNineItem) {
            uxItem = new Kv2SixteenByNineItemWrapper((SixteenByNineItem) item);
        } else if (item instanceof MessageItem) {
            uxItem = Kv2MessageItemWrapper.build(branding, (MessageItem) item);
        } else if (item instanceof PinCodeItem) {
            uxItem = Kv2PinCodeItemWrapper.build(branding, (PinCodeItem) item);
        } else {
            // Any other item type aborts with the item's string form as the message rather than
            // being skipped.
            throw new IllegalArgumentException("" + item);
        }
        return uxItem;
    }

    @Override
    public Kv2ActionMenuMetadataAsset getAsset() {
        // inform branding of infoline from first summary
        for (int i = 0; i < delegate.getCount(); i++) {
            if (delegate.get(i) instanceof SummaryItem) {
                SummaryItem item = (SummaryItem) delegate.get(i);
                branding.setInfolineMetadata(getMetadata(item));
                break;
            }
        }

        ExtendedAsset asset = delegate.getAsset();
        Kv2ActionMenuMetadataAsset metadataAsset = null;
        // The two checks are independent, so an asset that is both two-by-three and 16:9 ends up
        // with the 16:9 wrapper; an asset of neither format yields null.
        if (asset instanceof TwoByThreeAsset) {
            metadataAsset = Kv2TwoByThreeAssetWrapper.build(branding, asset);
        }
        if (asset instanceof SixteenByNineAsset) {
            metadataAsset = Kv2SixteenByNineAssetWrapper.build(branding, asset);
        }
        return metadataAsset;
    }

    /**
     * Nested class to wrap selectable labels.
     */
    private class Kv2SelectableLabelsItemWrapper
            extends TemplateList.TemplateListWrapperCache<SelectableLabelAsset, Kv2SelectableLabelAsset, SelectableLabelsItem>
            implements Kv2SelectableLabelItem {
        public Kv2SelectableLabelsItemWrapper(SelectableLabelsItem item) {
            super(item);
        }

        /**
         * The category is the item's text mapped by the branding; wrapImpl converts each label
         * asset with the same branding.
         */
        @Override
        public String getCategory() {
            return branding.textToCategory(delegate.getText());
        }

        @Override
        protected Kv2SelectableLabelAsset wrapImpl(int pos, SelectableLabelAsset item) {
            return Kv2SelectableLabelAssetWrapper.build(branding, item);
        }
    }

    /**
     * Nested class to wrap a title.
     */
    private class Kv2TitleItemWrapper extends Kv2SelectableLabelItemImpl implements Proxy<TitleItem> {

        private final TitleItem delegate;

        /**
         * Presents a title as a selectable-label item with exactly one asset. That asset has no
         * selection state and no line (both null) but forwards its actions and action lookup to
         * the title, so the title stays actionable like a label.
         */
        protected Kv2TitleItemWrapper(final TitleItem item) {
            delegate = item;
            // category and assets are fields inherited from Kv2SelectableLabelItemImpl, filled
            // here once at construction.
            this.category = branding.textToCategory(item.getText());
            assets.add(new Kv2SelectableLabelAsset() {
                @Override
                public Boolean isSelected() {
                    return null;
                }

                @Override
                public String getLine() {
                    return null;
                }

                @Override
                public Set<ActionInput> getActions() {
                    return item.getActions();
                }

                @Override
                public Action getAction(ActionInput action) {
                    return item.getAction(action);
                }
            });

        }

        @Override
        public TitleItem getSource() {
            return delegate;
        }
    }

    /**
     * Nested class to wrap a 16:9 item.
     */
    private class Kv2SixteenByNineItemWrapper
            extends TemplateList.TemplateListWrapperCache<SixteenByNineAssetRelated, Kv2RelatedSixteenByNineAsset, SixteenByNineItem>
            implements Kv2RelatedSixteenByNineItem {
        public Kv2SixteenByNineItemWrapper(SixteenByNineItem item) {
            super(item);
        }

        /**
         * Same category mapping as the label wrapper; wrapImpl wraps each related 16:9 asset with
         * the branding.
         */
        @Override
        public String getCategory() {
            return branding.textToCategory(delegate.getText());
        }

        @Override
        protected Kv2RelatedSixteenByNineAsset wrapImpl(int pos, SixteenByNineAssetRelated item) {
            return Kv2RelatedSixteenByNineAssetWrapper.build(branding, item);
        }
    }

    /**
     * Returns metadata.
     */
    private String[] getMetadata(SummaryItem item) {
        // Fixed ten-slot layout: the genre/year/duration info line and the video/audio info line,
        // then label and value pairs for languages, subtitles, directors and authors in that
        // order; the order defines what each slot means.
        String[] metadata = new String[]{
                branding.genreAndYearAndDurationToInfoLine(item.getGenre(), item.getYearOfProduction(), item.getDuration()),
                branding.videoAndAudioToInfoLine(item.getVideoFormat(), item.getAudioFormat()),
                getListMetadataLabel(item.getLanguages(), R.string.actionmenu_language, R.string.actionmenu_languages),
                getListMetadataValue(item.getLanguages()),
                getListMetadataLabel(item.getSubtitles(), R.string.actionmenu_subtitle, R.string.actionmenu_subtitles),
                getListMetadataValue(item.getSubtitles()),
                getListMetadataLabel(item.getDirectors(), R.string.actionmenu_director, R.string.actionmenu_directors),
                getListMetadataValue(item.getDirectors()),
                getListMetadataLabel(item.getAuthors(), R.string.actionmenu_author, R.string.actionmenu_authors),
                getListMetadataValue(item.getAuthors())
        };
        return metadata;
    }

    /**
     * Picks the label by list size: null or empty gives an empty label, one entry gives the
     * singular label unless that entry is empty, and two or more give the plural. Example: {"en"}
     * gives actionmenu_language, while {"en", "fr"} gives actionmenu_languages.
     */
    private String getListMetadataLabel(String[] list, int single, int plural) {
        String metadata = "";
        if (list != null) {
            if (list.length == 1) {
                if (!list[0].isEmpty()) {
                    metadata = context.getString(single);
                }
            } else if (list.length > 1) {
                metadata = context.getString(plural);
            }
        }
        return metadata;
    }

    private String getListMetadataValue(String[] list) {
        // Joins entries with a comma and a space, so {"en", "fr"} becomes "en, fr"; null gives an
        // empty string, so no slot is null.
        return list != null ? TextUtils.join(", ", list) : "";
    }

    private SelectableLabelsItem getNotSupportedItem(String name) {
        SelectableLabelsItemImpl item = new SelectableLabelsItemImpl();
        item.setText(name + " is not supported");
        return item;
    }
}
