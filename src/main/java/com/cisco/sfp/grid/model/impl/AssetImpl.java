/*
 * Grid asset data holder that adds a lock flag, thumbnails, a title and a short synopsis to the
 * common asset. Each text value is either a plain string or an Android string resource that is
 * looked up through a stored Context each time it is read.
 */
package com.cisco.sfp.grid.model.impl;

import android.content.Context;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.grid.model.api.Asset;

import java.util.ArrayList;
import java.util.List;

public class AssetImpl extends com.cisco.sfp.common.model.impl.AssetImpl implements Asset
{

	/**
	 * @see #isLocked()
	 */
	protected Boolean locked;
	protected String shortSynopsis;
	protected int shortSynopsisResId;
	public final List<BitmapMedia> thumbnails = new ArrayList<BitmapMedia>();
	protected String title;
	protected int titleResId;
	/**
	 * Both resource setters write this one field, so the last Context passed to either is the one
	 * getTitle and getShortSynopsis use. Transient keeps it out of Java serialization.
	 */
	protected transient Context context;

	/**
	 * Is this asset locked?
	 */
	@Override
	public Boolean isLocked()
	{
		return locked;
	}
	
	/**
	 * @param locked
	 * @see #isLocked()
	 */
	public void setLocked( Boolean locked )
	{
		this.locked = locked;
	}

	@Override
	public String getShortSynopsis()
	{
		// Literal text wins; the resource is read only when a context is set and the id is
		// nonzero, and otherwise the result is null. Example: after setShortSynopsis("x") and then
		// setShortSynopsisResId(ctx, id), this still returns "x".
		return shortSynopsis != null ? shortSynopsis : context != null && shortSynopsisResId != 0 ? context.getString(shortSynopsisResId) : null;
	}

	public void setShortSynopsisResId( Context context, int shortSynopsisResId )
	{
		this.context = context;
		this.shortSynopsisResId = shortSynopsisResId;
	}

	/**
	 * @param shortSynopsis
	 * @see #getShortSynopsis()
	 */
	public void setShortSynopsis( String shortSynopsis )
	{
		this.shortSynopsis = shortSynopsis;
	}

	@Override
	public Iterable<BitmapMedia> getThumbnails()
	{
		return thumbnails;
	}

	@Override
	public String getTitle()
	{
		return title != null ? title : context != null && titleResId != 0 ? context.getString(titleResId) : null;
	}

	public void setTitleResId( Context context, int titleResId )
	{
		this.context = context;
		this.titleResId = titleResId;
	}
	
	/**
	 * @param title
	 * @see #getTitle()
	 */
	public void setTitle( String title )
	{
		this.title = title;
	}
	
}
