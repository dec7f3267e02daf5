/*
 * Binds the category value of a Kv2TimelineCategoryFocusBlackRenderer to the text view with id
 * category, and releases that same view in unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryFocusBlackRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2TimelineCategoryFocusBlackRendererMapper extends AbstractMapper<Kv2TimelineCategoryFocusBlackRenderer> {

    public final TextView category;

    public Kv2TimelineCategoryFocusBlackRendererMapper(View view) {
        super(view);
        // The search starts at the view handed to the constructor. When several category views
        // share the id, the one inside this subtree is used.
        category = view.findViewById(R.id.category);
    }

    @Override
    public void bind(Binder binder, Kv2TimelineCategoryFocusBlackRenderer binding) {
        binder.bind(this.category, binding.getCategory());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.category);
    }
}
