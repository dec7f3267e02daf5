/*
 * Item that forwards every read to a delegate Item held by ElementProxy, so the target can be
 * replaced through setSource without replacing the proxy. When there is no delegate, each getter
 * returns null, or 0 for the channel number.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.common.misc.ElementProxy;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.grid.model.api.AssetType;
import com.cisco.sfp.grid.model.api.CatchupAssetList;
import com.cisco.sfp.grid.model.api.Item;
import com.cisco.sfp.grid.model.api.OverviewAssetList;
import com.cisco.sfp.grid.model.api.PreviewAssetList;

public class ItemProxy extends ElementProxy<Item> implements Item
{

	public ItemProxy( Item source )
	{
		super( source );
	}

	/**
	 * Creates the proxy with a null source.
	 */
	public ItemProxy()
	{
		this( null );
	}

	@Override
	public void setSource( Item source )
	{
		super.setSource( source );
	}

	@Override
	public CatchupAssetList getCatchupAssets()
	{
		return delegate == null ? null : delegate.getCatchupAssets();
	}

	@Override
	public Iterable<Media> getChannelLogos()
	{
		return delegate == null ? null : delegate.getChannelLogos();
	}

	@Override
	public String getChannelName()
	{
		return delegate == null ? null : delegate.getChannelName();
	}

	@Override
	public int getChannelNumber()
	{
		return delegate == null ? 0 : delegate.getChannelNumber();
	}
	
	@Override
	public AssetType getDefaultAssetList()
	{
		return delegate == null ? null : delegate.getDefaultAssetList();
	}

	@Override
	public Boolean isLocked()
	{
		// Returns null when there is no delegate, and callers must tell that apart from false
		// before unboxing.
		return delegate == null ? null : delegate.isLocked();
	}

	@Override
	public OverviewAssetList getOverviewAssets()
	{
		return delegate == null ? null : delegate.getOverviewAssets();
	}

	@Override
	public PreviewAssetList getPreviewAssets()
	{
		return delegate == null ? null : delegate.getPreviewAssets();
	}
	
	@Override
	public Boolean isSelected()
	{
		return delegate == null ? null : delegate.isSelected();
	}
	
}
