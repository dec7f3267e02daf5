/*
 * A trick-mode row holding a list of assets and the row's display fields such as times, speed,
 * progress bar and title; getCount and get serve the assets by position. Registered observers live
 * in one TemplateList.DataObservable, and each notify method only forwards to it. Changing the
 * public assets list therefore informs no one until the caller invokes the matching notify method.
 */
package com.cisco.sfp.trickmode.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxItemImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl
                           implements HasNotifyImpl, Kv2UxItem {

    /**
     * Final reference but mutable contents: any caller may add or remove entries, and getCount and
     * get read this list directly, so its order is the order observers see.
     */
    public final List<Kv2UxAsset> assets;

    protected String category;
    /**
     * Boxed so getDefaultIndex returns null before any setter call; setDefaultIndex takes a
     * primitive int, so once set it can never return to null.
     */
    protected Integer defaultIndex;
    protected String endTime;
    protected String logo;
    protected String number;
    protected TimeShiftProgress progressBar;
    protected String speed;
    protected String startTime;
    protected String[][] time;
    protected String title;

    /**
     * Created once in the constructor and never replaced, so an observer stays attached until it
     * is unregistered.
     */
    protected final TemplateList.DataObservable observable;

    public Kv2UxItemImpl() {
        super();
        assets = new ArrayList<>();
        observable = new TemplateList.DataObservable();
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String[][] getTime() {
        return time;
    }

    public void setTime(String[][] time) {
        this.time = time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex){
        this.defaultIndex = defaultIndex;
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Kv2UxAsset get(int position) {
        return get(position, true);
    }

    @Override
    public Kv2UxAsset get(int position, boolean allowEnqueue) {
        // allowEnqueue has no effect; a position outside 0 to getCount()-1, such as get(3) on a
        // row of three assets, throws IndexOutOfBoundsException from the list.
        return assets.get(position);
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
        // Carries no positions, so observers must treat every asset as possibly changed.
        observable.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Positions pass through unchecked: after inserting two assets at the head of assets, the
        // caller passes 0 and 2.
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

}
