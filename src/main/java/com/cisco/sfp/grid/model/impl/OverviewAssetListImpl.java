/*
 * Observable list of overview assets backed by the public assets list, with an optional default
 * index. Observers go into one DataObservable, and the notify methods pass each change straight to
 * it. Adding to or removing from assets notifies no one by itself, so the caller must follow each
 * change with the matching notify method.
 */
package com.cisco.sfp.grid.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.impl.GroupImpl;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.grid.model.api.OverviewAsset;
import com.cisco.sfp.grid.model.api.OverviewAssetList;

import java.util.ArrayList;
import java.util.List;

public class OverviewAssetListImpl extends GroupImpl implements HasNotifyImpl, OverviewAssetList
{

	public final List<OverviewAsset> assets = new ArrayList<OverviewAsset>();
	/**
	 * Null until setDefaultIndex is called. The int setter cannot return it to null and does not
	 * check it against the list size.
	 */
	protected Integer defaultIndex;
	protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

	@Override
	public int getCount()
	{
		return assets.size();
	}

	@Override
	public OverviewAsset get( int index )
	{
		return get( index, true );
	}

	/**
	 * addToCache is ignored. An index below 0 or at getCount() or above throws
	 * IndexOutOfBoundsException from the ArrayList.
	 */
	@Override
	public OverviewAsset get( int index, boolean addToCache )
	{
		return assets.get( index );
	}

	@Override
	public void registerObserver( ObjectAdapter.DataObserver observer )
	{
		observable.registerObserver( observer );
	}

	@Override
	public void unregisterObserver( ObjectAdapter.DataObserver observer )
	{
		observable.unregisterObserver( observer );
	}

	@Override
	public void unregisterAllObservers()
	{
		observable.unregisterAll();
	}

	@Override
	public void notifyChanged()
	{
		observable.notifyChanged();
	}

	@Override
	public void notifyItemRangeChanged( int positionStart, int itemCount )
	{
		observable.notifyItemRangeChanged( positionStart, itemCount );
	}

	@Override
	public void notifyItemRangeInserted( int positionStart, int itemCount )
	{
		observable.notifyItemRangeInserted( positionStart, itemCount );
	}

	@Override
	public void notifyItemRangeRemoved( int positionStart, int itemCount )
	{
		observable.notifyItemRangeRemoved( positionStart, itemCount );
	}

	@Override
	public Integer getDefaultIndex()
	{
		return defaultIndex;
	}
	
	public void setDefaultIndex( int defaultIndex )
	{
		this.defaultIndex = defaultIndex;
	}

}
