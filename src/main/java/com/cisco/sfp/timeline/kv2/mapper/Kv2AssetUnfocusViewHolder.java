/*
 * Binds the unfocused now-asset row directly rather than through mappers: a progress bar fed from
 * the asset's progress value and a title text view fed from its title.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.TimeShiftProgressBar;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;

public class Kv2AssetUnfocusViewHolder extends Kv2AbstractViewHolder<Kv2NowAsset> {
    public final TimeShiftProgressBar progressBar;
    public final TextView title;

    /**
     * Both casts assume the progressBar and title ids point to a TimeShiftProgressBar and a
     * TextView; any other view type throws ClassCastException at construction.
     */
    public Kv2AssetUnfocusViewHolder (View itemView) {
        super (itemView);
        progressBar = (TimeShiftProgressBar) itemView.findViewById (R.id.progressBar);
        title = (TextView) itemView.findViewById (R.id.title);
    }

    @Override
    public void bind (Binder binder, Kv2NowAsset asset) {
        super.bind (binder, asset);
        binder.bind(progressBar, asset.getProgressBar());
        binder.bind(title, asset.getTitle());
    }

    @Override
    public void unbind (Binder binder) {
        super.unbind (binder);
        binder.unbind(progressBar);
        binder.unbind(title);
    }

    /**
     * No asset, focus or unfocus view is exposed; all three return null.
     */
    @Override
    public final View getAsset () {
        return null;
    }

    @Override
    public final View getFocus () {
        return null;
    }

    @Override
    public final View getUnfocus () {
        return null;
    }
}
