/*
 * Joins the channel name, black channel-list logo, focus time and focus title renderer contracts
 * into one asset type. The 16:9, 2:3 and mixed asset contracts all build on it.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannelNameRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2FcTimeFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2FcTitleFocusRenderer;

public interface Kv2NonLabelAsset extends Kv2ChannelNameRenderer, Kv2ChannellistLogoBlackRenderer, Kv2FcTimeFocusRenderer, Kv2FcTitleFocusRenderer, Kv2UxAsset {
}
