/*
 * Connects the TimeShiftProgressBar in a layout to the progress-bar value of a
 * Kv2_16_9ProgressbarRenderer through a Binder, and releases it on unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ProgressbarRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2_16_9ProgressbarRendererMapper extends AbstractMapper<Kv2_16_9ProgressbarRenderer> {

    public final TimeShiftProgressBar progressBar;

    public Kv2_16_9ProgressbarRendererMapper(View view) {
        super(view);
        // The view found under R.id.progressBar must be a TimeShiftProgressBar, or this assignment
        // throws ClassCastException. A missing id leaves the field null instead.
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void bind(Binder binder, Kv2_16_9ProgressbarRenderer binding) {
        binder.bind(this.progressBar, binding.getProgressBar());
    }

    @Override
    public void unbind(Binder binder) {
        // Undoes the single bind call above, so both methods must list the same views.
        binder.unbind(this.progressBar);
    }
}
