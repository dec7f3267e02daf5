/*
 * Contract for a playable timeline asset: container, time-shift progress, title and text lines, a
 * two-dimensional table of time info, and whether it stands for a channel.
 */
package com.cisco.sfp.timeline.kv3.model;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv3.model.IAssetPlayable;

public interface Kv3UxAsset extends IAssetPlayable {
    String getAssetContainer();

    TimeShiftProgress getProgressBar();

    String getTitle();

    String getLine();

    String getSummaryLine();
    String[][] getInfoTime();

    boolean isChannelAsset();
}
