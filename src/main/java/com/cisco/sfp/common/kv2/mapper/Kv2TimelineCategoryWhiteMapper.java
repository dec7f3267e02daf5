/*
 * Drives a two-state category cell: one root layout holds a focus child and an unfocus child, each
 * wrapped by its own mapper. A single Kv2TimelineCategoryWhite model is passed to both, so both
 * children are bound from the same model and released together.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryWhite;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2TimelineCategoryWhiteMapper extends AbstractMapper<Kv2TimelineCategoryWhite> {

    public final Kv2TimelineCategoryFocusWhiteRendererMapper kv2TimelineCategoryFocusWhiteRenderer;
    public final Kv2TimelineCategoryUnfocusWhiteRendererMapper kv2TimelineCategoryUnfocusWhiteRenderer;

    public Kv2TimelineCategoryWhiteMapper(View view) {
        super(view);
        // Each child mapper gets its own subtree, so their category lookups stay separate. If
        // R.id.focus or R.id.unfocus is missing, the child constructor receives null and throws
        // NullPointerException on its own findViewById call.
        kv2TimelineCategoryFocusWhiteRenderer = new Kv2TimelineCategoryFocusWhiteRendererMapper(view.findViewById(R.id.focus));
        kv2TimelineCategoryUnfocusWhiteRenderer = new Kv2TimelineCategoryUnfocusWhiteRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2TimelineCategoryWhite binding) {
        // The model is handed to both children unchanged. This compiles only because
        // Kv2TimelineCategoryWhite is a subtype of both renderer types.
        kv2TimelineCategoryFocusWhiteRenderer.bind(binder, binding);
        kv2TimelineCategoryUnfocusWhiteRenderer.bind(binder, binding);
    }

    @Override
    public void unbind(Binder binder) {
        kv2TimelineCategoryFocusWhiteRenderer.unbind(binder);
        kv2TimelineCategoryUnfocusWhiteRenderer.unbind(binder);
    }
}
