/*
 * Holds two copies of the same item layout, one for the focused look and one for the unfocused
 * look, and cross-fades them by alpha. Subclasses append extra copies to the shared list that
 * toggle presenters bind.
 */
package com.cisco.sfp.common.kv3;

import android.view.View;

import com.cisco.sfp.R;

import java.util.ArrayList;
import java.util.List;

public class Kv3FocusViewHolder extends Kv3ViewHolder {

    final Kv3SubViewHolder focus;
    final Kv3SubViewHolder unfocus;
    final List<Kv3SubViewHolder> subViewHolders = new ArrayList<>();

    private boolean isSpecific = true;

    public Kv3FocusViewHolder(View view, int layoutId, int[] viewIds) {
        super(view, layoutId);

        // Both children must exist in the layout, because the sub-holder constructor calls methods
        // on the view it is given.
        focus = new Kv3SubViewHolder(view.findViewById(R.id.focus), viewIds);
        unfocus = new Kv3SubViewHolder(view.findViewById(R.id.unfocus), viewIds);
        subViewHolders.add(focus);
        subViewHolders.add(unfocus);
    }

    @Override
    public List<Kv3SubViewHolder> getSubViewHolders() {
        return subViewHolders;
    }

    /**
     * The two alphas always sum to 1: strength 0.25 gives the focused copy 0.25 and the unfocused
     * copy 0.75.
     */
    public void setFocusStrength(float strength) {
        focus.view.setAlpha(strength);
        unfocus.view.setAlpha(1f-strength);
    }

    public boolean isSpecific() {
        return isSpecific;
    }

    public void setSpecific(boolean mIsSpecific) {
        this.isSpecific = mIsSpecific;
    }

}
