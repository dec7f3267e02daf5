/*
 * Describes a state transition as one change per property slot. Translators are listed by slot
 * index, and each one compares the old and new property at that index to produce the change stored
 * in the same slot of changes.
 */
package com.cisco.sfp.common.control2;

import java.util.Arrays;

public abstract class ControllerEvent<S extends State> {


    public interface Translator<P extends StateProperty> {
        StatePropertyChange compute(P oldState, P newState);
    }

    /**
     * Raw-typed shared translator that turns two template-list properties into a
     * TemplateListStatePropertyChange.
     */
    protected static Translator templateListStatePropertyTranslator = new Translator<TemplateListStateProperty>() {
        @Override
        public StatePropertyChange compute(TemplateListStateProperty oldState, TemplateListStateProperty newState) {
            return new TemplateListStatePropertyChange(oldState, newState);
        }
    };

    public final StatePropertyChange[] changes;

    /**
     * The translator count sets the length of changes, and property i is read for translator i.
     * Each non-null state must therefore have at least as many properties as there are
     * translators. A null state, as on start or stop, feeds null for every slot, and a null
     * translator leaves its slot null. Example: with 2 translators and a null old state, slot 0 is
     * compute(null, new[0]).
     */
    protected ControllerEvent(Translator[] translators, S oldState, S newState) {
        StateProperty[] oldStateProperties = oldState == null ? null : oldState.getProperties();
        StateProperty[] newStateProperties = newState == null ? null : newState.getProperties();

        int length = translators.length;
        changes = new StatePropertyChange[length];

        for (int i = 0; i < length; ++i) {
            StateProperty oldStateProperty = oldStateProperties == null ? null : oldStateProperties[i];
            StateProperty newStateProperty = newStateProperties == null ? null : newStateProperties[i];
            Translator translator = translators[i];
            if (translator != null) {
                changes[i] = translator.compute(oldStateProperty, newStateProperty);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + Arrays.asList(changes) + ")";
    }
}
