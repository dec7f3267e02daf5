/*
 * Binds one channel-list item to a focused row by handing it to four renderer mappers, each built
 * around a sub-view found by id. The number container is looked up on the row itself. The logo and
 * the two name containers are looked up inside the logoAndChannelName child, so that child must be
 * present in the layout. bind and unbind call the base class first, then the mappers in the same
 * fixed order.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistLogoWhiteRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNameFocusWhiteRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNameRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNumberWhiteRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2ChannelListItemFocusViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {

    public final Kv2ChannellistNumberWhiteRendererMapper kv2ChannellistNumberWhiteRenderer;
    /**
     * Parent of the logo and both name containers; the three lookups below search only inside it,
     * not the whole row.
     */
    public final View logoAndChannelName;
    public final Kv2ChannellistLogoWhiteRendererMapper kv2ChannellistLogoWhiteRenderer;
    public final Kv2ChannellistNameFocusWhiteRendererMapper kv2ChannellistNameFocusWhiteRenderer;
    public final Kv2ChannellistNameRendererMapper kv2ChannellistNameRenderer;

    public Kv2ChannelListItemFocusViewHolder(final View view) {
        super(view);

        kv2ChannellistNumberWhiteRenderer = new
                Kv2ChannellistNumberWhiteRendererMapper(view.findViewById(R.id.numberParent));
        // Must be found before the next three lookups, which call findViewById on it; if the
        // layout lacks this id, findViewById returns null and the constructor throws a
        // NullPointerException.
        logoAndChannelName = view.findViewById( R.id.logoAndChannelName );
        kv2ChannellistLogoWhiteRenderer = new Kv2ChannellistLogoWhiteRendererMapper(
                logoAndChannelName.findViewById(R.id.logoParent) );
        kv2ChannellistNameFocusWhiteRenderer = new Kv2ChannellistNameFocusWhiteRendererMapper(
                logoAndChannelName.findViewById(R.id.channelNameContainer) );
        // The unfocused name container is bound too, so both name views show the same item.
        kv2ChannellistNameRenderer = new Kv2ChannellistNameRendererMapper(
                logoAndChannelName.findViewById(R.id.channelNameContainerUnfocus) );
    }

    @Override
    public void bind(final Binder binder, final Kv2UxItem listModel) {
        super.bind( binder, listModel );

        // Every mapper receives the same binder and item, so all four sub-views show one channel.
        kv2ChannellistNumberWhiteRenderer.bind( binder, listModel );
        kv2ChannellistLogoWhiteRenderer.bind(binder, listModel);
        kv2ChannellistNameFocusWhiteRenderer.bind(binder, listModel);
        kv2ChannellistNameRenderer.bind(binder, listModel);
    }

    @Override
    public void unbind(final Binder binder) {
        super.unbind( binder );

        kv2ChannellistNumberWhiteRenderer.unbind( binder );
        kv2ChannellistLogoWhiteRenderer.unbind( binder );
        kv2ChannellistNameFocusWhiteRenderer.unbind( binder );
        kv2ChannellistNameRenderer.unbind( binder );
    }

    /**
     * Final and returns null, so subclasses cannot supply an asset view from this holder.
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
