/*
 * Binds the focused left-anchor model's category text to the layout's category view, which is
 * found once in the constructor. bind passes that view and the value to the Binder, and unbind
 * passes the same view back.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideCategoryLeftAnchorFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2GuideCategoryLeftAnchorFocusRendererMapper extends AbstractMapper<Kv2GuideCategoryLeftAnchorFocusRenderer> {
    public final TextView category;

    public Kv2GuideCategoryLeftAnchorFocusRendererMapper(View view) {
        super(view);
        // Kept in a final field, so bind and unbind always act on the exact view found here
        // without searching the view tree again.
        category = (TextView) view.findViewById(R.id.category);
    }

    @Override
    public void bind(Binder binder, Kv2GuideCategoryLeftAnchorFocusRenderer model) {
        binder.bind(category, model.getCategory());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(category);
    }
}
