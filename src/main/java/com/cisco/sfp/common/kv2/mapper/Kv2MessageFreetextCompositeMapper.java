/*
 * Splits one composite message model across two child mappers, each built on its own sub-layout
 * found by id. bind feeds the same model to both children, title first and then message, and
 * unbind releases them in that same order.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageFreetextComposite;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MessageFreetextCompositeMapper extends AbstractMapper<Kv2MessageFreetextComposite> {
    public final Kv2MessageTitleFocusRendererMapper kv2MessageTitleFocusRenderer;
    public final Kv2MessageRendererMapper kv2MessageRenderer;

    public Kv2MessageFreetextCompositeMapper(View view) {
        super(view);
        // Each child receives only its own subtree, so its own lookups by id cannot pick up a view
        // in the other child's subtree even if the ids match.
        kv2MessageTitleFocusRenderer = new Kv2MessageTitleFocusRendererMapper(view.findViewById(R.id.kv2_message_title_focus_renderer));
        kv2MessageRenderer = new Kv2MessageRendererMapper(view.findViewById(R.id.kv2_message_renderer));
    }

    @Override
    public void bind(Binder binder, final Kv2MessageFreetextComposite model) {
        // The same model object goes to both children, which compiles only because the composite
        // model is accepted as the model type of each child mapper.
        kv2MessageTitleFocusRenderer.bind(binder, model);
        kv2MessageRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        kv2MessageTitleFocusRenderer.unbind(binder);
        kv2MessageRenderer.unbind(binder);
    }
}
