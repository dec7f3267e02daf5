/*
 * Names the three asset kinds, catchup, preview and overview, that a service item's default list
 * can take.
 */
package com.cisco.sfp.grid.kv2.model.api;

public enum Kv2AssetType {

    Catchup,
    Preview,
    Overview
}
