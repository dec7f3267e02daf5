/*
 * Shows the category of a Kv2CategoryFocusRenderer in a TextView that sits inside the
 * categoryMarquee container. The constructor finds both views, while bind and unbind touch only
 * the inner category view.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2CategoryFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2CategoryFocusRendererMapper extends AbstractMapper<Kv2CategoryFocusRenderer> {
    public final View categoryMarquee;
    public final TextView category;

    public Kv2CategoryFocusRendererMapper(final View view) {
        super(view);
        categoryMarquee = view.findViewById(R.id.categoryMarquee);
        // The category view is searched for only below categoryMarquee; without that container the
        // lookup above returns null and this call throws NullPointerException.
        category = categoryMarquee.findViewById(R.id.category);
    }

    @Override
    public void bind(final Binder binder, final Kv2CategoryFocusRenderer renderer) {
        binder.bind(category, renderer.getCategory());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(category);
    }
}
