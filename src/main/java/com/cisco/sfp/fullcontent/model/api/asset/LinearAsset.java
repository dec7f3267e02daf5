/*
 * Asset tied to a channel, exposing its name, a locked flag and channel logos. The override
 * narrows the logos to Media.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

public interface LinearAsset extends HasChannelLogos, Asset {

    String getChannelName();

    Boolean isLocked();

    @Override
    Iterable<Media> getChannelLogos();

}
