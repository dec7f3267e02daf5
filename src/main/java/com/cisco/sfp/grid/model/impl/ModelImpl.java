/*
 * Grid model: an observable list of channel items with a start date, an optional default index and
 * seven display labels. List reads go to the public items list, and observers live in one
 * DataObservable that the notify methods feed. Each label is a plain string or an Android string
 * resource, looked up through the stored Context when it is read. Editing items notifies no one by
 * itself, so whoever changes it must call the matching notify method.
 */
package com.cisco.sfp.grid.model.impl;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.grid.model.api.Item;
import com.cisco.sfp.grid.model.api.Model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModelImpl extends com.cisco.sfp.common.model.impl.ModelImpl implements HasNotifyImpl, Model
{

	protected String beforeLabel;
	protected int beforeLabelResId;
	protected String beforeSectionLabel;
	protected int beforeSectionLabelResId;
	/**
	 * One context serves all seven labels: each ResId setter overwrites it, so the last Context
	 * passed to any of them is used for every resource label. Transient keeps it out of Java
	 * serialization, so after deserialization any label set only by resource reads null until a
	 * ResId setter runs again.
	 */
	protected transient Context context;
	/**
	 * Null until setDefaultIndex runs. The int setter cannot reset it to null and does not check
	 * it against getCount().
	 */
	protected Integer defaultIndex;
	protected String gridTimelineSectionLabel;
	protected int gridTimelineSectionLabelResId;
	/**
	 * Public list behind getCount and get; changing it calls no observer.
	 */
	public final List<Item> items = new ArrayList<Item>();
	protected String nextLabel;
	protected int nextLabelResId;
	protected String onAirLabel;
	protected int onAirLabelResId;
	protected Date start;
	/**
	 * Final and created with the model, so registered observers stay attached until they are
	 * unregistered.
	 */
	protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
	protected String todaySectionLabel;
	protected int todaySectionLabelResId;
	protected String tonightLabel;
	protected int tonightLabelResId;

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Item get( int index )
	{
		return get( index, true );
	}

	/**
	 * addToCache is ignored. get(index) passes true, and both read items directly, throwing
	 * IndexOutOfBoundsException outside 0..getCount()-1.
	 */
	@Override
	public Item get( int index, boolean addToCache )
	{
		return items.get( index );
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

	/**
	 * Forwards to the observable. Call it after bulk changes to items, or use a range method with
	 * a start and a count instead, e.g. notifyItemRangeInserted(3, 2) after adding two items at
	 * index 3.
	 */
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
	
	@Override
	public String getBeforeLabel()
	{
		// A set string wins over the resource. Example: setBeforeLabelResId(ctx, id) alone gives
		// ctx.getString(id); adding setBeforeLabel("x") makes it "x"; an id of 0 or no context
		// gives null. The other label getters follow the same order.
		return beforeLabel != null ? beforeLabel : context != null && beforeLabelResId != 0 ? context.getString(beforeLabelResId) : null;
	}
	
	/**
	 * Also replaces the context used by every other label getter.
	 */
	public void setBeforeLabelResId( Context context, int beforeLabelResId )
	{
		this.context = context;
		this.beforeLabelResId = beforeLabelResId;
	}
	
	/**
	 * @param beforeLabel
	 * @see #getBeforeLabel()
	 */
	public void setBeforeLabel( String beforeLabel )
	{
		this.beforeLabel = beforeLabel;
	}
	
	@Override
	public String getBeforeSectionLabel()
	{
		return beforeSectionLabel != null ? beforeSectionLabel : context != null && beforeSectionLabelResId != 0 ? context.getString(beforeSectionLabelResId) : null;
	}
	
	public void setBeforeSectionLabelResId( Context context, int beforeSectionLabelResId )
	{
		this.context = context;
		this.beforeSectionLabelResId = beforeSectionLabelResId;
	}
	
	/**
	 * @param beforeSectionLabel
	 * @see #getBeforeSectionLabel()
	 */
	public void setBeforeSectionLabel( String beforeSectionLabel )
	{
		this.beforeSectionLabel = beforeSectionLabel;
	}
	
	@Override
	public String getGridTimelineSectionLabel()
	{
		return gridTimelineSectionLabel != null ? gridTimelineSectionLabel : context != null && gridTimelineSectionLabelResId != 0 ? context.getString(gridTimelineSectionLabelResId) : null;
	}
	
	public void setGridTimelineSectionLabelResId( Context context, int gridTimelineSectionLabelResId )
	{
		this.context = context;
		this.gridTimelineSectionLabelResId = gridTimelineSectionLabelResId;
	}
	
	/**
	 * @param gridTimelineSectionLabel
	 * @see #getGridTimelineSectionLabel()
	 */
	public void setGridTimelineSectionLabel( String gridTimelineSectionLabel )
	{
		this.gridTimelineSectionLabel = gridTimelineSectionLabel;
	}
	
	@Override
	public String getNextLabel()
	{
		return nextLabel != null ? nextLabel : context != null && nextLabelResId != 0 ? context.getString(nextLabelResId) : null;
	}
	
	public void setNextLabelResId( Context context, int nextLabelResId )
	{
		this.context = context;
		this.nextLabelResId = nextLabelResId;
	}
	
	/**
	 * @param nextLabel
	 * @see #getNextLabel()
	 */
	public void setNextLabel( String nextLabel )
	{
		this.nextLabel = nextLabel;
	}
	
	@Override
	public String getOnAirLabel()
	{
		return onAirLabel != null ? onAirLabel : context != null && onAirLabelResId != 0 ? context.getString(onAirLabelResId) : null;
	}
	
	public void setOnAirLabelResId( Context context, int onAirLabelResId )
	{
		this.context = context;
		this.onAirLabelResId = onAirLabelResId;
	}
	
	/**
	 * @param onAirLabel
	 * @see #getOnAirLabel()
	 */
	public void setOnAirLabel( String onAirLabel )
	{
		this.onAirLabel = onAirLabel;
	}
	
	/**
	 * Returns the stored Date object itself, so later changes the caller makes to that Date show
	 * up here.
	 */
	@Override
	public Date getStart()
	{
		return start;
	}
	
	/**
	 * @param start
	 * @see #getStart()
	 */
	public void setStart( Date start )
	{
		this.start = start;
	}

	@Override
	public String getTodaySectionLabel()
	{
		return todaySectionLabel != null ? todaySectionLabel : context != null && todaySectionLabelResId != 0 ? context.getString(todaySectionLabelResId) : null;
	}
	
	public void setTodaySectionLabelResId( Context context, int todaySectionLabelResId )
	{
		this.context = context;
		this.todaySectionLabelResId = todaySectionLabelResId;
	}
	
	/**
	 * @param todaySectionLabel
	 * @see #getTodaySectionLabel()
	 */
	public void setTodaySectionLabel( String todaySectionLabel )
	{
		this.todaySectionLabel = todaySectionLabel;
	}
	
	@Override
	public String getTonightLabel()
	{
		return tonightLabel != null ? tonightLabel : context != null && tonightLabelResId != 0 ? context.getString(tonightLabelResId) : null;
	}
	
	public void setTonightLabelResId( Context context, int tonightLabelResId )
	{
		this.context = context;
		this.tonightLabelResId = tonightLabelResId;
	}
	
	/**
	 * @param tonightLabel
	 * @see #getTonightLabel()
	 */
	public void setTonightLabel( String tonightLabel )
	{
		this.tonightLabel = tonightLabel;
	}
	
}
