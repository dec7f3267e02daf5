/*
 * Trickmode atom type, joining the common atom with the trickmode element.
 */
package com.cisco.sfp.trickmode.kv2.model.api;

public interface Kv2UxAtom extends com.cisco.sfp.common.kv2.model.api.Kv2UxAtom, Kv2UxElement {}
