/*
 * Backs a PIN code item with a list of selectable labels, an optional default index and a PIN
 * given either as a literal or as a string resource. Observers register through the observable
 * field, and callers must call the notify methods themselves after editing the public list. Each
 * getPin call resolves the resource again through the stored Context, so the value follows the
 * context's current resources.
 */
package com.cisco.sfp.actionmenu.model.impl.item;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.actionmenu.model.api.item.PinCodeItem;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN code item implementation supporting a default pin, a default selectable label, and a list of selectable labels.
 */
public class PinCodeItemImpl extends AbstractActionMenuItemImpl implements PinCodeItem, HasNotifyImpl {

    /**
     * Changed in place by callers. For example, removing the first 2 of 5 labels should be
     * followed by notifyItemRangeRemoved(0, 2).
     */
    public final List<SelectableLabelAsset> data = new ArrayList<>();
    /**
     * Stays null unless setDefaultIndex is called. No range check against getCount() is made here.
     */
    protected Integer defaultIndex;
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    protected String pin;
    protected int pinResId;
    /**
     * Marked transient so that any Java serialization leaves it out. A deserialized copy then has
     * a null context, and getPin can only return the literal PIN.
     */
    protected transient Context context;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SelectableLabelAsset get(int index) {
        return get(index, true);
    }

    @Override
    public SelectableLabelAsset get(int index, boolean bind) {
        // Throws IndexOutOfBoundsException when the index is not between 0 and getCount()-1.
        return data.get(index);
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void unregisterAllObservers() {
        observable.unregisterAll();
    }

    @Override
    public void notifyChanged() {
        observable.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int index) {
        this.defaultIndex = index;
    }

    @Override
    public String getPin() {
        // A literal PIN takes precedence over the resource. A pinResId of 0 means no resource,
        // because 0 is never a valid Android resource id. A missing context also gives null.
        return pin != null ? pin
                : context != null && pinResId != 0 ? context.getString(pinResId) : null;
    }

    /**
     * The context is kept for later reads, so it must stay usable for as long as this item can be
     * asked for its PIN.
     */
    public void setPinResId(Context context, int pinResId) {
        this.context = context;
        this.pinResId = pinResId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
