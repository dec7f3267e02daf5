/*
 * Shows the title of a Kv2ChannellistTitleFocusRenderer in a TextView that is nested in the
 * titleMarquee container. Both views are found in the constructor, but only title is handed to the
 * Binder on bind and unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistTitleFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ChannellistTitleFocusRendererMapper extends AbstractMapper<Kv2ChannellistTitleFocusRenderer> {
    public final View titleMarquee;
    public final TextView title;

    public Kv2ChannellistTitleFocusRendererMapper(final View view) {
        super(view);
        titleMarquee = view.findViewById(R.id.titleMarquee);
        // The lookup is scoped to titleMarquee, so a title placed elsewhere in the layout is not
        // found; if titleMarquee is itself missing, this call throws NullPointerException.
        title = titleMarquee.findViewById(R.id.title);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistTitleFocusRenderer renderer) {
        binder.bind(title, renderer.getTitle());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(title);
    }
}
