/*
 * Fills a season cell from a Kv2UxItem: the title and channel go into two TextViews and the logo
 * into an ImageView, all through the Binder. unbind runs the base class and then releases the same
 * three views in the same order, so each view bound here is also unbound.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

public class Kv2SeasonViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {
    public final TextView title;
    public final ImageView logo;
    public final TextView channel;

    public Kv2SeasonViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        logo = view.findViewById(R.id.logo);
        channel = view.findViewById(R.id.channel);
    }

    @Override
    public void bind(Binder binder, Kv2UxItem model) {
        super.bind(binder, model);
        binder.bind(title, model.getTitle());
        binder.bind(logo, model.getLogo());
        binder.bind(channel, model.getChannel());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(title);
        binder.unbind(logo);
        binder.unbind(channel);
    }

    /**
     * None of the asset, focus or unfocus views exist in this holder, so each of the three getters
     * returns null.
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
