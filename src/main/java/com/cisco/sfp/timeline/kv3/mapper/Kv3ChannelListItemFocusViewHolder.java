/*
 * View holder for a channel-list entry that binds the logo and name renderers onto the focused
 * sub-view. The unfocused sub-view is hidden at construction and is used only to measure the
 * height ratio between the two states, which getRatioUnfocus exposes. getFocus returns the focused
 * view, while getAsset and getUnfocus return null. bind and unbind run the base class first and
 * then both renderers with the same lifecycle.
 */
package com.cisco.sfp.timeline.kv3.mapper;

import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistLogoWhiteRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNameRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv3ChannelListItemFocusViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {
    public final Kv2ChannellistLogoWhiteRendererMapper kv2ChannellistLogoWhiteRenderer;
    public final Kv2ChannellistNameRendererMapper kv2ChannellistNameRenderer;

    private final View focus;
    private final View unfocus;
    private final float ratioUnfocus;

    public Kv3ChannelListItemFocusViewHolder(final View view) {
        super(view);
        focus = view.findViewById(R.id.focus);
        unfocus = view.findViewById(R.id.unfocus);
        // It stays in the layout but is never shown; only its declared height is read.
        unfocus.setVisibility(View.INVISIBLE);
        // Ratio of the declared layout heights; for example, 60 over 80 gives 0.75. Both views
        // must carry RelativeLayout params or the cast throws ClassCastException.
        ratioUnfocus = ((float)(((RelativeLayout.LayoutParams) unfocus.getLayoutParams()).height)) / ((float)((RelativeLayout.LayoutParams) focus.getLayoutParams()).height);
        // Both renderers draw into the focused view only.
        kv2ChannellistLogoWhiteRenderer = new Kv2ChannellistLogoWhiteRendererMapper(focus);
        kv2ChannellistNameRenderer = new Kv2ChannellistNameRendererMapper(focus);
    }

    @Override
    public final View getAsset() {
        return null;
    }

    public float getRatioUnfocus() {
        return ratioUnfocus;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

    @Override
    public final View getFocus() {
        return focus;
    }

    @Override
    public void bind(Binder lifecycle, final Kv2UxItem item) {
        super.bind(lifecycle, item);
        kv2ChannellistLogoWhiteRenderer.bind(lifecycle, item);
        kv2ChannellistNameRenderer.bind(lifecycle, item);
    }

    @Override
    public void unbind(Binder lifecycle) {
        super.unbind(lifecycle);
        kv2ChannellistLogoWhiteRenderer.unbind(lifecycle);
        kv2ChannellistNameRenderer.unbind(lifecycle);
    }
}
