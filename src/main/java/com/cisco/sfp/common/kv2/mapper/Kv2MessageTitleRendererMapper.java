/*
 * Binds the title of a Kv2MessageTitleRenderer using the same marquee-nested lookup as the focus
 * variant. Only the inner title view receives the model's title through the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageTitleRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MessageTitleRendererMapper extends AbstractMapper<Kv2MessageTitleRenderer> {

    public final TextView title;
    public final View titleMarquee;

    public Kv2MessageTitleRendererMapper(View view) {
        super(view);
        titleMarquee = view.findViewById(R.id.titleMarquee);
        // Searching from titleMarquee instead of the root means a view with id title elsewhere in
        // the layout is never picked. A missing marquee makes this call throw
        // NullPointerException.
        title = titleMarquee.findViewById(R.id.title);
    }

    @Override
    public void bind(Binder binder, Kv2MessageTitleRenderer binding) {
        binder.bind(this.title, binding.getTitle());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.title);
    }
}
