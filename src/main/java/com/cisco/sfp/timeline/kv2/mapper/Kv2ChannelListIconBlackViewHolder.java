/*
 * Binds a channel-list UX item's icon value to the one text view found by the icon id, after the
 * base holder's own binding; unbind releases that view after the base.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2ChannelListIconBlackViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {

    public final TextView icon;

    /**
     * The icon is held as a TextView, so the icon id must name a TextView or the cast fails at
     * construction.
     */
    public Kv2ChannelListIconBlackViewHolder(View itemView) {
        super (itemView);
        icon = (TextView) itemView.findViewById (R.id.icon);
    }

    @Override
    public void bind (Binder binder, Kv2UxItem item) {
        super.bind (binder, item);
        binder.bind (icon, item.getIcon ());
    }

    @Override
    public void unbind (Binder binder) {
        super.unbind (binder);
        binder.unbind (icon);
    }

    @Override
    public final View getAsset () {
        return null;
    }

    @Override
    public final View getFocus () {
        return null;
    }

    @Override
    public final View getUnfocus () {
        return null;
    }
}
