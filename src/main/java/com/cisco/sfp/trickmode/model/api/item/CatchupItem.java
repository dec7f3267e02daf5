/*
 * Playback item that also exposes channel logos and a channel name, with no further members of its
 * own.
 */
package com.cisco.sfp.trickmode.model.api.item;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

public interface CatchupItem extends HasChannelLogos, PlaybackItem {

    @Override
    Iterable<Media> getChannelLogos();

    String getChannelName();
}
