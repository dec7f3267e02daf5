/*
 * Shows the action menu as a vertical list of rows and routes each item to one of three row
 * presenters: one for pin-code items, one for the model's first item as a header, and one for all
 * others. The header row shows the model's asset metadata. Its holder detaches the horizontal
 * asset list from its inflated spot and re-inserts it inside the metadata group on each bind,
 * removing it again on unbind. getRelatedView turns a row/column event into the matching child of
 * that row's asset list. Item holders scale their highlight by distance from the current scroll
 * position.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuConfig;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.kv3.Kv3HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3HorizontalList;
import com.cisco.sfp.common.kv3.Kv3VerticalList;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.SingletonView;

public class Kv3ActionMenuVerticalList extends Kv3VerticalList<Kv2UxItem> implements AssociatedViewGiver {

    /**
     * Read by the presenter selector (the model.get(0) check) and by the header holder (getAsset),
     * so it must be set before any row is bound; it is null until init runs.
     */
    Kv2UxModel model;

    public Kv3ActionMenuVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Kv3ActionMenuConfig config) {
        // Assigned before super.init so the selector has a model to compare against if rows are
        // requested during that call.
        model = config.model;
        super.init( new ItemPresenterSelector(config.branding), config.model, config.yAnimator);
        // Registers this list with the controller so action-menu events can reach it.
        config.controller.registerObserver(this);
    }

    // We need to know the AM highlight item view and that requires to get access to 2 offsprings
    @Override
    public View getRelatedView(Kv3ActionMenuEvent event) {
        // The row's newValue is the index of the focused row; the child at that index is checked
        // below because only highlight rows carry an asset list.
        View view = getChildWithPosition(event.getRow().newValue);
        if ( view instanceof Kv3HighlightItemView){
            // The column value is unboxed with intValue, so it must be non-null when the row is a
            // highlight view.
            return ((Kv3HighlightItemView)view).getAssetListView().getChildWithPosition(event.getColumn().newValue.intValue());
        }
        // Returns null for any row child that is not a Kv3HighlightItemView, including when
        // getChildWithPosition returns no view.
        return null;
    }

    class ItemPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {

        android.support.v17.leanback.widget.Presenter[] presenters;

        ItemPresenterSelector(Kv2Branding branding) {
            // The order is fixed: getPresenter returns index 0 for the header, 1 for ordinary rows
            // and 2 for pin-code rows.
            presenters = new android.support.v17.leanback.widget.Presenter[] { new HeaderItemPresenter(branding), new ItemPresenter(branding), new PinCodeItemPresenter(branding)};
        }

        @Override
        public android.support.v17.leanback.widget.Presenter getPresenter(Object item) {
            // Checked first, so a pin-code item at index 0 gets the pin-code presenter, not the
            // header one.
            if ( item instanceof Kv2PinCodeItem) {
                return presenters[2];
            }
            // The comparison is by reference, so only the exact object at index 0 is drawn as the
            // header; an equal but distinct item gets the ordinary row presenter.
            return model.get(0)==item?presenters[0]:presenters[1];
        }

        @Override
        public android.support.v17.leanback.widget.Presenter[] getPresenters() {
            return presenters;
        }
    }

    class AssetAndInfoPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {

        final android.support.v17.leanback.widget.Presenter sixteenByNinePresenter;
        final android.support.v17.leanback.widget.Presenter twoByThreePresenter;
        final android.support.v17.leanback.widget.Presenter[] presenters;

        AssetAndInfoPresenterSelector(Kv2Branding branding){
            // The 16:9 renderer binds extra ids, such as channel number, progress bar and time,
            // that the 2:3 renderer lacks.
            sixteenByNinePresenter = new Kv3GenericPresenter(branding, R.layout.ivp_info_action_menu_16_9_renderer,
                    R.id.channelNumber, R.id.progressBar, R.id.assetContainer, R.id.summaryLine,
                    R.id.info_director, R.id.info_cast, R.id.info_audio, R.id.info_subtitle, R.id.infoProgram,
                    R.id.info_time, R.id.logo, R.id.channel, R.id.title);
            twoByThreePresenter = new Kv3GenericPresenter(branding, R.layout.ivp_info_action_menu_2_3_renderer, R.id.assetContainer, R.id.summaryLine,
                    R.id.info_director, R.id.info_cast, R.id.info_audio, R.id.info_subtitle, R.id.infoProgram,
                    R.id.logo, R.id.channel, R.id.title);
            presenters = new android.support.v17.leanback.widget.Presenter[] {sixteenByNinePresenter, twoByThreePresenter};
        }

        @Override
        public android.support.v17.leanback.widget.Presenter getPresenter(Object o) {
            // Any other value, null included, falls through to the 2:3 presenter.
            if ( o instanceof Kv2SixteenByNineAsset ) {
                return sixteenByNinePresenter;
            }
            return twoByThreePresenter;
        }

        @Override
        public android.support.v17.leanback.widget.Presenter[] getPresenters() {
            return presenters;
        }
    }

    class PinCodeItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

        protected PinCodeItemPresenter(Kv2Branding branding) {
            super(branding, R.layout.kv3_am_pin_code_item_view, Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(View view, ViewGroup controlView) {
            // Builds the base ItemViewHolder rather than MyItemViewHolder, so pin-code rows keep
            // the base applyEffect instead of the distance fade below.
            return Kv3ActionMenuVerticalList.this.new ItemViewHolder<>(branding, view);
        }
    }

    class ItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

        protected ItemPresenter(Kv2Branding branding) {
            super(branding, R.layout.kv3_actionmenu_highlight_item_view, Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(View view, ViewGroup controlView) {
            return new MyItemViewHolder(branding, view);
        }
    }

    class HeaderItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

        protected HeaderItemPresenter(Kv2Branding branding) {
            super(branding, R.layout.kv3_header_actionmenu, Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(View view, ViewGroup controlView) {
            return new MyHeaderItemViewHolder(branding, view);
        }
    }

    class MyHeaderItemViewHolder extends MyItemViewHolder
    {
        SingletonView actionMenuHeader;
        Kv3HorizontalList assetList;

        public MyHeaderItemViewHolder(Kv2Branding branding, View view) {
            super(branding, view);
            // The header holds one asset/info view whose presenter is chosen per asset type by
            // AssetAndInfoPresenterSelector.
            actionMenuHeader = (SingletonView)view.findViewById( R.id.assetAndInfo );
            actionMenuHeader.setPresenterSelector( new Kv3ActionMenuVerticalList.AssetAndInfoPresenterSelector(branding) );
            assetList = ((Kv3HorizontalList)view.findViewById(R.id.assetList));
            // The asset list is taken out of its inflated parent here; bind puts it into the
            // metadata group once the header has rendered a view.
            removeAssetListFromParent();
        }

        void removeAssetListFromParent(){
            ViewParent parent = assetList.getParent();
            if ( parent instanceof ViewGroup ) {
                ((ViewGroup)parent).removeView(assetList);
            }
        }

        void addAssetListToAssetInfoMetadata(){
            // Looks inside the view the header is showing, so setData must run first; if no
            // LinearLayout with this id exists, the list stays detached.
            View metadataView = actionMenuHeader.getView().findViewById( R.id.group_metadata );
            if ( metadataView instanceof LinearLayout ) {
                ((LinearLayout)metadataView).addView(assetList);
            }
        }

        @Override
        public void bind(Binder binder, Kv2UxItem data) {
            // The order matters: header data first so the metadata view exists, then the asset
            // list is inserted, then the base bind runs.
            actionMenuHeader.setData( model.getAsset() );
            addAssetListToAssetInfoMetadata();
            super.bind(binder, data);
        }

        @Override
        public void unbind(Binder binder) {
            // Detached before the data is cleared, because Android's addView throws
            // IllegalStateException for a child that still has a parent, which would break the
            // next bind.
            removeAssetListFromParent();
            actionMenuHeader.setData(null);
            super.unbind(binder);
        }
    }

    class MyItemViewHolder extends Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> {

        public MyItemViewHolder(Kv2Branding branding, View view) {
            super(branding, view);
        }

		@Override
		public void applyEffect(float strength, int position) {
            // Doubling the distance makes the fade twice as steep. For example, scroll position
            // 2.3 on row 2 gives distance 0.3, doubled to 0.6, so strength is 0.4 when 0.6 is
            // inside the clamp range.
            strength = 1f - Utils.clamp( Math.abs(strength-position)*2 );
			((Kv3HighlightItemView) view).setStrength(strength);
		}
    }
}
