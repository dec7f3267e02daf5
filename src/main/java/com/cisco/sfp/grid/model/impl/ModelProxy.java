/*
 * Model that leaves item-list behaviour to TemplateListProxy and forwards each label and
 * start-date read to the delegate Model. Each of these getters returns null when there is no
 * delegate.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.grid.model.api.Item;
import com.cisco.sfp.grid.model.api.Model;

import java.util.Date;

public class ModelProxy extends TemplateList.TemplateListProxy<Item, Model> implements Model
{

	public ModelProxy( Model source )
	{
		super( source );
	}

	/**
	 * Creates the proxy with a null source.
	 */
	public ModelProxy()
	{
		this( null );
	}

	@Override
	public void setSource( Model source )
	{
		super.setSource( source );
	}

	@Override
	public String getBeforeLabel()
	{
		// Null here can mean there is no delegate or that the delegate's label is unset; the proxy
		// does not tell these apart.
		return delegate == null ? null : delegate.getBeforeLabel();
	}

	@Override
	public String getBeforeSectionLabel()
	{
		return delegate == null ? null : delegate.getBeforeSectionLabel();
	}

	@Override
	public String getGridTimelineSectionLabel()
	{
		return delegate == null ? null : delegate.getGridTimelineSectionLabel();
	}

	@Override
	public String getNextLabel()
	{
		return delegate == null ? null : delegate.getNextLabel();
	}

	@Override
	public String getOnAirLabel()
	{
		return delegate == null ? null : delegate.getOnAirLabel();
	}

	@Override
	public Date getStart()
	{
		return delegate == null ? null : delegate.getStart();
	}

	@Override
	public String getTodaySectionLabel()
	{
		return delegate == null ? null : delegate.getTodaySectionLabel();
	}

	@Override
	public String getTonightLabel()
	{
		return delegate == null ? null : delegate.getTonightLabel();
	}

}
