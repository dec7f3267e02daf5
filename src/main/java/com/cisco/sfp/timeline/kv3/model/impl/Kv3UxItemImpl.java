/*
 * Mutable channel item for the newer timeline. Setters fill channel, icon, logo, number, the next
 * list and the category asset list, and the getters return them. Now, catchup, restart, their
 * labels and the default asset type return null, and the observer hooks do nothing.
 * notifyItemRangeInsertedNext needs both the next list and the category list to be set, because it
 * sends the same insertion to each.
 */
package com.cisco.sfp.timeline.kv3.model.impl;

import com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2NextAssetListImpl;
import com.cisco.sfp.timeline.kv3.model.Kv3CategoryAssetList;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;

import java.util.Observer;

public class Kv3UxItemImpl extends Kv2UxItemImpl implements Kv3UxItem {
    protected String channel;
    /**
     * There is no setter here, so getNowLabel returns null unless this package or a subclass
     * assigns the field.
     */
    protected Kv2CategoryAsset nowLabel;
    protected Kv2CategoryAsset nextLabel;
    protected String icon;
    protected String logo;
    protected Kv2NextAssetListImpl next;
    /**
     * Backs both getNumber and getChannelNumber.
     */
    protected String number;

    protected Kv3CategoryAssetListImpl categoryAssetList;

    @Override
    public void addObserverNow(final Observer observer) {

    }
    @Override
    public void removeObserverNow(final Observer observer) {

    }
    @Override
    public void addObserverRestart(final Observer observer) {

    }
    @Override
    public void removeObserverRestart(final Observer observer) {

    }

    /**
     * The same range goes to both lists, so their positions must line up; for example, inserting 3
     * at position 5 reports positions 5 to 7 to each. A null next or categoryAssetList throws
     * NullPointerException.
     */
    public void notifyItemRangeInsertedNext(int positionStart, int itemCount) {
        next.notifyItemRangeInserted(positionStart, itemCount);
        categoryAssetList.notifyItemRangeInserted(positionStart, itemCount);
    }
    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
    @Override
    public Kv2CategoryAsset getCatchupLabel() {
        return null;
    }
    @Override
    public Kv2CatchupAssetList getCatchup() {
        return null;
    }
    @Override
    public Kv2CategoryAsset getRestartLabel() {
        return null;
    }
    @Override
    public Kv2RestartAsset getRestart() {
        return null;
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
        // Returns the concrete list stored by setNext, typed as the interface.
        return next;
    }

    public void setNext(Kv2NextAssetListImpl next) {
        this.next = next;
    }

    @Override
    public Kv2NowAsset getNow() {
        return null;
    }
    @Override
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
    @Override
    public Kv2AssetType getDefaultAssetType() {
        return null;
    }

    @Override
    public Kv3CategoryAssetList getCategoryAssetList() {
        return categoryAssetList;
    }

    /**
     * Stores the concrete type, on which notifyItemRangeInsertedNext calls
     * notifyItemRangeInserted.
     */
    public void setCategoryAssetList(Kv3CategoryAssetListImpl categoryAssetList) {
        this.categoryAssetList = categoryAssetList;
    }

    @Override
    public Kv2CategoryAsset getNextLabel() {
        return nextLabel;
    }

    public void setNextLabel(final Kv2CategoryAsset label) {
        this.nextLabel = label;
    }

    @Override
    public String getChannelNumber() {
        // Same value as getNumber.
        return number;
    }

    @Override
    public Kv2CategoryAsset getNowLabel() {
        return nowLabel;
    }
}
