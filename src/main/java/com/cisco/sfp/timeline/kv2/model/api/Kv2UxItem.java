/*
 * Describes one channel row of the timeline. It brings in number, logo and name renderer contracts
 * in black and white forms, which the focused view holder binds. It also exposes a default asset
 * kind and four slots: restart, now, next and catch-up. Three of these slots have a category label
 * of their own.
 */
package com.cisco.sfp.timeline.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoWhiteRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNameFocusBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNameFocusWhiteRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNameRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNumberBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNumberWhiteRenderer;

import java.util.Observer;

public interface Kv2UxItem
        extends
        com.cisco.sfp.common.kv2.model.api.Kv2UxItem,
        Kv2ChannellistLogoBlackRenderer,
        Kv2ChannellistLogoWhiteRenderer,
        Kv2ChannellistNameFocusBlackRenderer,
        Kv2ChannellistNameFocusWhiteRenderer,
        Kv2ChannellistNameRenderer,
        Kv2ChannellistNumberBlackRenderer,
        Kv2ChannellistNumberWhiteRenderer,
        Kv2UxElement {

    /**
     * Returns one of the four Kv2AssetType values, each matching one of the slots below.
     */
    Kv2AssetType getDefaultAssetType();

    Kv2CategoryAsset getRestartLabel();

    Kv2RestartAsset getRestart();

    /**
     * Takes a standard java.util.Observer, whose update(Observable, Object) callback is the
     * notification hook; removeObserverRestart is its counterpart.
     */
    void addObserverRestart(Observer obeserver);

    void removeObserverRestart(Observer obeserver);


    Kv2NowAsset getNow();

    Kv2CategoryAsset getNextLabel();

    Kv2NextAssetList getNext();

    /**
     * Only the restart and now slots offer observer registration; the next and catch-up lists have
     * none here.
     */
    void addObserverNow(Observer obeserver);

    void removeObserverNow(Observer obeserver);


    Kv2CategoryAsset getCatchupLabel();

    Kv2CatchupAssetList getCatchup();


    String getIcon();
}
