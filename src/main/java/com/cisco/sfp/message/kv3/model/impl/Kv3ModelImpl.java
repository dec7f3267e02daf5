package com.cisco.sfp.message.kv3.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.message.kv3.model.api.Kv3MessageModel;
import com.cisco.sfp.message.kv3.model.api.Kv3UxItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Model Viewmodel Implementation holding attributes of all major
 * blocks of KV3 messages
 *
 * @see Kv3MessageModel
 * @see Kv2UxModelImpl
 */
public class Kv3ModelImpl extends Kv2UxModelImpl implements Kv3MessageModel {


    private String title;

    private String line;

    /**
     * Public and mutated directly by callers; changing it does not notify observers, so call one
     * of the notify methods afterwards.
     */
    public final List<Kv3UxItem> item = new ArrayList<Kv3UxItem>();
    protected final TemplateList.DataObservable observable =
            new TemplateList.DataObservable();
    /**
     * Boxed so that setDefaultIndex can store null, which getDefaultIndex then returns unchanged.
     */
    private Integer mDefaultIndex = 0;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Does nothing at this level; Kv3PinCodeModelImpl overrides it to clear the entered pin.
     */
    @Override
    public void reset() {
    }

    @Override
    public String getLine() {
        return line;
    }

    @Override
    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public int getCount() {
        return item.size();
    }

    @Override
    public Kv3UxItem get(int index) {
        return get(index, true);
    }


    @Override
    public Kv3UxItem get(int index, boolean onlyAvailable) {
        // onlyAvailable is ignored, so every index is returned; an index outside 0..getCount()-1
        // throws IndexOutOfBoundsException.
        return item.get(index);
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

    /**
     * Notifies that the data set has changed to all registered observers.
     */
    public void notifyChanged() {
        observable.notifyChanged();
    }

    /**
     * Notify that item ranges have changed
     *
     * @param positionStart the starting position
     * @param itemCount     the number of items changed
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Notify that item ranges have been added
     *
     * @param positionStart the starting position
     * @param itemCount     the number of items added
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Notify that item ranges have been removed
     *
     * @param positionStart the starting position
     * @param itemCount     the number of items removed
     */
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * @return The default item index in this row of items.
     */
    @Override
    public Integer getDefaultIndex() {
        return mDefaultIndex;
    }

    public void setDefaultIndex(Integer defaultIndex) {
        this.mDefaultIndex = defaultIndex;
    }

}
