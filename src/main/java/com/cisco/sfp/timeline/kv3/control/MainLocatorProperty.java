/*
 * Main-axis modes a locator can request: info layer, channel list, timeline.
 */
package com.cisco.sfp.timeline.kv3.control;

import com.cisco.sfp.common.control2.LocatorProperty;

public enum MainLocatorProperty implements LocatorProperty {
    INFOLAYER, CHANNEL_LIST, TIMELINE
}
