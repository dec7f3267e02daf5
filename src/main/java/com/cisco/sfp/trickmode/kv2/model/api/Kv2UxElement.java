/*
 * Root trickmode element type, adding nothing to the common element.
 */
package com.cisco.sfp.trickmode.kv2.model.api;

public interface Kv2UxElement extends com.cisco.sfp.common.kv2.model.api.Kv2UxElement {
}
