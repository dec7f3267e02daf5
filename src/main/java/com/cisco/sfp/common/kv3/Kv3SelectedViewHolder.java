/*
 * Adds an optional selected copy of the item layout that replaces both focus copies while the item
 * is selected. It starts INVISIBLE and is bound like the other copies through the shared
 * sub-holder list.
 */
package com.cisco.sfp.common.kv3;

import android.view.View;

import com.cisco.sfp.R;

public class Kv3SelectedViewHolder extends Kv3FocusViewHolder {

    final Kv3SubViewHolder selected;

    public Kv3SelectedViewHolder(View view, int layoutId, int[] viewIds) {
        super(view, layoutId, viewIds);
        View selectedView = view.findViewById(R.id.selected);
        if (selectedView != null) {
            selected = new Kv3SubViewHolder(selectedView, viewIds);
            subViewHolders.add(selected);
            selected.view.setVisibility(View.INVISIBLE);
        } else {
            selected = null;
        }
    }

    /**
     * Without a selected child, selecting only hides the two focus layers.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            if (this.selected != null) {
                this.selected.view.setVisibility(View.VISIBLE);
            }
            focus.view.setVisibility(View.INVISIBLE);
            unfocus.view.setVisibility(View.INVISIBLE);
        } else {
            if (this.selected != null) {
                this.selected.view.setVisibility(View.INVISIBLE);
            }
            focus.view.setVisibility(View.VISIBLE);
            unfocus.view.setVisibility(View.VISIBLE);
        }

    }
}
