/*
 * Classifies each move between two focus states as a typed event. build picks one of eight classes
 * from the shapes of the old and new states; it returns null when both are null and throws for any
 * other shape. Marker interfaces group the events: Starting when there is no old state, Stopping
 * when there is no new one, and Toggling when the shape switches between Category and Result.
 * CategoryImpl and ResultImpl give ControllerEvent one translator per state slot and read the
 * changes array by the same slot index.
 */
package com.cisco.sfp.fullcontent.kv2.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

public abstract class Kv2FullContentEvent extends ControllerEvent<Kv2FullContentState> {

    /**
     * Null states are checked before the instanceof tests, so a move from any state to null
     * becomes a stop event rather than an error.
     */
    static Kv2FullContentEvent build(final Kv2FullContentState oldState, final Kv2FullContentState newState) {
        final Kv2FullContentEvent event;
        if (oldState == null) {
            if (newState instanceof Kv2FullContentState.Category) {
                event = new StartToCategory((Kv2FullContentState.Category)newState);
            }
            else if (newState instanceof Kv2FullContentState.Result) {
                event = new StartToResult((Kv2FullContentState.Result)newState);
            }
            else if (newState == null) {
                event = null;
            }
            else {
                // A non-null newState of any other class is rejected.
                throw new IllegalArgumentException("oldState=" + oldState + " newState=" + newState);
            }
        }
        else if (newState == null) {
            if (oldState instanceof Kv2FullContentState.Category) {
                event = new CategoryToStop();
            }
            else if (oldState instanceof Kv2FullContentState.Result) {
                event = new ResultToStop();
            }
            else {
                throw new IllegalArgumentException("oldState=" + oldState + " newState=" + newState);
            }
        }
        else if (newState instanceof Kv2FullContentState.Category) {
            if (oldState instanceof Kv2FullContentState.Category) {
                event = new CategoryToCategory((Kv2FullContentState.Category)oldState, (Kv2FullContentState.Category)newState);
            }
            else if (oldState instanceof Kv2FullContentState.Result) {
                // A toggle passes only the new state; the old Result state has three slots,
                // against two here.
                event = new ResultToCategory((Kv2FullContentState.Category)newState);
            }
            else {
                throw new IllegalArgumentException("oldState=" + oldState + " newState=" + newState);
            }
        }
        else if (newState instanceof Kv2FullContentState.Result) {
            if (oldState instanceof Kv2FullContentState.Category) {
                event = new CategoryToResult((Kv2FullContentState.Result)newState);
            }
            else if (oldState instanceof Kv2FullContentState.Result) {
                // Same-shape moves pass both states, so the row and column changes are built from
                // both.
                event = new ResultToResult((Kv2FullContentState.Result)oldState, (Kv2FullContentState.Result)newState);
            }
            else {
                throw new IllegalArgumentException("oldState=" + oldState + " newState=" + newState);
            }
        }
        else {
            throw new IllegalArgumentException("oldState=" + oldState + " newState=" + newState);
        }

        return event;
    }

    /**
     * translators has one entry per state slot, with null for a slot that gets no translator.
     */
    protected Kv2FullContentEvent(final Translator[] translators, final Kv2FullContentState oldState, final Kv2FullContentState newState) {
        super(translators, oldState, newState);
    }

    /**
     * Marks events that begin with no old state.
     */
    public interface Starting {
    }

    public interface Category {
        public TemplateListStatePropertyChange getColumn();
    }

    public interface Result extends ListOfListEvent {
    }

    /**
     * Marks events that switch between the Category and Result shapes.
     */
    public interface Toggling {
    }

    public static class StartToResult extends ResultImpl implements Starting {
        public StartToResult(final Kv2FullContentState.Result currentState) {
            super(null, currentState);
        }
    }

    public static class StartToCategory extends CategoryImpl implements Starting {
        public StartToCategory(final Kv2FullContentState.Category currentState) {
            super(null, currentState);
        }
    }

    public static class CategoryToResult extends ResultImpl implements Toggling {
        public CategoryToResult(final Kv2FullContentState.Result currentState) {
            super(null, currentState);
        }
    }

    public static class ResultToCategory extends CategoryImpl implements Toggling {
        public ResultToCategory(final Kv2FullContentState.Category currentState) {
            super(null, currentState);
        }
    }

    public static class ResultToResult extends ResultImpl {
        public ResultToResult(final Kv2FullContentState.Result oldState, final Kv2FullContentState.Result newState) {
            super(oldState, newState);
        }
    }

    public static class CategoryToCategory extends CategoryImpl {
        public CategoryToCategory(final Kv2FullContentState.Category oldState, final Kv2FullContentState.Category newState) {
            super(oldState, newState);
        }
    }

    /**
     * Stop events carry no translators and no states.
     */
    public static class ResultToStop extends Kv2FullContentEvent implements Stopping {
        protected ResultToStop() {
            super(new Translator[0], null, null);
        }
    }

    public static class CategoryToStop extends Kv2FullContentEvent implements Stopping {
        protected CategoryToStop() {
            super(new Translator[0], null, null);
        }
    }

    /**
     * Marks events that end with no new state.
     */
    public interface Stopping {
    }

    static class ResultImpl extends Kv2FullContentEvent implements Result {

        ResultImpl(final Kv2FullContentState.Result oldState, final Kv2FullContentState.Result newState) {
            // Uses resultTranslators, so slot 1 is the row and slot 2 is the column.
            super(resultTranslators, oldState, newState);
        }

        @Override
        public AxisStatePropertyChange getRow() {
            return (AxisStatePropertyChange)this.changes[1];
        }

        @Override
        public AxisStatePropertyChange getColumn() {
            return (AxisStatePropertyChange)this.changes[2];
        }
    }

    static class CategoryImpl extends Kv2FullContentEvent implements Category {

        CategoryImpl(final Kv2FullContentState.Category oldState, final Kv2FullContentState.Category newState) {
            super(categoryTranslators, oldState, newState);
        }

        @Override
        public TemplateListStatePropertyChange getColumn() {
            // In the Category shape the column sits in slot 1, not in slot 2.
            return (TemplateListStatePropertyChange)changes[1];
        }
    }

    /**
     * One entry per slot: nothing for the filter-or-result slot 0 and the list translator for each
     * index slot, giving two slots for Category and three for Result.
     */
    private static Translator[] categoryTranslators = new Translator[] { null, templateListStatePropertyTranslator};
    private static Translator[] resultTranslators   = new Translator[] { null, templateListStatePropertyTranslator, templateListStatePropertyTranslator};
}
