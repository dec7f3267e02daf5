/*
 * Fills the title, logo, channel and icon views of a layout from a Kv2ActionmenuInfo2_3Renderer,
 * using the same four views the 16:9 info mapper uses but without its progress bar and info
 * container. The views are resolved once in the constructor, handed to the Binder with their
 * values on bind, and given back to it on unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ActionmenuInfo2_3Renderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ActionmenuInfo2_3RendererMapper extends AbstractMapper<Kv2ActionmenuInfo2_3Renderer> {
    public final View titleMarquee;
    public final TextView title;
    public final ImageView logo;
    public final TextView channel;
    public final TextView icon;

    public Kv2ActionmenuInfo2_3RendererMapper(final View view) {
        super(view);
        titleMarquee = view.findViewById(R.id.titleMarquee);
        // The title lookup is scoped to titleMarquee, so the title view must sit inside it; a
        // layout without titleMarquee makes this line throw NullPointerException.
        title = titleMarquee.findViewById(R.id.title);
        logo = view.findViewById(R.id.logo);
        channel = view.findViewById(R.id.channel);
        icon = view.findViewById(R.id.icon);
    }

    @Override
    public void bind(final Binder binder, final Kv2ActionmenuInfo2_3Renderer renderer) {
        binder.bind(title, renderer.getTitle());
        binder.bind(logo, renderer.getLogo());
        binder.bind(channel, renderer.getChannel());
        binder.bind(icon, renderer.getIcon());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(title);
        binder.unbind(logo);
        binder.unbind(channel);
        binder.unbind(icon);
    }
}
