/*
 * An event exposing the row change and the column change of a two-axis position.
 */
package com.cisco.sfp.common.control2;

public interface ListOfListEvent {
    AxisStatePropertyChange getRow();
    AxisStatePropertyChange getColumn();
}
