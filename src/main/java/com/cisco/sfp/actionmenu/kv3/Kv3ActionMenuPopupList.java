/*
 * Vertical popup list of sub-action items whose width follows its widest item. setModel swaps the
 * source of a proxy list and, for a new list, resets the tracked width. Each item's view holder
 * records the width of its sub-action container on layout, and the list's own layout listener then
 * sets its width to that maximum plus padding. Items are drawn with a strength that fades with
 * distance from the scroller's selection. The item decoration adds a gap between rows and a top
 * offset before the first row.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3VerticalList;

public class Kv3ActionMenuPopupList extends Kv3VerticalList<Kv2UxItem> {
	/**
	 * Proxy handed to the superclass once in init; later models only change its source.
	 */
	TemplateList.TemplateListProxy<Kv2UxItem, TemplateList<Kv2UxItem>> model;
	/**
	 * Widest sub-action container seen since the last model change, without padding.
	 */
	int popupWidth = 0;
	TemplateList<Kv2UxItem> mPopupModel;

	public Kv3ActionMenuPopupList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Kv2Branding branding, FloatScroller yPopupAnimator) {
		model = new TemplateList.TemplateListProxy<>(null);
		super.init(new ItemPresenter(branding), model, yPopupAnimator);
		addOnLayoutChangeListener(new OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				setWidth(getPopupWidth());
			}
		});
	}

	public int getPopupWidth() {
		return popupWidth + getPaddingStart() + getPaddingEnd();
	}

	private void setWidth(int width) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = width;
		setLayoutParams(lp);
	}

	public void setModel(TemplateList<Kv2UxItem> data, int width) {
		this.model.setSource(data);
		// Passing the same list again keeps the measured width. A new list resets it and lets the
		// items lay out at the given width before they are measured again.
		if (data != null && !data.equals(mPopupModel)) {
			popupWidth = 0;
			setWidth(width);
			mPopupModel = data;
		}
	}

	public void setModel(TemplateList<Kv2UxItem> data) {
		setModel(data, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	class ItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

		protected ItemPresenter(Kv2Branding branding) {
			super(branding, R.layout.kv3_actionmenu_popup_item_view, Mode.Direct);
		}

		@Override
		protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(View view, ViewGroup parent) {
			return new MyItemViewHolder(branding, view);
		}

	}

	@Override
	protected RecyclerView.ItemDecoration getItemDecoration(int whiteSpace) {
		return new BaseItemDecoration(whiteSpace);
	}

	class BaseItemDecoration extends RecyclerView.ItemDecoration {
		private final int gap;

		BaseItemDecoration(int gap) {
			this.gap = gap;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			getItemOffsetsVertical(outRect, view);
		}

		private void getItemOffsetsVertical(Rect outRect, View view) {
			int adapterPosition = getChildAdapterPosition(view);
			// The first row gets an extra yReference top offset, and the last row gets no gap
			// below it.
			if (adapterPosition == 0) {
				outRect.set(outRect.left, (int) (outRect.top + yReference), outRect.right, outRect.bottom + gap);
			} else if (adapterPosition >= getAdapter().getItemCount() - 1) {
				outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom);
			} else {
				outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + gap);
			}
		}
	}

	class MyItemViewHolder extends Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>
			implements OnLayoutChangeListener {

		public MyItemViewHolder(Kv2Branding branding, View itemView) {
			super(branding, itemView);
			itemView.addOnLayoutChangeListener(this);
		}

		@Override
		public void applyEffect(float selection, int position) {
			float distanceToSelection = Math.abs(selection - position);
			// Full strength, 1.0, at the selected position; the distance is doubled before
			// clamping, so strength drops twice as fast as the selection moves away.
			float effectiveness = 1.0F - Utils.clamp(2.0F * distanceToSelection);
			((Kv3SubActionItemView) view).setStrength(effectiveness);
		}

		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			// This value only grows, so the popup never narrows while the same model is shown.
			popupWidth = Math.max(popupWidth, v.findViewById(R.id.focus).findViewById(R.id.subActionContainer).getWidth());
		}
	}
}
