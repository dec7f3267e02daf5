/*
 * Related asset that feeds the four renderers the metadata logo row binds: focused title, channel
 * name, black channel-list logo and focused timeline time.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2AmTitleFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannelNameRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineTimeFocusRenderer;

public interface Kv2RelatedAsset extends Kv2UxAsset, Kv2AmTitleFocusRenderer, Kv2ChannelNameRenderer, Kv2ChannellistLogoBlackRenderer, Kv2TimelineTimeFocusRenderer {
}
