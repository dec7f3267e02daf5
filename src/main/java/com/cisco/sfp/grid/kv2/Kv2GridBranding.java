package com.cisco.sfp.grid.kv2;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.grid.kv2.wrapper.Kv2CatchupAssetBranding;
import com.cisco.sfp.grid.kv2.wrapper.Kv2OverviewAssetBranding;
import com.cisco.sfp.grid.kv2.wrapper.Kv2PreviewAssetBranding;

/**
 * Grid branding that combines base Kv2 branding with catchup, overview and preview asset branding.
 * It adds two methods that turn channel logos, alone or with a channel name, into strings for the
 * logo container and channel fields.
 */
public interface Kv2GridBranding extends Kv2Branding, Kv2CatchupAssetBranding, Kv2OverviewAssetBranding, Kv2PreviewAssetBranding {

    String channelLogosToLogoContainer(Iterable<Media> logos);

    String channelNameAndChannelLogosToChannel(String name, Iterable<Media> logos);
}
