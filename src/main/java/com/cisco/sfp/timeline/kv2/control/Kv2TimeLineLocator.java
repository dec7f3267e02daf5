/*
 * Builds the four-entry locator array (main level, channel, asset type and index), in the same
 * order Kv2TimeLineState takes its properties. An optional payload is carried beside the array.
 * Each shorter constructor fills the parts it does not take with null.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

/**
 * Locators name a section of the kv2 navigation, starting from root level
 * (infolayer)
 */
public class Kv2TimeLineLocator extends LocatorImpl {
    /**
     * Points at the infolayer with no channel, asset type, index or payload.
     */
    public static final Kv2TimeLineLocator EMPTY = new Kv2TimeLineLocator(MainLocatorProperty.INFOLAYER, null);

    private final Object extraPayload;

    public Kv2TimeLineLocator(MainLocatorProperty main) {
        // The cast picks the payload overload rather than the channel one.
        this(main, (Object) null);
    }

    public Kv2TimeLineLocator(MainLocatorProperty main, Object extraPayload) {
        this(main, (Integer) null, extraPayload);
    }

    public Kv2TimeLineLocator(MainLocatorProperty main, Integer channel) {
        this(main, channel, (Object) null);
    }

    public Kv2TimeLineLocator(MainLocatorProperty main, Integer channel, Object extraPayload) {
        this(main, channel, null, null, extraPayload);
    }

    public Kv2TimeLineLocator(MainLocatorProperty main, Integer channel, Kv2AssetType assetType, Integer index) {
        this(main, channel, assetType, index, null);
    }

    public Kv2TimeLineLocator(MainLocatorProperty main, Integer channel, Kv2AssetType assetType, Integer index,
            Object extraPayload) {
        // Channel and index are wrapped as initial values only when given, and null leaves that
        // entry null. The asset type always goes through build.
        this.locatorProperties = new LocatorProperty[] { main,
                channel == null ? null : new TemplateListLocatorProperty.InitialValue(channel), Kv2AssetTypeLocatorProperty.build(assetType),
                index == null ? null : new TemplateListLocatorProperty.InitialValue(index) };
        this.extraPayload = extraPayload;
    }

    public Object getExtraPayload() {
        return extraPayload;
    }

}
