/*
 * Describes one grid focus change as three axes, row, group and index, each holding an old and a
 * new value read from a pair of controller states. A null old state, as on the first event, gives
 * null old values, while the new state is always read and must be non-null. Row and index also
 * carry the new state's instant-change flags; group carries none. get(Axis) returns the same three
 * changes by enum for code that uses the generic ControllerEvent interface.
 */
package com.cisco.sfp.grid.kv2.control;

import com.cisco.sfp.common.control.ControllerEvent;
import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;

public class Kv2GridEvent implements ControllerEvent<Kv2GridEvent.Axis> {

    public static enum Axis {
        Row, Group, Index;
    }

    public final AxisChange row;
    public final GroupChange group;
    public final AxisChange index;

    /**
     * Kept whole so listeners can read state-specific data, such as the overview time reference
     * the animator casts out of it.
     */
    public final Kv2GridController.Kv2GridState newState;

    public Kv2GridEvent(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
        this.newState = newState;
        this.row = new RowChange(oldState, newState);
        this.group = new GroupChange(oldState, newState);
        this.index = new IndexChange(oldState, newState);
    }

    @Override
    public String toString() {
        // Prints as (row,group,index), using each change's own toString.
        return "(" +
                row.toString() +
                "," +
                group.toString() +
                "," +
                index.toString() +
                ")";
    }

    @Override public AbstractAxisChange<?> get(Axis axis) {
        switch (axis) {
            case Row:
                return row;
            case Group:
                return group;
            case Index:
                return index;
        }
        throw new IllegalArgumentException("" + axis);
    }

    public static class GroupChange extends AbstractAxisChange<Kv2AssetType> {
        public GroupChange(Kv2AssetType oldValue, Kv2AssetType newValue) {
            super(oldValue, newValue);
        }

        /**
         * Reads only the asset types from the states and passes them to the value-based
         * constructor.
         */
        GroupChange(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
            this(oldState == null ? null : oldState.getAssetType(), newState.getAssetType());
        }
    }

    static class RowChange extends AxisChange {
        RowChange(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
            super(oldState == null ? null : oldState.getRow(), newState.getRow(),
                    newState.isInstantRowChange());
        }
    }

    static class IndexChange extends AxisChange {
        IndexChange(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
            super(oldState == null ? null : oldState.getIndex(), newState.getIndex(),
                    newState.isInstantIndexChange());
        }
    }
}
