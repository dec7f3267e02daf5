/*
 * Channel-bound asset: adds channel logos as Media, a channel name and a locked flag that, being a
 * boxed Boolean, can be null.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

public interface LinearAsset extends ExtendedAsset, HasChannelLogos {


    @Override
    Iterable<Media> getChannelLogos();

    String getChannelName();

    Boolean isLocked();

}
