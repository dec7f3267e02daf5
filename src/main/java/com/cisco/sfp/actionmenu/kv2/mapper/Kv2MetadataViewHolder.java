/*
 * Shows a Kv2ActionMenuMetadataAsset as a block of eleven text lines, created by
 * Kv2MetadataPresenter over the kv2_actionmenu_metadatas_renderer layout. The constructor gathers
 * the line views into one ordered list. bind passes that list together with the model's info lines
 * to the Binder in a single call, and unbind releases the same list. The holder exposes no asset,
 * focus or unfocus view, so all three getters return null.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holder for {@link Kv2ActionMenuMetadataAsset}
 */
public class Kv2MetadataViewHolder extends Kv2AbstractViewHolder<Kv2ActionMenuMetadataAsset> {

    /**
     * Line views in layout order: index 0 holds infoLine01 and index 10 holds infoLine11, and this
     * is the order in which they reach the Binder.
     */
    public final List<TextView> infoLineList = new ArrayList<>();

    /**
     * Instantiates a new Kv2 metadata view holder.
     * @param v The associated view.
     */
    public Kv2MetadataViewHolder(View v) {
        super(v);
        // Each cast requires the id to name a TextView, or a ClassCastException is thrown here; an
        // id missing from the layout adds a null entry instead.
        infoLineList.add((TextView) v.findViewById(R.id.infoLine01));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine02));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine03));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine04));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine05));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine06));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine07));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine08));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine09));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine10));
        infoLineList.add((TextView) v.findViewById(R.id.infoLine11));
    }

    @Override
    public void bind(Binder binder, Kv2ActionMenuMetadataAsset model) {
        super.bind(binder, model);
        // The whole list and the model's line data go to the Binder together, so how lines are
        // spread over the eleven views is decided there.
        binder.bind(infoLineList, model.getInfoLine());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        // Only the list is needed to unbind, the same object that was passed to bind.
        binder.unbind(infoLineList);
    }

    @Override
    public final View getAsset() {
        // No asset view
        return null;
    }

    @Override
    public final View getFocus() {
        // No focus view
        return null;
    }

    @Override
    public final View getUnfocus() {
        // No unfocus view
        return null;
    }
}
