/*
 * View holder for a free-text item. It forwards binding to two mappers, a title-with-focus
 * renderer and a message renderer, each wrapping a child view found by id in the item view. Bind
 * and unbind each run the base holder's step first, then the two mappers in the order they are
 * declared, passing the same binder to each.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageTitleFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextItem;

public class Kv2FreeTextItemViewHolder extends Kv2AbstractViewHolder<Kv2FreeTextItem> {
    public final Kv2MessageTitleFocusRendererMapper kv2MessageTitleFocusRenderer;
    public final Kv2MessageRendererMapper kv2MessageRenderer;

    public Kv2FreeTextItemViewHolder(View itemView) {
        super(itemView);
        // Both mappers are created once per holder and reused for every item bound to it.
        kv2MessageTitleFocusRenderer = new Kv2MessageTitleFocusRendererMapper(itemView.findViewById(R.id.kv2_message_title_focus_renderer));
        kv2MessageRenderer = new Kv2MessageRendererMapper(itemView.findViewById(R.id.kv2_message_renderer));


    }

    @Override
    public void bind(Binder binder, Kv2FreeTextItem data) {
        super.bind(binder, data);
        // Both mappers receive the whole item, not a field of it.
        kv2MessageTitleFocusRenderer.bind(binder, data);
        kv2MessageRenderer.bind(binder, data);


    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        // Unbinding mirrors bind, so every mapper that was bound is released through the same
        // binder.
        kv2MessageTitleFocusRenderer.unbind(binder);
        kv2MessageRenderer.unbind(binder);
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
