/*
 * Backs a model with a public ArrayList of rows and a DataObservable, in the same way
 * Kv2UxItemImpl backs a row. get reads the list directly, and the notify calls forward to the
 * registered ObjectAdapter.DataObserver instances. A crumb-trail item is stored beside the list
 * rather than inside it.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxModelImpl<I extends Kv2UxItem> extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl implements Kv2UxModel<I>, HasNotifyImpl {
    /**
     * Callers edit this list directly, and observers see an edit only after the matching notify
     * call, for example notifyItemRangeRemoved(0, 1) after removing the first row.
     */
    public final List<I> items = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    protected Integer defaultIndex;
    protected Kv2UxItem crumbtrail;

    @Override
    public int getCount() { return items.size(); }

    /**
     * Passes loadAsync as true, which the overload below ignores.
     */
    @Override
    public I get(int index) { return get(index, true); }

    @Override
    public I get(int index, boolean loadAsync) {
        // An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
        return items.get(index);
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) { observable.registerObserver(observer); }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) { observable.unregisterObserver(observer); }

    @Override
    public void unregisterAllObservers() { observable.unregisterAll(); }

    @Override
    public void notifyChanged() { observable.notifyChanged(); }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) { observable.notifyItemRangeChanged(positionStart, itemCount); }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) { observable.notifyItemRangeInserted(positionStart, itemCount); }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) { observable.notifyItemRangeRemoved(positionStart, itemCount); }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    /**
     * Primitive parameter, so this setter cannot reset getDefaultIndex back to null.
     */
    public void setDefaultIndex(int index) { defaultIndex = index; }

    @Override
    public Kv2UxItem getCrumbtrail() {
        return crumbtrail;
    }

    /**
     * Stored apart from items, so getCount and get do not include the crumb trail unless a caller
     * also adds it to items.
     */
    public void setCrumbtrail(Kv2UxItem crumbtrail) {
        this.crumbtrail = crumbtrail;
    }
}
