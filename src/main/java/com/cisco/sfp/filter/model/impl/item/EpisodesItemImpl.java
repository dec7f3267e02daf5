/*
 * Holds an ordered list of EpisodeAsset entries plus channel details for an item, and relays
 * change events to leanback observers through one DataObservable. Readers index into data directly
 * and get no event when it changes, so callers must follow each edit with the matching notify
 * call. The channel name is resolved the same way as the base text: a literal string first, then a
 * string resource.
 */
package com.cisco.sfp.filter.model.impl.item;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.filter.model.api.asset.EpisodeAsset;
import com.cisco.sfp.filter.model.api.item.EpisodesItem;

import java.util.ArrayList;
import java.util.List;

public class EpisodesItemImpl extends ItemImpl implements HasNotifyImpl, EpisodesItem {
	/**
	 * Public and edited in place by callers. Editing it notifies nobody until a notify method is
	 * called.
	 */
	public final List<EpisodeAsset> data = new ArrayList<>();

	protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public EpisodeAsset get(int position) {
		return get(position, true);
	}

	@Override
	public EpisodeAsset get(int position, boolean notifyWhenLive) {
		return data.get(position);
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

	/**
	 * Null until setDefaultIndex runs. The int argument is boxed, so the setter cannot set it back
	 * to null.
	 */
	protected Integer defaultIndex;

	@Override
	public Integer getDefaultIndex() {
		return defaultIndex;
	}

	public void setDefaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	protected String[] additionalTexts;

	@Override
	public String[] getAdditionalTexts() {
		return additionalTexts;
	}

	/**
	 * Stores the caller's array itself, so later edits to that array show through
	 * getAdditionalTexts.
	 */
	public void setAdditionalTexts(String[] additionalTexts) {
		this.additionalTexts = additionalTexts;
	}

	protected String channelName;

	protected int channelNameResId;

	/**
	 * Hides the context of the base ItemImpl. setChannelNameResId fills only this field and
	 * getText reads only the base one, so each resource id needs its own setter call with a
	 * context. Being transient, it is skipped by Java serialization, leaving only channelName
	 * usable afterwards.
	 */
	protected transient Context context;

	public final List<Media> channelLogos = new ArrayList<>();

	@Override
	public Iterable<Media> getChannelLogos() {
		return channelLogos;
	}

	@Override
	public String getChannelName() {
		// Example: with channelName null, a context set and channelNameResId 7, returns
		// context.getString(7). With channelNameResId 0 or no context, returns null.
		return channelName != null ? channelName : context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null;
	}

	public void setChannelNameResId(Context context, int channelNameResId) {
		this.context = context;
		this.channelNameResId = channelNameResId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
