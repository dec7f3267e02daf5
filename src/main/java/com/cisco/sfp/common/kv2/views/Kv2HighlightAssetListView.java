/*
 * Horizontal list whose items fade as a shared x animator moves past them, but only when built
 * cyclic. A caller must pass the animator to init before items attach, because
 * HorizontalMixin.attach registers a listener on it. setData puts a TemplateListAdapter into
 * cyclic mode. setAdapter counts adapter changes in changes, and each mixin caches its index and
 * the item count, fetching them again only when that counter moves. Key focus and selection
 * highlight are turned off.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.model.api.Kv2UxElement;

/**
 * Horizontal linked panes display.
 * */
public class Kv2HighlightAssetListView extends Kv2ElasticListView {
	protected FloatAnimator xAnimator;
	/**
	 * The two-argument constructor sets this to false, and in that case the mixin adds no fade
	 * listener.
	 */
	public final boolean cyclic;

	public Kv2HighlightAssetListView(Context context, AttributeSet attrs) {
		this(context, attrs, false);
	}

	public Kv2HighlightAssetListView(Context context, AttributeSet attrs, boolean cyclic) {
		super(context, attrs);
		// no keys
		this.cyclic = cyclic;
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	public void init(FloatAnimator xAnimator) {
		this.xAnimator = xAnimator;
	}

	@Override
	protected RecyclerView.OnScrollListener getScrollListener() {
		// No scroll listener is used; movement comes from the x animator instead.
		return null;
	}

	public class HorizontalMixin<A extends Kv2UxElement> extends AdvancedViewHolder.AbstractMixin<A> {
		protected final View view;
		private FloatValueUpdateListener xListener;

		/**
		 * Starts at -1, which never equals changes (that counter starts at 0 and is only
		 * incremented), so the first fetch always runs.
		 */
		private int when = -1;
		private int xIndex = 0;
		private int count;

		public HorizontalMixin(Kv2AbstractViewHolder<A> holder) {
			this.view = holder.view;
		}

		private void fetchIndexAndCount() {
			if (changes != when) {
				// In cyclic mode, adapter positions are offset by HALF_MAX_VALUE; subtracting it
				// gives the logical index that the animator's value is measured in.
				xIndex = getChildAdapterPosition(view) - (cyclic ? TemplateListAdapter.HALF_MAX_VALUE : 0);
				count = templateListAdapter != null ? templateListAdapter.getTemplateListCount() : 0;
				when = changes;
			}
		}

		protected int getXIndex() {
			fetchIndexAndCount();
			return xIndex;
		}

		protected int getTemplateListCount() {
			fetchIndexAndCount();
			return count;
		}

		@Override
		public void attach() {
			// Reset so the index is fetched again, since a recycled view can be reattached at
			// another position.
			when = -1;
			if (cyclic) {
				xListener = new FloatValueUpdateListener() {
					@Override
					public void onAnimationUpdate(FloatValue floatValue, float position) {
						// A single item stays fully visible. Otherwise the argument is count -
						// index + position; for example, count 5, index 4 and position -0.5 give
						// Utils.clamp(0.5).
						float alpha = getTemplateListCount() == 1 ?
								1 : Utils.clamp(getTemplateListCount() - getXIndex() + position);
						view.setAlpha(alpha);
					}
				};
				// xAnimator must already be set through init, or this call has no animator to
				// register on.
				xAnimator.addUpdateListener(xListener);
			}
		}

		@Override
		public void detach() {
			if (cyclic) {
				// The same listener instance added in attach is removed, so a detached view stops
				// reacting to the animator.
				xAnimator.removeUpdateListener(xListener);
			}
		}
	}

	TemplateListAdapter templateListAdapter;

	@Override
	public void setData(android.support.v17.leanback.widget.ObjectAdapter adapter, boolean itemAlignmentFacetsChanged) {
		if (adapter instanceof TemplateListAdapter) {
			templateListAdapter = (TemplateListAdapter)adapter;
			// Cyclic mode is set before super.setData passes the adapter on.
			templateListAdapter.setCyclic(cyclic, 2);
		}
		super.setData(adapter, itemAlignmentFacetsChanged);
	}

	/**
	 * Bumped by every insert, removal or full change notification, but not by range updates or
	 * moves. Mixins compare against it to know when their cached values are stale.
	 */
	private int changes = 0;

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		super.setAdapter(adapter);
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				++changes;
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				++changes;
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				++changes;
			}
		});

	}

	/**
	 * Overridden empty so selection state is not applied to this view.
	 */
	@Override
	public void setSelected(boolean selected) {
		// no highlight events
	}
}
