/*
 * Sends each controller event to the row view holder at the new index on this list's axis, after
 * scrolling the list to that index. When the row's view or view holder does not exist yet, the
 * event is kept in lastControllerEvent. onViewAdded replays it once the child at that index
 * appears. Events without a change on this axis, or without a new index, clear any pending event.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.control.ControllerEvent;
import com.cisco.sfp.common.control.ControllerEventListener;

/**
 * A Base class for an {@link SimpleListView} which is driven by {@link ControllerEvent}s
 *
 * @param <K> The class to define axis keys
 * @param <S> The controller event type
 */
public abstract class ControlledListView<K, S extends ControllerEvent<K>> extends SimpleListView implements ControllerEventListener<K, S> {

    private final K axisKey;
    private S lastControllerEvent;

    public ControlledListView(Context context, AttributeSet attrs, K axisKey) {
        super(context, attrs);
        this.axisKey = axisKey;
    }

    @Override
    public void onChange(S controllerEvent) {
        // Only the change on this list's axis matters; a null result means the event does not move
        // this list.
        ControllerEvent.AxisChange index = (ControllerEvent.AxisChange) controllerEvent.get(axisKey);
        if (index != null) {
            Integer nindex = index.newValue;
            Integer oindex = index.oldValue;
            if (nindex != null) {
                // Scrolls before looking up the child; the child at the new index may still be
                // absent afterwards, which the branches below handle.
                scroll(oindex, nindex);
                View view = getChildWithPosition(nindex);
                if (view != null) {
                    Presenter.ViewHolder vh = getViewHolder(view);
                    if (vh != null) {
                        // Each view holder reached here must itself listen for controller events;
                        // otherwise an IllegalStateException naming the holder is thrown.
                        if (!(vh instanceof ControllerEventListener<?, ?>)) {
                            throw new IllegalStateException("" + vh);
                        }
                        @SuppressWarnings("unchecked")
                        ControllerEventListener<K, S> l = (ControllerEventListener<K, S>) vh;
                        l.onChange(controllerEvent);
                        // Delivered, so nothing is left to replay.
                        lastControllerEvent = null;
                    } else lastControllerEvent = controllerEvent;
                } else lastControllerEvent = controllerEvent;
            } else lastControllerEvent = null;
        } else lastControllerEvent = null;
    }

    protected void scroll(Integer oindex, Integer nindex) {
        // No old index means first placement, so jump directly; otherwise animate the scroll.
        if (oindex == null) scrollEverythingToPosition(nindex);
        else smoothScrollEverythingToPosition(nindex);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded( child);
        if (lastControllerEvent != null) {
            ControllerEvent.AxisChange index = (ControllerEvent.AxisChange) lastControllerEvent.get(axisKey);
            if (index != null) {
                View v = getChildWithPosition(index.newValue);
                // The pending event is replayed only when the added child is the one at its new
                // index; onChange then scrolls again and delivers it.
                if (v == child) {
                    onChange(lastControllerEvent);
                }
            }
        }
    }
}
