/*
 * Connects the progress bar value of a Kv2ChannellistProgressbarFocusRenderer to the
 * TimeShiftProgressBar with id progressBar. The constructor resolves the view once, bind gives it
 * to the Binder with the renderer's value, and unbind releases it.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistProgressbarFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2ChannellistProgressbarFocusRendererMapper extends AbstractMapper<Kv2ChannellistProgressbarFocusRenderer> {
    public final TimeShiftProgressBar progressBar;

    public Kv2ChannellistProgressbarFocusRendererMapper(final View view) {
        super(view);
        // The view under this id must be a TimeShiftProgressBar, because the generic result is
        // cast to that type on assignment and any other type throws ClassCastException.
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistProgressbarFocusRenderer renderer) {
        binder.bind(progressBar, renderer.getProgressBar());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(progressBar);
    }
}
