/*
 * Kv2UxAtom giving one channel string from its getChannel method.
 */
package com.cisco.sfp.common.kv2.model.api.atom;

import com.cisco.sfp.common.kv2.model.api.Kv2UxAtom;

public interface Kv2ChannellistNameRenderer extends Kv2UxAtom {

  String getChannel();
}
