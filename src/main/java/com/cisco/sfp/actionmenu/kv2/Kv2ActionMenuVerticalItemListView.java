/*
 * Vertical list of Kv2 UX items for the action menu. The constructor makes it non-focusable and
 * sets maxRow to 5. init builds a direct-mode item presenter whose holders each get a
 * ViewHolderMixin, then hands the presenter, model and y animator from the config to the base
 * list.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.actionmenu.kv2.mapper.Kv2ItemPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2ItemViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2VerticalItemListView;

/**
 * Vertical item list view for Kv2.
 */
public class Kv2ActionMenuVerticalItemListView extends Kv2VerticalItemListView<Kv2UxItem> {

    public Kv2ActionMenuVerticalItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // disable focus.
        setFocusable(false);
        setFocusableInTouchMode(false);

        maxRow = 5;
    }

    /**
     * config must be non-null, since branding, model and yAnimator are read from it; itemPresenter
     * and presenter name the same object.
     */
    public void init(final Kv2ActionMenuConfig config) {
        Kv2ItemPresenter itemPresenter = new Kv2ItemPresenter(config.branding, AdvancedPresenter.Mode.Direct);
        final Kv2ItemPresenter presenter = itemPresenter;
        itemPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv2ItemViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv2ItemViewHolder holder) {
                return new ViewHolderMixin(holder);
            }
        });
        super.init(presenter, config.model, config.yAnimator);
    }
}
