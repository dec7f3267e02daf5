/*
 * Binds a progress bar and two time text views, endTime and startTime, to the matching values of a
 * Kv2TrickmodeProgressRenderer. Each view is looked up once in the constructor, and unbind walks
 * the views in the same order as bind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TrickmodeProgressRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

public class Kv2TrickmodeProgressRendererMapper extends AbstractMapper<Kv2TrickmodeProgressRenderer> {

    public final TextView endTime;
    public final TimeShiftProgressBar progressBar;
    public final TextView startTime;

    public Kv2TrickmodeProgressRendererMapper(View view) {
        super(view);
        // progressBar is typed TimeShiftProgressBar and the two times are typed TextView. If an id
        // resolves to another view class, the assignment throws ClassCastException.
        progressBar = view.findViewById(R.id.progressBar);
        endTime = view.findViewById(R.id.endTime);
        startTime = view.findViewById(R.id.startTime);
    }

    @Override
    public void bind(Binder binder, Kv2TrickmodeProgressRenderer binding) {
        binder.bind(this.progressBar, binding.getProgressBar());
        binder.bind(this.endTime, binding.getEndTime());
        // Bind order is progress bar, end time, start time, and unbind repeats exactly this order.
        // A view added here belongs in both methods.
        binder.bind(this.startTime, binding.getStartTime());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.progressBar);
        binder.unbind(this.endTime);
        binder.unbind(this.startTime);
    }
}
