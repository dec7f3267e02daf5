/*
 * Describes one channel row of the timeline: its name, number, logos, lock and selection state,
 * and its now, restart, next and catch-up content. Observers can be attached separately for
 * changes to the restart asset and to the now asset.
 */
package com.cisco.sfp.timeline.model.api;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;

import java.util.Observer;

public interface Item extends com.cisco.sfp.common.model.api.Item, HasChannelLogos {
    void addObserverRestartAsset(Observer observer);

    void removeObserverRestartAsset(Observer observer);

    void addObserverNowAsset(Observer observer);

    void removeObserverNowAsset(Observer observer);

    CatchupAssetList getCatchupAssets();

    Iterable<Media> getChannelLogos();

    String getChannelName();

    int getChannelNumber();

    Boolean isSelected();

    Boolean isLocked();

    NextAssetList getNextAssets();

    LiveAsset getNowAsset();

    RestartAsset getRestartAsset();
}
