/*
 * Binds one Kv2UxItem to a row view by delegating to a Kv3ChannelListItemFocusViewHolder built
 * around the row's focusItem child. The base holder's bind and unbind steps always run first.
 */
package com.cisco.sfp.timeline.kv3.presenter;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv3.mapper.Kv3ChannelListItemFocusViewHolder;

public class Kv3ViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {

    public final Kv3ChannelListItemFocusViewHolder kv3ItemViewHolder;

    public Kv3ViewHolder(View view) {
        super(view);
        // The findViewById result is passed straight in, so the row layout must contain focusItem.
        kv3ItemViewHolder = new Kv3ChannelListItemFocusViewHolder(view.findViewById(R.id.focusItem));
    }

    @Override
    public final View getUnfocus() {
        // These three getters return null in place of separate unfocus, focus and asset views,
        // since the row content is handled by kv3ItemViewHolder. Being final, they cannot be
        // overridden to supply views.
        return null;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getAsset() {
        return null;
    }

    @Override
    public void bind(Binder binder, Kv2UxItem kv2UxItem) {
        // Base binding runs before the inner holder binds; unbind below keeps the same order.
        super.bind(binder, kv2UxItem);
        kv3ItemViewHolder.bind(binder, kv2UxItem);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv3ItemViewHolder.unbind(binder);
    }
}
