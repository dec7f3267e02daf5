/*
 * Gathers five renderer contracts into one hub asset type: channel name, black channel-list logo,
 * hub info focus, hub title focus and 16:9 progress bar. Kv2MetadataViewHolder binds it through
 * its title, info and progress mappers only.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannelNameRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2HubInfoFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2HubTitleFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ProgressbarRenderer;

public interface Kv2MetadataAsset extends Kv2ChannelNameRenderer, Kv2ChannellistLogoBlackRenderer, Kv2HubInfoFocusRenderer, Kv2HubTitleFocusRenderer, Kv2_16_9ProgressbarRenderer, Kv2UxAsset {

}
