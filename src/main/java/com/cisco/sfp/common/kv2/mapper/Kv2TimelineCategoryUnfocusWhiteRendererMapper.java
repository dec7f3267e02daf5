/*
 * Binds the category of a Kv2TimelineCategoryUnfocusWhiteRenderer into a text view.
 * Kv2TimelineCategoryWhiteMapper builds one of these over its R.id.unfocus child.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryUnfocusWhiteRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2TimelineCategoryUnfocusWhiteRendererMapper extends AbstractMapper<Kv2TimelineCategoryUnfocusWhiteRenderer> {

    public final TextView category;

    public Kv2TimelineCategoryUnfocusWhiteRendererMapper(View view) {
        super(view);
        // Looked up inside the unfocus child only, so it cannot pick up the focus child's category
        // view, even though both use R.id.category.
        category = view.findViewById(R.id.category);
    }

    @Override
    public void bind(Binder binder, Kv2TimelineCategoryUnfocusWhiteRenderer binding) {
        binder.bind(this.category, binding.getCategory());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.category);
    }
}
