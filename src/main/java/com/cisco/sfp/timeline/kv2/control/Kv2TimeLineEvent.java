/*
 * Describes a move between two timeline states as four per-slot changes built from the translators
 * table. The slots are main, row, asset type and index, in that order. Each accessor casts the
 * change at its position. getColumn folds asset type and index into one signed column number for
 * both the old and the new side. The extra payload is copied from the newer state when the event
 * is built.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.StatePropertyChange;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

public class Kv2TimeLineEvent extends ControllerEvent<Kv2TimeLineState> implements ListOfListEvent {
    /**
     * The position in this array decides which accessor reads each change: slot 0 is main, 1 is
     * row, 2 is asset type and 3 is index. The template list translator serves both list slots.
     */
    private static Translator<?>[] translators = new Translator<?>[] { new Translator<MainStateProperty>() {

        @Override
        public StatePropertyChange compute(MainStateProperty oldValue, MainStateProperty newValue) {
            return new MainStatePropertyChange(oldValue, newValue);
        }

    }, templateListStatePropertyTranslator, new Translator<Kv2AssetTypeStateProperty>() {

        @Override
        public StatePropertyChange compute(Kv2AssetTypeStateProperty oldValue, Kv2AssetTypeStateProperty newValue) {
            return new Kv2AssetTypeStatePropertyChange(oldValue, newValue);
        }

    }, templateListStatePropertyTranslator };

    public static Kv2TimeLineEvent build(Kv2TimeLineState oldState, Kv2TimeLineState currentState) {
        return new Kv2TimeLineEvent(oldState, currentState);
    }

    private final Object extraPayload;

    public Kv2TimeLineEvent(Kv2TimeLineState oldState, Kv2TimeLineState currentState) {
        super(translators, oldState, currentState);
        // The payload is read once here, so a later change to the state's payload does not show in
        // this event. A null current state gives a null payload.
        extraPayload = currentState == null ? null : currentState.getExtraPayload();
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
        Kv2AssetTypeStatePropertyChange assetTypes = getAssetType();
        TemplateListStatePropertyChange cols = getIndex();
        return new AxisStatePropertyChange(computeColumn(assetTypes.oldValue, cols.oldValue),
                computeColumn(assetTypes.newValue, cols.newValue));
    }

    public Kv2AssetTypeStatePropertyChange getAssetType() {
        return (Kv2AssetTypeStatePropertyChange) changes[2];
    }

    public TemplateListStatePropertyChange getIndex() {
        return (TemplateListStatePropertyChange) changes[3];
    }

    /**
     * A missing index counts as 0 when an asset type is present. With neither an asset type nor an
     * index, the column is 0.
     */
    static int computeColumn(Kv2AssetType assetType, Integer index) {
        int result = 0;
        if (index == null) {
            if (assetType != null) {
                result = computeColumnPrimitive(assetType, 0);
            }
        } else {
            result = computeColumnPrimitive(assetType, index.intValue());
        }
        return result;
    }

    static int computeColumnPrimitive(Kv2AssetType assetType, int index) {
        int result;
        // Catchup items sit left of Restart: index 0 gives -2 and index 3 gives -5. Restart is -1
        // and Now is 0. Other types count up from 1, so index 0 gives 1.
        switch (assetType) {
        case Catchup:
            result = -2 - index;
            break;
        case Restart:
            result = -1;
            break;
        case Now:
            result = 0;
            break;
        default:
            result = index + 1;
        }
        return result;
    }
}
