/*
 * Connects a layout's progress bar to the progress-bar value of a Kv2MessageProgressbarRenderer
 * model through a Binder, and releases it again in unbind. The constructor looks up the view once,
 * and both bind and unbind then use that stored reference.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageProgressbarRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2MessageProgressbarRendererMapper extends AbstractMapper<Kv2MessageProgressbarRenderer> {

    public final TimeShiftProgressBar progressBar;

    public Kv2MessageProgressbarRendererMapper(View view) {
        super(view);
        // Looked up once per mapper. If the layout lacks R.id.progressBar, findViewById returns
        // null, and that null is what both Binder calls receive.
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void bind(Binder binder, Kv2MessageProgressbarRenderer binding) {
        binder.bind(this.progressBar, binding.getProgressBar());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.progressBar);
    }
}
