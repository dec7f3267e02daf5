/*
 * Marker interface extending only Kv2UxElement and declaring no further methods.
 */
package com.cisco.sfp.common.kv2.model.api;

public interface Kv2UxGroup extends Kv2UxElement {

}
