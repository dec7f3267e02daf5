/*
 * Holds and binds the views of one channel-list row: the row base, a white icon, the focused item
 * with its number and logo, and focused and unfocused panels for the item's now asset. bind fills
 * each sub-holder and then registers a NowObserver on the item. Whenever the item reports a
 * change, the two asset panels are rebound, or cleared if the now asset is null. unbind removes
 * that observer before unbinding anything else, so it relies on the nowObserver set by an earlier
 * bind on the same holder.
 */
package com.cisco.sfp.timeline.kv2.presenter;

import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.MarqueeGroupView;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.mapper.Kv2AssetFocusViewHolder;
import com.cisco.sfp.timeline.kv2.mapper.Kv2AssetUnfocusViewHolder;
import com.cisco.sfp.timeline.kv2.mapper.Kv2ChannelListIconWhiteViewHolder;
import com.cisco.sfp.timeline.kv2.mapper.Kv2ChannelListItemFocusViewHolder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

import java.util.Observable;
import java.util.Observer;

public class Kv2ViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {
    public final View category;
    public final View categoryFocus;
    public final View categoryUnfocus;
    public final View title;
    public final MarqueeGroupView titleMarquee;
    public final View number;
    public final View icon;
    public final View logoAndChannelName;
    public final View time;
    public final RelativeLayout titleParent;
    public final View progressBar;
    public final View[] alphaReducedWhenUnfocusedHorizontally;
    public final View[] parallaxViews;
    public final Kv2AssetFocusViewHolder kv2AssetFocusViewHolder;
    public final Kv2AssetUnfocusViewHolder kv2AssetUnfocusViewHolder;
    public final Kv2ChannelListIconWhiteViewHolder kv2ChannelListIconWhiteViewHolder;
    public final Kv2ChannelListItemFocusViewHolder kv2ItemViewHolder;
    private NowObserver nowObserver;

    /**
     * Looks up the four sub-layouts by id and builds one sub-holder for each. The single-view
     * fields are then read out of those sub-holders, so they point at views the sub-holders own
     * instead of being looked up again.
     */
    public Kv2ViewHolder(View view) {
        super(view);
        kv2ChannelListIconWhiteViewHolder = new Kv2ChannelListIconWhiteViewHolder(view.findViewById(R.id.iconWhite));
        icon = kv2ChannelListIconWhiteViewHolder.view;
        kv2ItemViewHolder = new Kv2ChannelListItemFocusViewHolder(view.findViewById(R.id.focusItem));
        number = kv2ItemViewHolder.kv2ChannellistNumberWhiteRenderer.view;
        logoAndChannelName = kv2ItemViewHolder.logoAndChannelName;
        kv2AssetFocusViewHolder = new Kv2AssetFocusViewHolder(view.findViewById(R.id.focusAsset));
        category = kv2AssetFocusViewHolder.kv2TimelineCategoryWhite.view;
        categoryFocus = kv2AssetFocusViewHolder.kv2TimelineCategoryWhite.kv2TimelineCategoryFocusWhiteRenderer.view;
        categoryUnfocus = kv2AssetFocusViewHolder.kv2TimelineCategoryWhite.kv2TimelineCategoryUnfocusWhiteRenderer.view;
        title = kv2AssetFocusViewHolder.kv2ChannellistTitleFocusRenderer.view;
        // Both casts run once, at construction: the title renderer's marquee must be a
        // MarqueeGroupView and its root a RelativeLayout, or creating the holder fails with
        // ClassCastException.
        titleMarquee = (MarqueeGroupView) kv2AssetFocusViewHolder.kv2ChannellistTitleFocusRenderer.titleMarquee;
        time = kv2AssetFocusViewHolder.kv2ChannellistTimeFocusRenderer.view;
        progressBar = kv2AssetFocusViewHolder.kv2ChannellistProgressbarFocusRenderer.view;
        kv2AssetUnfocusViewHolder = new Kv2AssetUnfocusViewHolder(view.findViewById(R.id.unfocusAsset));
        titleParent = (RelativeLayout) kv2AssetFocusViewHolder.kv2ChannellistTitleFocusRenderer.view;
        // These arrays are built last because every view in them must already be assigned. They
        // hold the same references as the single fields, so a view such as title is in both groups
        // and changing it through either array changes the same view.
        alphaReducedWhenUnfocusedHorizontally = new View[]{category, title, time, progressBar, icon};
        parallaxViews = new View[]{icon, number, logoAndChannelName, categoryFocus, title, time, progressBar};
    }

    /**
     * Binds the base row, the icon and the focus item, then the asset panels to whatever now asset
     * the item holds at this moment. The observer is created last, so it only handles changes that
     * arrive after this first bind.
     */
    public void bind(final Binder binder, Kv2UxItem item) {
        super.bind(binder, item);
        kv2ChannelListIconWhiteViewHolder.bind(binder, item);
        kv2ItemViewHolder.bind(binder, item);
        bindNowAsset(binder, item.getNow());
        nowObserver = new NowObserver(item, binder);
    }

    /**
     * A null now asset unbinds both panels instead of binding them. A row with nothing currently
     * showing therefore keeps no data from an earlier bind.
     */
    void bindNowAsset(Binder binder, Kv2NowAsset now) {
        if (now != null) {
            kv2AssetFocusViewHolder.bind(binder, now);
            kv2AssetUnfocusViewHolder.bind(binder, now);
        } else {
            kv2AssetFocusViewHolder.unbind(binder);
            kv2AssetUnfocusViewHolder.unbind(binder);
        }
    }

    /**
     * Removing the observer first stops later now-asset changes on the item from rebinding the
     * panels of a holder that is being unbound.
     */
    public void unbind(Binder binder) {
        nowObserver.removeObserver();
        super.unbind(binder);
        kv2ChannelListIconWhiteViewHolder.unbind(binder);
        kv2ItemViewHolder.unbind(binder);
        kv2AssetFocusViewHolder.unbind(binder);
        kv2AssetUnfocusViewHolder.unbind(binder);
    }

    public final View getAsset() {
        return null;
    }

    public final View getFocus() {
        return null;
    }

    public final View getUnfocus() {
        return kv2AssetUnfocusViewHolder.view;
    }

    /**
     * Tied to one item and one binder. It registers itself for the item's now-asset notifications
     * inside its constructor. On each update it reads getNow() again and ignores the observable
     * and data arguments.
     */
    class NowObserver implements Observer {
        final Binder binder;
        final Kv2UxItem model;

        NowObserver(Kv2UxItem model, Binder binder) {
            this.model = model;
            this.binder = binder;
            this.model.addObserverNow(this);
        }

        public void update(Observable observable, Object data) {
            Kv2ViewHolder.this.bindNowAsset(this.binder, this.model.getNow());
        }

        /**
         * Removes exactly this instance, the one the constructor registered; unbind reaches it
         * through the nowObserver field.
         */
        void removeObserver() {
            this.model.removeObserverNow(this);
        }
    }
}
