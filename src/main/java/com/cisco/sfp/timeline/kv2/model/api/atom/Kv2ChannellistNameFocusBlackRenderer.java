/*
 * A UI atom contract that supplies one channel string through getChannel.
 */
package com.cisco.sfp.timeline.kv2.model.api.atom;

import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAtom;

public interface Kv2ChannellistNameFocusBlackRenderer extends Kv2UxAtom {
    String getChannel();
}
