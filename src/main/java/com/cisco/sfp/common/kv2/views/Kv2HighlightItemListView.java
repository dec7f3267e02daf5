/*
 * Vertical list driven by a shared y scroller: each row fades with its distance from the scroller
 * value, and the list jumps to the row the scroller is settling on. init wraps a TemplateList in a
 * cyclic TemplateListAdapter, binds it, and registers the list itself on the scroller. Each
 * ItemViewHolder adds its own listener and marks its view selected on attach, then undoes both on
 * detach. Row state events from the parent class are forwarded to the row's item view as a
 * horizontal scroll.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.misc.Binder;

/**
 * Vertical list of items that follows the y scroller and fades items
 * away from the current position.
 * */
public class Kv2HighlightItemListView<I extends Kv2UxItem, E extends ListOfListEvent> extends Kv2ListOfListView<E>
		implements FloatValueUpdateListener {
	protected FloatScroller yAnimator;
	private final boolean cyclic;

	public class ItemViewHolder<B extends Kv2Branding, I extends Kv2UxItem> extends AdvancedViewHolder<I> {
		private final Kv2HighlightItemView<B, I> itemView;
		private FloatValueUpdateListener yListener;

		@SuppressWarnings("unchecked")
		public ItemViewHolder(B branding, View view) {
			super(view);
			// Rows of this list must inflate to a Kv2HighlightItemView; any other view fails this
			// cast.
			itemView = (Kv2HighlightItemView<B, I>)view;
			itemView.init(branding);
		}

		@Override
		public void bind(Binder binder, I source) {
			super.bind(binder, source);
			itemView.setSource(source);
		}

		@Override
		public void unbind(Binder binder) {
			super.unbind(binder);
			itemView.setSource(null);
		}

		public void applyEffect(float value, int index) {
			float delta = Math.abs(value - index);
			// Example: value 2.2 at index 2 gives a delta of 0.2, so alpha is 1 -
			// Utils.clamp(0.4).
			view.setAlpha(1 - Utils.clamp(delta * 2));
		}

		@Override
		public void attach() {
			yListener = new FloatValueUpdateListener() {

				@Override
				public void onAnimationUpdate(FloatValue floatValue, float value) {
					// The position is read again on every update, so a recycled view uses its
					// current row rather than a stale one.
					int index = getChildAdapterPosition(view) - (cyclic ? TemplateListAdapter.HALF_MAX_VALUE : 0);
					applyEffect(value, index);
				}
			};
			yAnimator.addUpdateListener(yListener);
			view.setSelected(true);
		}

		@Override
		public void detach() {
			yAnimator.removeUpdateListener(yListener);
			view.setSelected(false);
		}
	}

	public Kv2HighlightItemListView(Context context, AttributeSet attrs) {
		// This constructor defaults to cyclic, unlike the asset list and item view, whose default
		// constructors pass false.
		this(context, attrs, true);
	}

	public Kv2HighlightItemListView(Context context, AttributeSet attrs, boolean cyclic) {
		super(context, attrs);
		this.cyclic = cyclic;
	}

	public void init(android.support.v17.leanback.widget.Presenter stateHolder, TemplateList<I> dataModel, FloatScroller floatAnimator) {
		init(new TemplateListAdapter<>(stateHolder, dataModel), floatAnimator);
	}

	public void init(android.support.v17.leanback.widget.PresenterSelector stateHolder, TemplateList<I> dataModel, FloatScroller floatAnimator) {
		init(new TemplateListAdapter<>(stateHolder, dataModel), floatAnimator);
	}

	private void init(TemplateListAdapter<?> adapter, FloatScroller yAnimator) {
		adapter.setCyclic(cyclic);
		setData(adapter,false);
		// The scroller must be set here before any holder attaches, because attach registers on
		// it.
		this.yAnimator = yAnimator;
		yAnimator.addUpdateListener(this);
	}

	@Override
	protected void scrollToColumn(View view, Integer column, boolean bigMove, E event) {
		((Kv2HighlightItemView)view).scroll(column, bigMove, event);
	}

	/**
	 * Makes the first settle scroll even if the selection already matches.
	 */
	boolean init = true;
	@Override
	public void onAnimationUpdate(FloatValue floatValue, float value) {
		// The list acts only once the value is within half a step of the target, so rows passed
		// during a long animation are skipped. Example: with target 7 and value 6.6, i is 7, and a
		// cyclic list scrolls to 7 + HALF_MAX_VALUE.
		if (Math.abs(((FloatAnimator)floatValue).getTargetValue().getValue() - value) <= 0.5f) {
			int i = Math.round(value);
			if (init || i != getSelection()) {
				init = false;
				scrollToPosition(i + (cyclic ? TemplateListAdapter.HALF_MAX_VALUE : 0));
			}
		}
	}
}
