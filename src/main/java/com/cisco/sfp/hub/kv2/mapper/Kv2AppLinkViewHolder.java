/*
 * Holds the views of one app-link item and moves the asset's image, channel name and subtitle into
 * them through a Binder. The constructor looks each view up once. bind fills the three views after
 * the base class binds, and unbind releases the same three after the base class unbinds. The
 * getters report the asset and unfocus views and no focus view.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;

public class Kv2AppLinkViewHolder extends Kv2AbstractViewHolder<Kv2AppLinkAsset> {
    public final View asset;
    public final ImageView assetContainer;
    public final View gradient;
    public final TextView channelName;
    public final View textBg;
    public final TextView subTitle;
    public final View unfocus;

    /**
     * assetContainer, gradient and channelName are searched under asset, and subTitle under
     * textBg, so each of these lookups needs its parent found first. If a parent view is not
     * found, the chained findViewById call throws a NullPointerException.
     */
    public Kv2AppLinkViewHolder(View root) {
        super(root);
        asset = root.findViewById(R.id.asset);
        assetContainer = (ImageView)asset.findViewById(R.id.assetContainer);
        gradient = asset.findViewById(R.id.gradient);
        channelName = (TextView)asset.findViewById(R.id.channelName);
        textBg = asset.findViewById(R.id.textBg);
        subTitle = (TextView)textBg.findViewById(R.id.subTitle);
        unfocus = root.findViewById(R.id.unfocus);
    }

    @Override
    public void bind(Binder binder, Kv2AppLinkAsset data) {
        super.bind(binder, data);
        binder.bind(assetContainer, data.getAssetContainer());
        binder.bind(channelName, data.getChannelName());
        binder.bind(subTitle, data.getSubTitle());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(assetContainer);
        binder.unbind(channelName);
        binder.unbind(subTitle);
    }

    @Override
    public final View getAsset() {
        return asset;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return unfocus;
    }
}
