/*
 * Mutable data for one channel row: number, name, icon, logo, the current asset, a restart asset,
 * catch-up and next asset lists with their category labels, and a default asset type. Plain
 * setters fill the fields, and every getter returns whatever was last set, or null. Two
 * independent observables carry change notices. One is for restart and one is for now. Neither
 * fires from a setter, so code that updates restart or now data must call the matching notify
 * method itself.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.common.Observable;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

import java.util.Observer;

public class Kv2UxItemImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl implements Kv2UxItem {
    /**
     * Channel number is stored as text, so any formatting is kept exactly as given.
     */
    protected String number;
    protected String channel;
    /**
     * Catch-up and next lists are held by reference. Edits made to those list objects elsewhere
     * show up here, and setters replace the reference rather than copying the list.
     */
    protected Kv2CatchupAssetList catchup;
    protected Kv2CategoryAsset catchupLabel;
    protected Kv2NextAssetList next;
    protected Kv2CategoryAsset nextLabel;
    protected Kv2NowAsset now;
    protected Kv2RestartAsset restart;
    protected Kv2CategoryAsset restartLabel;
    protected String icon;
    protected String logo;
    /**
     * Null until setDefaultAssetType is called.
     */
    protected Kv2AssetType defaultAssetType;
    /**
     * Observers added through addObserverRestart are kept apart from those on observableNow, so a
     * restart notice never reaches now observers and the reverse also holds.
     */
    public final Observable observableRestart = new Observable();

    @Override
    public void addObserverRestart(Observer observer) {
        observableRestart.addObserver(observer);
    }

    @Override
    public void removeObserverRestart(Observer observer) {
        observableRestart.deleteObserver(observer);
    }

    /**
     * setRestart and setRestartLabel never call this. Restart observers hear of a change only when
     * a caller invokes it.
     */
    public void notifyObserversRestart() {
        observableRestart.notifyObservers();
    }

    /**
     * Holds observers for changes to the now asset, separate from the restart observers.
     */
    public final Observable observableNow = new Observable();

    @Override
    public void addObserverNow(Observer observer) {
        observableNow.addObserver(observer);
    }

    @Override
    public void removeObserverNow(Observer observer) {
        observableNow.deleteObserver(observer);
    }

    /**
     * setNow does not call this, so the caller decides when now observers are told.
     */
    public void notifyObserversNow() {
        observableNow.notifyObservers();
    }

    @Override
    public Kv2CatchupAssetList getCatchup() {
        return catchup;
    }

    public void setCatchup(Kv2CatchupAssetList catchup) {
        this.catchup = catchup;
    }

    @Override
    public Kv2CategoryAsset getCatchupLabel() {
        return catchupLabel;
    }

    public void setCatchupLabel(Kv2CategoryAsset catchupLabel) {
        this.catchupLabel = catchupLabel;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public Kv2AssetType getDefaultAssetType() {
        return defaultAssetType;
    }

    public void setDefaultAssetType(Kv2AssetType defaultAssetType) {
        this.defaultAssetType = defaultAssetType;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public Kv2NextAssetList getNext() {
        return next;
    }

    public void setNext(Kv2NextAssetList next) {
        this.next = next;
    }

    @Override
    public Kv2CategoryAsset getNextLabel() {
        return nextLabel;
    }

    public void setNextLabel(Kv2CategoryAsset nextLabel) {
        this.nextLabel = nextLabel;
    }

    @Override
    public Kv2NowAsset getNow() {
        return now;
    }

    public void setNow(Kv2NowAsset now) {
        this.now = now;
    }

    @Override
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public Kv2RestartAsset getRestart() {
        return restart;
    }

    public void setRestart(Kv2RestartAsset restart) {
        this.restart = restart;
    }

    @Override
    public Kv2CategoryAsset getRestartLabel() {
        return restartLabel;
    }

    public void setRestartLabel(Kv2CategoryAsset restartLabel) {
        this.restartLabel = restartLabel;
    }

}
