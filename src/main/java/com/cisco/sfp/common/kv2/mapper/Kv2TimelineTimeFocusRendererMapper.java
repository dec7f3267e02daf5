/*
 * Binds the progress bar and the time layout of a focused timeline cell to the matching values of
 * a Kv2TimelineTimeFocusRenderer. The two views are resolved once and handled as a pair: bind
 * attaches both, and unbind releases both in the same order.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineTimeFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2TimelineTimeFocusRendererMapper extends AbstractMapper<Kv2TimelineTimeFocusRenderer> {

    public final TimeShiftProgressBar progressBar;
    public final ExtendedLinearLayout time;

    public Kv2TimelineTimeFocusRendererMapper(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar);
        // The time field is typed ExtendedLinearLayout, so the view under R.id.time must be of
        // that class, or this assignment throws ClassCastException.
        time = view.findViewById(R.id.time);
    }

    @Override
    public void bind(Binder binder, Kv2TimelineTimeFocusRenderer binding) {
        binder.bind(this.progressBar, binding.getProgressBar());
        binder.bind(this.time, binding.getTime());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.progressBar);
        binder.unbind(this.time);
    }
}
