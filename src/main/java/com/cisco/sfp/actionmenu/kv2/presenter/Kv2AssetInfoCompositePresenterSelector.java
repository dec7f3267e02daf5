/*
 * Picks the presenter for an asset-info row by the asset's shape, and uses mixins attached to each
 * view holder to show or hide the channel name and logo views. The constructor builds one
 * presenter for 2:3 assets and one for 16:9 assets. Each gets a mixin factory, so every view
 * holder it creates gets a matching mixin wired to that holder's channel and logo views. On bind,
 * the mixin reads the model's logo URL and channel name and hides whichever view has nothing to
 * show.
 */
package com.cisco.sfp.actionmenu.kv2.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SixteenByNineAssetInfoCompositePresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SixteenByNineAssetInfoCompositeViewHolder;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2TwoByThreeAssetInfoCompositePresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2TwoByThreeAssetInfoCompositeViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.UxElement;

public class Kv2AssetInfoCompositePresenterSelector extends PresenterSelector {

    private AdvancedPresenter twoByThree;
    private AdvancedPresenter sixteenByNine;
    /**
     * Holds both presenters in a fixed order, 2:3 then 16:9; getPresenters returns this array as
     * it is.
     */
    final Presenter[] presenters;

    public Kv2AssetInfoCompositePresenterSelector(Kv2ActionMenuBranding branding) {
        twoByThree = new Kv2TwoByThreeAssetInfoCompositePresenter(branding, AdvancedPresenter.Mode.Direct);
        twoByThree.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2TwoByThreeAsset, Kv2TwoByThreeAssetInfoCompositeViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2TwoByThreeAsset> createMixin(Kv2TwoByThreeAssetInfoCompositeViewHolder viewHolder) {
                return new TwoByThreeMixin(viewHolder);
            }
        });
        sixteenByNine = new Kv2SixteenByNineAssetInfoCompositePresenter(branding, AdvancedPresenter.Mode.Direct);
        sixteenByNine.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2SixteenByNineAsset, Kv2SixteenByNineAssetInfoCompositeViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2SixteenByNineAsset> createMixin(Kv2SixteenByNineAssetInfoCompositeViewHolder viewHolder) {
                return new SixteenByNineMixin(viewHolder);
            }
        });
        presenters = new Presenter[]{twoByThree, sixteenByNine};
    }

    @Override
    public Presenter getPresenter(Object item) {
        return (item instanceof Kv2TwoByThreeAsset) ? twoByThree : sixteenByNine;
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters;
    }

    /**
     * A null or empty string hides the view with GONE, so it takes no layout space; any other
     * text, even whitespace, makes it visible.
     */
    static void setVisibility(View view, String text) {
        final boolean visible = (text != null && !text.isEmpty());

        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Subclass constructors must assign channel and logo before any bind, since specialBind uses
     * both fields directly.
     */
    class BaseMixin<T extends UxElement> extends AdvancedViewHolder.AbstractMixin<T> {

        protected TextView channel;
        protected ImageView logo;


        /**
         * Only toggles visibility and sets neither the text nor the image; for example, a null
         * logo URL with the channel name "News" leaves the channel shown and the logo GONE.
         */
        protected void specialBind(String logoUrl, String channelName) {
            Kv2AssetInfoCompositePresenterSelector.setVisibility(channel, channelName);
            Kv2AssetInfoCompositePresenterSelector.setVisibility(logo, logoUrl);
        }
    }

    class TwoByThreeMixin extends BaseMixin<Kv2TwoByThreeAsset> {

        /**
         * Takes its views from the holder's 2:3 renderer, so this mixin is tied to the one holder
         * it was built for.
         */
        TwoByThreeMixin(Kv2TwoByThreeAssetInfoCompositeViewHolder viewHolder) {
            channel = viewHolder.kv2ActionmenuInfo2_3Renderer.channel;
            logo = viewHolder.kv2ActionmenuInfo2_3Renderer.logo;
        }

        @Override
        public void bind(Binder binder, Kv2TwoByThreeAsset model) {
            specialBind(model.getLogo(), model.getChannel());
        }
    }

    class SixteenByNineMixin extends BaseMixin<Kv2SixteenByNineAsset> {

        SixteenByNineMixin(Kv2SixteenByNineAssetInfoCompositeViewHolder viewHolder) {
            channel = viewHolder.kv2ActionmenuInfo16_9Renderer.channel;
            logo = viewHolder.kv2ActionmenuInfo16_9Renderer.logo;
        }

        @Override
        public void bind(Binder binder, Kv2SixteenByNineAsset model) {
            specialBind(model.getLogo(), model.getChannel());
        }
    }
}
