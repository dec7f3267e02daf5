/*
 * Holds the four state properties at the current position, read back by position in the order
 * given to the constructor. It also carries a settable payload that Kv2TimeLineEvent copies when
 * an event is built. The index helpers reach through the row or column property to the list
 * locator's index.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

/**
 * State is the set of values at the current location
 */
public class Kv2TimeLineState extends StateImpl {
    private Object extraPayload;

    /**
     * The argument order fixes the slots: main is 0, channel 1, asset type 2 and index 3.
     */
    protected Kv2TimeLineState(MainStateProperty main, TemplateListStateProperty channel, Kv2AssetTypeStateProperty assetType,
            TemplateListStateProperty index) {
        super(main, channel, assetType, index);
    }

    /**
     * Layer, "Timeline", ...
     */
    public MainStateProperty getMain() {
        return (MainStateProperty) stateProperties[0];
    }

    /**
     * Channel number, etc
     */
    public TemplateListStateProperty getRow() {
        return (TemplateListStateProperty) stateProperties[1];
    }

    /**
     * Asset type, e.g. Restart
     */
    public Kv2AssetTypeStateProperty getAssetType() {
        return (Kv2AssetTypeStateProperty) stateProperties[2];
    }

    /**
     * Asset number (i.e., index within the asset type)
     */
    public TemplateListStateProperty getColumn() {
        return (TemplateListStateProperty) stateProperties[3];
    }

    /**
     * Returns null when there is no column property or it has no locator. The locator is cast to
     * the template list type before its index is read.
     */
    public Integer getCurrentColumnIndex() {
        Integer result = null;
        TemplateListStateProperty colProp = getColumn();
        if (colProp != null) {
            TemplateListLocatorProperty colLocator = (TemplateListLocatorProperty) colProp.getLocatorProperty();
            if (colLocator != null) {
                result = colLocator.index;
            }
        }
        return result;
    }

    // returns null if there is no row or no row locator
    public Integer getCurrentRowIndex() {
        Integer result = null;
        TemplateListStateProperty rowProp = getRow();
        if (rowProp != null) {
            TemplateListLocatorProperty rowLocator = (TemplateListLocatorProperty) rowProp.getLocatorProperty();
            if (rowLocator != null) {
                result = rowLocator.index;
            }
        }
        return result;
    }

    public void setExtraPayload(Object extraPayload) {
        // Only events built after this call see the new payload, since each event copies it at
        // construction.
        this.extraPayload = extraPayload;
    }

    public Object getExtraPayload() {
        return extraPayload;
    }

}
