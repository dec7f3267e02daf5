/*
 * Keeps an ordered list of assets together with a change observable, so that leanback
 * ObjectAdapter.DataObserver listeners can follow the list. The list is public and does not notify
 * by itself. Callers change `data` and then call the matching notify method, which passes the
 * change on to every registered observer. The item also carries a nullable default index, a
 * nullable selection flag and display text, which is either literal or looked up from a string
 * resource.
 */
package com.cisco.sfp.fullcontent.model.impl.item;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.item.Item;

import java.util.ArrayList;
import java.util.List;

public class ItemImpl<A extends Asset> extends com.cisco.sfp.common.model.impl.ItemImpl
        implements HasNotifyImpl, Item<A> {

    /**
     * Positions in this list are the indexes used by get() and by the notify range methods, so
     * notify calls must describe the list as it is after the change.
     */
    public final List<A> data = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    protected String text;

    /**
     * A null value means no default has been set, even though setDefaultIndex only accepts a
     * primitive int.
     */
    protected Integer defaultIndex;
    /**
     * This flag has three states: null means unset, which is different from false.
     */
    protected Boolean selected;
    /**
     * Java serialization and Gson's default settings skip transient fields, so after
     * deserialization this is null and getText() can no longer use textResId until setTextResId is
     * called again.
     */
    protected transient Context context;
    protected int textResId;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public A get(int i) {
        return get(i, true);
    }

    @Override
    public A get(int i, boolean wantOnlyCoreMetadata) {
        // ArrayList.get throws IndexOutOfBoundsException when i is outside 0..getCount()-1.
        return data.get(i);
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
        defaultIndex = index;
    }

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getText() {
        // Literal text takes precedence over the resource. For example, text "Movies" returns
        // "Movies" even if a resource is set. With text null, the resource is used only if both
        // the context and a non-zero id are present; otherwise the result is null.
        return (text != null) ? text : (context != null && textResId != 0) ? context.getString(textResId) : null;
    }

    /**
     * The context is stored so that getText() can resolve the id later, not immediately.
     */
    public void setTextResId(Context c, int r) {
        context = c;
        textResId = r;
    }

    public void setText(String text) {
        this.text = text;
    }
}
