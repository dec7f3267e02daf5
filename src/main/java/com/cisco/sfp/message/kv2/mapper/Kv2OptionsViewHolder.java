/*
 * View holder for a selectable-label item shown as options. It binds the item to a title renderer
 * and a message renderer, each wrapping a child view found by id. Bind and unbind run the base
 * holder's step first, then both mappers in declaration order.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageTitleRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;

public class Kv2OptionsViewHolder extends Kv2AbstractViewHolder<Kv2SelectableLabelItem> {
    public final Kv2MessageTitleRendererMapper kv2MessageTitleRenderer;
    public final Kv2MessageRendererMapper kv2MessageRenderer;

    public Kv2OptionsViewHolder(View itemView) {
        super(itemView);
        // The title mapper wraps the view with the title-focus renderer id, the same id the
        // free-text holder gives its focus-title mapper.
        kv2MessageTitleRenderer = new Kv2MessageTitleRendererMapper(itemView.findViewById(R.id.kv2_message_title_focus_renderer));
        kv2MessageRenderer = new Kv2MessageRendererMapper(itemView.findViewById(R.id.kv2_message_renderer));

    }

    @Override
    public void bind(Binder binder, Kv2SelectableLabelItem data) {
        super.bind(binder, data);
        // Both mappers receive the same item and binder.
        kv2MessageTitleRenderer.bind(binder, data);
        kv2MessageRenderer.bind(binder, data);

    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2MessageTitleRenderer.unbind(binder);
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
