/*
 * Shows the hub model's title in a text view nested inside a marquee container. Both views are
 * resolved once, and bind and unbind route the title view through the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2HubTitleFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2HubTitleFocusRendererMapper extends AbstractMapper<Kv2HubTitleFocusRenderer> {
    public final View titleMarquee;
    public final TextView title;

    public Kv2HubTitleFocusRendererMapper(View view) {
        super(view);
        titleMarquee = view.findViewById(R.id.titleMarquee);
        // Searched only within titleMarquee, so title must be a descendant of it in the layout. A
        // missing titleMarquee throws NullPointerException here.
        title = (TextView) titleMarquee.findViewById(R.id.title);
    }

    @Override
    public void bind(Binder binder, Kv2HubTitleFocusRenderer model) {
        binder.bind(title, model.getTitle());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(title);
    }
}
