/*
 * Base trick-mode item: a public list of assets exposed through the template-list methods, and a
 * DataObservable that relays change notices to leanback observers. It also holds title, playback
 * progress, speed and default index values. Callers fill data directly and must call the notify
 * methods themselves afterwards. The title comes from a literal string or from a string resource
 * looked up through a stored Context.
 */
package com.cisco.sfp.trickmode.model.impl.item;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.trickmode.model.api.asset.Asset;
import com.cisco.sfp.trickmode.model.api.item.Item;

import java.util.ArrayList;
import java.util.List;

public class ItemImpl extends com.cisco.sfp.common.model.impl.ItemImpl implements HasNotifyImpl, Item {

    /**
     * Public and mutable; getCount and get read it live, but observers hear of edits only when a
     * notify method is called.
     */
    public final List<Asset> data = new ArrayList<>();

    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    /**
     * Transient, so a serialized copy leaves it out, and a title given only as a resource then
     * reads as null until setTitleResId runs again.
     */
    protected transient Context context;

    protected int titleResId;

    protected String title;

    protected Progress playbackProgress;

    /**
     * Stays 0f until setSpeed is called.
     */
    protected float speed;

    /**
     * Null until setDefaultIndex is called, so getDefaultIndex may return null.
     */
    protected Integer defaultIndex;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Asset get(int index) {
        return get(index, true);
    }

    @Override
    public Asset get(int index, boolean fromCache) {
        // Reads the list directly whatever fromCache is; an out-of-range index throws
        // IndexOutOfBoundsException.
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

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public Progress getPlaybackProgress() {
        return playbackProgress;
    }

    public void setPlaybackProgress(Progress playbackProgress) {
        this.playbackProgress = playbackProgress;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String getTitle() {
        // A non-null title wins; otherwise a context with a nonzero resource id yields the
        // resource string, else null, so title null and titleResId 0 gives null even with a
        // context.
        return title != null ? title : context != null && titleResId != 0 ? context.getString(titleResId) : null;
    }

    /**
     * Stores the context and id together; a non-null title set by setTitle still takes precedence
     * in getTitle.
     */
    public void setTitleResId(Context context, int titleResId) {
        this.context = context;
        this.titleResId = titleResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
