/*
 * Holds the views of one title cell and splits its binding between two renderer mappers, one built
 * over the child with id focus and one over the child with id unfocus. bind and unbind pass the
 * same Binder to the base holder first and then to both mappers, so one title asset feeds both the
 * focused and the unfocused state at once.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideTitleRightAnchorFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideTitleRightAnchorUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleAsset;

public class Kv2GridTitleRightAnchorViewHolder extends Kv2AbstractViewHolder<Kv2TitleAsset> {

    public final Kv2GuideTitleRightAnchorFocusRendererMapper kv2GuideTitleRightAnchorFocusRenderer;

    public final Kv2GuideTitleRightAnchorUnfocusRendererMapper kv2GuideTitleRightAnchorUnfocusRenderer;

    public Kv2GridTitleRightAnchorViewHolder(View view) {
        super(view);
        this.kv2GuideTitleRightAnchorFocusRenderer = new Kv2GuideTitleRightAnchorFocusRendererMapper(view.findViewById(R.id.focus));
        this.kv2GuideTitleRightAnchorUnfocusRenderer = new Kv2GuideTitleRightAnchorUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2TitleAsset kv2TitleAsset) {
        super.bind(binder, kv2TitleAsset);
        this.kv2GuideTitleRightAnchorFocusRenderer.bind(binder, kv2TitleAsset);
        this.kv2GuideTitleRightAnchorUnfocusRenderer.bind(binder, kv2TitleAsset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2GuideTitleRightAnchorFocusRenderer.unbind(binder);
        this.kv2GuideTitleRightAnchorUnfocusRenderer.unbind(binder);
    }

    /**
     * Returns null because this holder has no separate asset view. Only the focus and unfocus
     * children are exposed.
     */
    @Override
    public final View getAsset() {
        return null;
    }

    /**
     * Both this getter and getUnfocus return the view that the matching mapper was built over,
     * which is the focus or unfocus child found in the constructor.
     */
    @Override
    public final View getFocus() {
        return this.kv2GuideTitleRightAnchorFocusRenderer.view;
    }

    @Override
    public final View getUnfocus() {
        return this.kv2GuideTitleRightAnchorUnfocusRenderer.view;
    }
}
