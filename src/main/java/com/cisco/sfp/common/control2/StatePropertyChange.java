/*
 * Marker type for the change of one state property.
 */
package com.cisco.sfp.common.control2;

public interface StatePropertyChange {
}
