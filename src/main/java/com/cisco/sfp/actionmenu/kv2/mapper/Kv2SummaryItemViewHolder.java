/*
 * Shows one summary item as a single line of text. The TextView is looked up once by its id; bind
 * hands the item's getLine value to the Binder for that view, and unbind releases the same view
 * through the Binder.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;

public class Kv2SummaryItemViewHolder extends Kv2AbstractViewHolder<Kv2SummaryItem> {

    public final TextView line;

    public Kv2SummaryItemViewHolder(View view) {
        super(view);

        line = view.findViewById(R.id.line);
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

    @Override
    public void bind(Binder binder, Kv2SummaryItem obj) {
        super.bind(binder, obj);

        binder.bind(line, obj.getLine());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);

        // This releases the same TextView that bind filled, after the base class has unbound.
        binder.unbind(line);
    }
}
