/*
 * Base holder that keeps its layout id and exposes the sub-holders that toggle presenters bind the
 * item into.
 */
package com.cisco.sfp.common.kv3;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import java.util.List;

public abstract class Kv3ViewHolder extends Presenter.ViewHolder {

    public final int layoutId;

    public Kv3ViewHolder(View view, int layoutId) {
        super(view);
        this.layoutId = layoutId;
    }

    protected abstract List<Kv3SubViewHolder> getSubViewHolders();

}
