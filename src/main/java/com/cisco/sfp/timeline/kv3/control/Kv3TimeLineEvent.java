/*
 * Describes one transition between two Kv3TimeLineState objects as per-axis changes, computed by
 * the translators in axis order: main, row, column. Observers read them through getMain, getRow
 * and getColumn. The new state's extra payload travels with the event.
 */
package com.cisco.sfp.timeline.kv3.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.StatePropertyChange;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

public class Kv3TimeLineEvent extends ControllerEvent<Kv3TimeLineState> implements ListOfListEvent {

    /**
     * Slot order must match the state's property order; rows and columns share the same
     * template-list translator.
     */
    private static Translator[] translators = new Translator[]{
            new Translator<MainStateProperty>() {
                @Override
                public StatePropertyChange compute(MainStateProperty oldValue, MainStateProperty newValue) {
                    return new MainStatePropertyChange(oldValue, newValue);
                }
            }, templateListStatePropertyTranslator,
            templateListStatePropertyTranslator
    };

    public static Kv3TimeLineEvent build(Kv3TimeLineState lastState, Kv3TimeLineState state) {
        return new Kv3TimeLineEvent(lastState, state);
    }

    private final Object extraPayload;

    public Kv3TimeLineEvent(Kv3TimeLineState lastState, Kv3TimeLineState state) {
        super(translators, lastState, state);
        // A null new state leaves the payload null.
        extraPayload = state == null ? null : state.getExtraPayload();
    }

    public Object getExtraPayload() {
        return extraPayload;
    }

    public MainStatePropertyChange getMain() {
        return (MainStatePropertyChange) changes[0];
    }

    @Override
    public AxisStatePropertyChange getRow() {
        return (AxisStatePropertyChange) changes[1];
    }

    @Override
    public AxisStatePropertyChange getColumn() {
        // The column change is re-wrapped as a plain AxisStatePropertyChange built from its old
        // and new values.
        TemplateListStatePropertyChange columnChange = ((TemplateListStatePropertyChange) changes[2]);
        return new AxisStatePropertyChange(columnChange.oldValue, columnChange.newValue);
    }


}
