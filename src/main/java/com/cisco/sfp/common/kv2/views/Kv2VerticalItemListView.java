/*
 * Vertical cyclic list that places and fades its rows from the shared y scroller's value while
 * drawing. init wraps the model in a cyclic adapter, gives the scroller this list's duration and
 * interpolator, and resizes the list now and whenever the model changes. Each ViewHolderMixin
 * listens to the scroller while attached and shows its focus layer only for the target row.
 * drawChild offsets and fades every child on each draw from its logical index relative to the
 * scroller value.
 */
package com.cisco.sfp.common.kv2.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.model.api.Kv2UxElement;
import com.cisco.sfp.common.views.VClampListView;

public class Kv2VerticalItemListView <E extends Kv2UxElement> extends VClampListView {
	protected FloatScroller yAnimator;

	public Kv2VerticalItemListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public class ViewHolderMixin extends AdvancedViewHolder.AbstractMixin<E> implements FloatValueUpdateListener {
		private final View view;
		private final ViewGroup focus;
		private final ViewGroup unfocus;

		private int row;

		public ViewHolderMixin(Kv2AbstractViewHolder holder) {
			this.view = holder.view;
			this.focus = (ViewGroup)holder.getFocus();
			this.unfocus = (ViewGroup)holder.getUnfocus();
		}

		@Override
		public void attach() {
			view.setTranslationY(0);
			// The adapter set up in init is always cyclic, so the offset is removed
			// unconditionally; the row is computed once per attach.
			row = getChildAdapterPosition(view) - TemplateListAdapter.HALF_MAX_VALUE;
			yAnimator.addUpdateListener(this);
		}

		@Override
		public void detach() {
			yAnimator.removeUpdateListener(this);
		}

		@Override
		public void onAnimationUpdate(FloatValue floatValue, float value) {
			// Focus is shown only when the target is this row and the truncated value is within
			// one of it. Example: for row 4 with target 4, a value of 2.7 truncates to 2 and stays
			// unfocused, while 3.1 truncates to 3 and focuses.
			if (yAnimator.getTargetValue().getValue() == row && Math.abs((int)value - row) <= 1) {
				focus.setAlpha(1);
				focus.setSelected(true);
				unfocus.setAlpha(0);
			} else {
				focus.setAlpha(0);
				focus.setSelected(false);
				unfocus.setAlpha(1);
			}
		}
	}

	public void init(android.support.v17.leanback.widget.Presenter stateHolder, TemplateList<E> model, FloatScroller yAnimator) {
		final TemplateListAdapter adapter = new TemplateListAdapter(stateHolder, model);
		adapter.setCyclic(true);
		setData(adapter);
		this.yAnimator = yAnimator;
		yAnimator.setAnimationDuration(getAnimationDuration());
		yAnimator.setAnimationInterpolator(getAnimationInterpolator());
		model.registerObserver(new android.support.v17.leanback.widget.ObjectAdapter.DataObserver() {
			@Override
			public void onChanged() {
				resize(model.getCount());
			}
		});
		// Sizes the list now, because the observer fires only on later changes.
		resize(model.getCount());
	}

	protected int visibleRow;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@SuppressWarnings("SuspiciousNameCombination")
	protected void resize(int count) {
		visibleRow = itemCountToRow(count);
		// The height covers three rows beyond the visible ones, and the clip below stops 15 pixels
		// short of it.
		int height = computeHeight(visibleRow + 3);
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = height;
		// prevent overflow up to the fake row bounds
		setClipBounds(new Rect(0, 0, layoutParams.width, height - 15));
		postInvalidate();
	}

	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// adjust y and alpha of the item according to animator value
		float y;
		// The value is the child's logical index minus the scroller value, so it is negative for
		// rows before the current one.
		float a = (getChildLayoutPosition(child) - TemplateListAdapter.HALF_MAX_VALUE) - yAnimator.getValue();
		if (a < 0) {
			// Rows before the current one are moved down by their fractional distance; for
			// example, a = -1.5 with a height of 100 gives y = 150.
			y = - a * child.getHeight();
			child.setAlpha(1);
		} else if (a <= visibleRow - 1) {
			y = 0;
			child.setAlpha(1);
		} else if (a < visibleRow) {
			// The last partial row fades and slides up. Example: visibleRow 4 and a = 3.5 give a
			// delta of 0.5, alpha 0.75, and y = -25 for a height of 100.
			float delta = (1 - (visibleRow - a));
			float alpha = (float) (1 - Math.pow(delta, 2));
			child.setAlpha(alpha);
			y = -(int) ((1 - alpha) * child.getHeight());
		} else {
			// Rows past the visible window are hidden but still drawn in place.
			child.setAlpha(0);
			y = 0;
		}

		boolean result;
		if (y == 0) {
			result = super.drawChild(canvas, child, drawingTime);
		} else {
			canvas.translate(0, y);
			result = super.drawChild(canvas, child, drawingTime);
			// The translation is undone so the next child is not shifted.
			canvas.translate(0, -y);
		}
		return result;
	}
}
