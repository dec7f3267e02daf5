/*
 * Ties the grid Kv2UxGroup interface to the common Kv2UxGroupImpl base and adds nothing.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2UxGroup;

public class Kv2UxGroupImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxGroupImpl
        implements Kv2UxGroup {
}
