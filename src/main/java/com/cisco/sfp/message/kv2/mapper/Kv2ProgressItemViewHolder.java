/*
 * View holder for a progress item. It binds one item to three mappers: a free-text composite, a
 * percent renderer and a progress bar renderer, each wrapping a child view found by id in the item
 * view. Bind and unbind call the base holder first, then the three mappers in declaration order,
 * passing the same binder to each. The holder offers no focus, unfocus or asset views.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageFreetextCompositeMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2MessagePercentRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageProgressbarRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;

public class Kv2ProgressItemViewHolder extends Kv2AbstractViewHolder<Kv2ProgressItem> {
    public final Kv2MessageFreetextCompositeMapper kv2MessageFreetextComposite;
    public final Kv2MessagePercentRendererMapper kv2MessagePercentRenderer;
    public final Kv2MessageProgressbarRendererMapper kv2MessageProgressbarRenderer;

    public Kv2ProgressItemViewHolder(View itemView) {
        super(itemView);
        // Each mapper is built once per holder and reused across binds, so it must be unbound
        // before the holder takes a new item.
        kv2MessageFreetextComposite = new Kv2MessageFreetextCompositeMapper(itemView.findViewById(R.id.kv2_message_freetext_composite));
        kv2MessagePercentRenderer = new Kv2MessagePercentRendererMapper(itemView.findViewById(R.id.kv2_message_percent_renderer));
        kv2MessageProgressbarRenderer = new Kv2MessageProgressbarRendererMapper(itemView.findViewById(R.id.kv2_message_progressbar_renderer));


    }

    @Override
    public void bind(Binder binder, Kv2ProgressItem data) {
        super.bind(binder, data);
        // All three mappers receive the same progress item, so text, percent and bar are all
        // filled from one source.
        kv2MessageFreetextComposite.bind(binder, data);
        kv2MessagePercentRenderer.bind(binder, data);
        kv2MessageProgressbarRenderer.bind(binder, data);


    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        // Release order matches bind order, so each mapper bound above is unbound through the same
        // binder.
        kv2MessageFreetextComposite.unbind(binder);
        kv2MessagePercentRenderer.unbind(binder);
        kv2MessageProgressbarRenderer.unbind(binder);
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

    @Override
    public final View getAsset() {
        return null;
    }


}
