/*
 * Shows a greyed-out copy of an item in place of its focus and unfocus copies while the item is
 * disabled. The optional disabled child joins the shared sub-holder list, so toggle presenters
 * bind item data into it as well.
 */
package com.cisco.sfp.common.kv3;

import android.view.View;

import com.cisco.sfp.R;

public class Kv3DisabledViewHolder extends Kv3FocusViewHolder {

    final Kv3SubViewHolder disabled;

    public Kv3DisabledViewHolder(View view, int layoutId, int[] viewIds) {
        super(view, layoutId, viewIds);
        // The disabled child is optional; without it, enable(false) only hides the two focus
        // layers.
        View disabledView = view.findViewById(R.id.disabled);
        if (disabledView != null) {
            disabled = new Kv3SubViewHolder(disabledView, viewIds);
            subViewHolders.add(disabled);
            disabled.view.setVisibility(View.INVISIBLE);
        } else {
            disabled = null;
        }
    }

    public void enable(boolean enable) {
        if (enable) {
            if (disabled != null) disabled.view.setVisibility(View.INVISIBLE);
            focus.view.setVisibility(View.VISIBLE);
            unfocus.view.setVisibility(View.VISIBLE);
        } else {
            if (disabled != null) disabled.view.setVisibility(View.VISIBLE);
            focus.view.setVisibility(View.INVISIBLE);
            unfocus.view.setVisibility(View.INVISIBLE);
        }
    }

}
