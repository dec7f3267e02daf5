/*
 * Mutable timeline model with three parts: a public ArrayList of items exposed through the
 * TemplateList count and get methods, change notices forwarded to a TemplateList.DataObservable,
 * and four section labels. Each label follows one rule: a literal string set with its plain setter
 * wins; otherwise, if a Context is stored and that label's resource id is non-zero, the resource
 * string is returned; else null. All four ResId setters share one context field, so the Context
 * passed last is used for every resource lookup.
 */
package com.cisco.sfp.timeline.model.impl;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.timeline.model.api.Item;
import com.cisco.sfp.timeline.model.api.Model;

import java.util.ArrayList;
import java.util.List;

public class ModelImpl extends com.cisco.sfp.common.model.impl.ModelImpl implements Model,
        HasNotifyImpl {
    /**
     * Direct edits to this list are not announced. Follow them with the matching notify call so
     * registered DataObservers refresh.
     */
    public final List<Item> items = new ArrayList<>();

    protected String catchupLabel;

    protected int catchupLabelResId;

    /**
     * Null until setDefaultIndex is called. The setter takes a primitive, so null cannot be set
     * back.
     */
    protected Integer defaultIndex;

    protected transient Context context;

    /**
     * Final, so registered observers stay for the life of the model until unregisterObserver or
     * unregisterAllObservers removes them.
     */
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    protected String nextLabel;

    protected int nextLabelResId;

    protected String nowLabel;

    protected int nowLabelResId;

    protected String restartLabel;

    protected int restartLabelResId;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item get(int position) {
        // Delegates to get(position, true).
        return get(position, true);
    }

    @Override
    public Item get(int position, boolean notify) {
        // Positions outside 0 to getCount minus 1 throw IndexOutOfBoundsException from ArrayList.
        return items.get(position);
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
        // For example, after replacing items 2 and 3 in the list, call notifyItemRangeChanged(2,
        // 2).
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        // For example, after removing the first element from items, call notifyItemRangeRemoved(0,
        // 1).
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int value) {
        defaultIndex = value;
    }

    @Override
    public String getCatchupLabel() {
        // The nested ternary reads as: catchupLabel if non-null, else the resource string when a
        // Context is stored and the id is non-zero, else null. For example,
        // setCatchupLabelResId(ctx, id) alone yields ctx.getString(id), and a later
        // setCatchupLabel("x") then wins.
        return catchupLabel != null ? catchupLabel : context != null && catchupLabelResId != 0 ? context.getString(catchupLabelResId) : null;
    }

    public void setCatchupLabelResId(Context context, int resId) {
        // This overwrites the shared context field, so the next, now and restart resource lookups
        // also start using this Context.
        this.context = context;
        catchupLabelResId = resId;
    }

    public void setCatchupLabel(String value) {
        catchupLabel = value;
    }

    @Override
    public String getNextLabel() {
        // Same rule as getCatchupLabel, applied to the next-section label and its resource id.
        return nextLabel != null ? nextLabel : context != null && nextLabelResId != 0 ? context.getString(nextLabelResId) : null;
    }

    public void setNextLabelResId(Context context, int resId) {
        this.context = context;
        nextLabelResId = resId;
    }

    public void setNextLabel(String value) {
        nextLabel = value;
    }

    @Override
    public String getNowLabel() {
        // Same rule as getCatchupLabel, applied to the now-section label and its resource id.
        return nowLabel != null ? nowLabel : context != null && nowLabelResId != 0 ? context.getString(nowLabelResId) : null;
    }

    public void setNowLabelResId(Context context, int resId) {
        this.context = context;
        nowLabelResId = resId;
    }

    public void setNowLabel(String value) {
        nowLabel = value;
    }

    @Override
    public String getRestartLabel() {
        // Same rule as getCatchupLabel, applied to the restart-section label and its resource id.
        return restartLabel != null ? restartLabel : context != null && restartLabelResId != 0 ? context.getString(restartLabelResId) : null;
    }

    public void setRestartLabelResId(Context context, int resId) {
        this.context = context;
        restartLabelResId = resId;
    }

    public void setRestartLabel(String value) {
        restartLabel = value;
    }
}
