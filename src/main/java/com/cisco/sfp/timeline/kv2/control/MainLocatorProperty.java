/*
 * Names the main navigation levels. The three timeline values differ only in side.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.LocatorProperty;

public enum MainLocatorProperty implements LocatorProperty {
    INFOLAYER, CHANNEL_LIST, TIMELINE, TIMELINE_RIGHT, TIMELINE_LEFT;
}
