/*
 * Grid row data for one channel: its name, number, logos, lock and selection flags, and its
 * catchup, overview and preview asset lists, plus which list type is the default. Values are
 * filled in through setters and read through the Item interface. Only the channel name can come
 * from a string resource, which is looked up through the stored Context when it is read.
 */
package com.cisco.sfp.grid.model.impl;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.grid.model.api.AssetType;
import com.cisco.sfp.grid.model.api.CatchupAssetList;
import com.cisco.sfp.grid.model.api.Item;
import com.cisco.sfp.grid.model.api.OverviewAssetList;
import com.cisco.sfp.grid.model.api.PreviewAssetList;

import java.util.ArrayList;
import java.util.List;

public class ItemImpl extends com.cisco.sfp.common.model.impl.ItemImpl implements Item
{

	protected CatchupAssetList catchupAssets;
	/**
	 * Public and final, so callers fill it directly, and getChannelLogos hands back this same live
	 * list.
	 */
	public final List<Media> channelLogos = new ArrayList<Media>();
	protected String channelName;
	protected int channelNameResId;
	/**
	 * Stays 0 until setChannelNumber is called.
	 */
	protected int channelNumber;
	protected transient Context context;
	protected AssetType defaultAssetList;
	/**
	 * @see #isLocked()
	 */
	protected Boolean locked;
	protected OverviewAssetList overviewAssets;
	protected PreviewAssetList previewAssets;
	/**
	 * @see #isSelected()
	 */
	protected Boolean selected;

	@Override
	public CatchupAssetList getCatchupAssets()
	{
		return catchupAssets;
	}
	
	public void setCatchupAssets( CatchupAssetList catchupAssets )
	{
		this.catchupAssets = catchupAssets;
	}

	@Override
	public Iterable<Media> getChannelLogos()
	{
		return channelLogos;
	}

	@Override
	public String getChannelName()
	{
		// A set channelName wins. Otherwise the resource is looked up only when a context was
		// given and the id is nonzero, and the result is null if not. Example:
		// setChannelNameResId(ctx, id) with no name set returns ctx.getString(id).
		return channelName != null ? channelName : context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null;
	}
	
	public void setChannelNameResId( Context context, int channelNameResId )
	{
		this.context = context;
		this.channelNameResId = channelNameResId;
	}
	
	/**
	 * @param channelName
	 * @see #getChannelName()
	 */
	public void setChannelName( String channelName )
	{
		this.channelName = channelName;
	}
	
	@Override
	public int getChannelNumber()
	{
		return channelNumber;
	}
	
	/**
	 * @param channelNumber
	 * @see #getChannelNumber()
	 */
	public void setChannelNumber( int channelNumber )
	{
		this.channelNumber = channelNumber;
	}
	
	@Override
	public AssetType getDefaultAssetList()
	{
		return defaultAssetList;
	}
	
	public void setDefaultAssetList( AssetType assetType )
	{
		this.defaultAssetList = assetType;
	}

	/**
	 * Boolean rather than boolean, so null means never set, as a third state beside true and
	 * false. isSelected works the same way.
	 */
	@Override
	public Boolean isLocked()
	{
		return locked;
	}

	public void setLocked( Boolean locked )
	{
		this.locked = locked;
	}

	@Override
	public OverviewAssetList getOverviewAssets()
	{
		return overviewAssets;
	}

	public void setOverviewAssets( OverviewAssetList overviewAssets )
	{
		this.overviewAssets = overviewAssets;
	}

	@Override
	public PreviewAssetList getPreviewAssets()
	{
		return previewAssets;
	}

	public void setPreviewAssets( PreviewAssetList previewAssets )
	{
		this.previewAssets = previewAssets;
	}
	
	@Override
	public Boolean isSelected()
	{
		return selected;
	}
	
	/**
	 * @param selected
	 * @see #isSelected()
	 */
	public void setSelected( Boolean selected )
	{
		this.selected = selected;
	}
	
}
