/*
 * Shows one channel row. The constructor looks up the logo, number and channel children, and bind
 * hands the item's logo string, number array and channel name to the Binder for those views.
 * unbind releases the same three views after the base holder.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2ServiceViewHolder extends Kv2AbstractViewHolder<Kv2ServiceItem> {

    /**
     * The item supplies the number as a two-dimensional string array, and the Binder binds it to
     * this layout rather than to a text view.
     */
    public final ExtendedLinearLayout number;

    public final TextView channel;

    public final ImageView logo;


    public Kv2ServiceViewHolder(View view) {
        super(view);

        this.logo = (ImageView)view.findViewById(R.id.logo);
        this.number = (ExtendedLinearLayout) view.findViewById(R.id.number);
        this.channel = (TextView) view.findViewById(R.id.channel);
    }

    @Override
    public void bind(Binder binder, Kv2ServiceItem kv2ChannelItem) {
        super.bind(binder, kv2ChannelItem);

        binder.bind(logo, kv2ChannelItem.getLogo());
        binder.bind(number, kv2ChannelItem.getNumber());
        binder.bind(channel, kv2ChannelItem.getChannel());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);

        binder.unbind(logo);
        binder.unbind(number);
        binder.unbind(channel);
    }

    /**
     * This holder has no asset, focus or unfocus view, so each of the three getters returns null.
     */
    @Override
    public final View getAsset() {
        return null;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }
}
