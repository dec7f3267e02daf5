/*
 * Declares how raw channel data (logos, name, number, lock flag) becomes display strings for
 * timeline items, and by extending the four asset branding interfaces lets one object serve both
 * the item wrappers and the catchup, next, now and restart asset wrappers.
 */
package com.cisco.sfp.timeline.kv2;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2CatchupAssetBranding;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2NextAssetBranding;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2NowAssetBranding;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2RestartAssetBranding;

public interface Kv2TimeLineBranding extends Kv2CatchupAssetBranding, Kv2NextAssetBranding, Kv2NowAssetBranding, Kv2RestartAssetBranding {

	String channelLogosToLogo(Iterable<Media> channeLogos);

	String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);
	
	String channelNumberToNumber(int channelNumber);
	
	String lockedToIcon(Boolean locked);
}
