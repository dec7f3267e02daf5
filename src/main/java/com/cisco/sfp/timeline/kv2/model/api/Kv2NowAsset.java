/*
 * Describes the current programme by combining the channel-list progress bar, time and title
 * contracts with a white category and Kv2UxAsset. getProgressBar and getTitle are restated from
 * those parents with the same signatures.
 */
package com.cisco.sfp.timeline.kv2.model.api;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistProgressbarFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistTimeFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistTitleFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryWhite;

public interface Kv2NowAsset
        extends Kv2ChannellistProgressbarFocusRenderer, Kv2ChannellistTimeFocusRenderer,
        Kv2ChannellistTitleFocusRenderer, Kv2TimelineCategoryWhite, Kv2UxAsset {

    @Override
    TimeShiftProgress getProgressBar();
    @Override
    String getTitle();
}
