/*
 * Requests a position on the timeline: a main mode plus optional row and column indices, stored as
 * locator properties in the slot order main, row, column. It also carries an optional payload that
 * the controller copies onto the resulting state. Every constructor ends in the four-argument one.
 */
package com.cisco.sfp.timeline.kv3.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public class Kv3TimeLineLocator extends LocatorImpl {

    /**
     * Default locator: info layer with neither a row nor a column index.
     */
    public static final Kv3TimeLineLocator EMPTY = new Kv3TimeLineLocator(MainLocatorProperty.INFOLAYER);

    private final Object extraPayload;

    public Kv3TimeLineLocator(MainLocatorProperty mainLocatorProperty){
        this(mainLocatorProperty, null);
    }

    public Kv3TimeLineLocator(MainLocatorProperty mainLocatorProperty, Object extraPayload){
        this(mainLocatorProperty, (Integer) null, extraPayload);
    }

    /**
     * A call such as new Kv3TimeLineLocator(mode, null) resolves here, since Integer is more
     * specific than Object.
     */
    public Kv3TimeLineLocator(MainLocatorProperty mainLocatorProperty, Integer rowIndex) {
        this(mainLocatorProperty, rowIndex, null);
    }

    public Kv3TimeLineLocator(MainLocatorProperty mainLocatorProperty, Integer rowIndex, Object extraPayload) {
        this(mainLocatorProperty, rowIndex, null, extraPayload);
    }

    public Kv3TimeLineLocator(MainLocatorProperty mainLocatorProperty, Integer rowIndex, Integer colIndex) {
        this(mainLocatorProperty, rowIndex, colIndex, null);
    }


    public Kv3TimeLineLocator(MainLocatorProperty mainLocatorProperty, Integer rowIndex, Integer colIndex, Object extraPayload){
        // A null index leaves its slot null instead of creating an InitialValue.
        locatorProperties = new LocatorProperty[]{
                mainLocatorProperty,
                rowIndex == null ? null : new TemplateListLocatorProperty.InitialValue(rowIndex)  ,
                colIndex == null ? null : new TemplateListLocatorProperty.InitialValue(colIndex)
        };
        this.extraPayload = extraPayload;
    }

    public Object getExtraPayload() {
        return extraPayload;
    }
}
