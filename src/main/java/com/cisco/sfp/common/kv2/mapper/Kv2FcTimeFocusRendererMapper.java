/*
 * Binds two values of a Kv2FcTimeFocusRenderer, its progress bar and its time, to a
 * TimeShiftProgressBar and an ExtendedLinearLayout. Both views are resolved once by id and then
 * handed to the Binder, in the same order on bind and unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2FcTimeFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2FcTimeFocusRendererMapper extends AbstractMapper<Kv2FcTimeFocusRenderer> {
    public final TimeShiftProgressBar progressBar;
    public final ExtendedLinearLayout time;

    public Kv2FcTimeFocusRendererMapper(final View view) {
        super(view);
        // Both views are looked up directly in the root view, so neither has to be nested in the
        // other.
        progressBar = view.findViewById(R.id.progressBar);
        time = view.findViewById(R.id.time);
    }

    @Override
    public void bind(final Binder binder, final Kv2FcTimeFocusRenderer renderer) {
        // A view added to this mapper needs a line here and in unbind, or it is bound without
        // being released, or never bound.
        binder.bind(progressBar, renderer.getProgressBar());
        binder.bind(time, renderer.getTime());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(progressBar);
        binder.unbind(time);
    }
}
