/*
 * Live-channel item joining a time range, channel logos and the base item, adding channel name and
 * number, live and time-shifted progress, and a recording flag boxed as Boolean, so it may be
 * null.
 */
package com.cisco.sfp.trickmode.model.api.item;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.TimeRange;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

public interface LiveItem extends TimeRange, HasChannelLogos, Item {

    @Override
    Iterable<Media> getChannelLogos();

    String getChannelName();

    int getChannelNumber();

    Progress getLiveProgress();

    Boolean isRecording();

    Progress getTimeShiftedProgress();
}
