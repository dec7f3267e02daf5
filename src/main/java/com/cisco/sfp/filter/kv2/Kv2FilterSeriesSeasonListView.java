/*
 * Shows the model's items in a cyclic list that follows the shared vertical FloatScroller, and
 * fades each item view by its distance from the scroll value. init must run first: it installs a
 * cyclic TemplateListAdapter with a per-view mixin and subscribes to yAnimator. After that, each
 * yAnimator update moves the list and, through each attached mixin, sets that item's alpha.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.filter.kv2.mapper.Kv2SeasonPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2SeasonViewHolder;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;

public class Kv2FilterSeriesSeasonListView extends SimpleListView implements FloatValueUpdateListener
{
	/**
	 * Forces the first animation update to scroll even when the rounded index already equals the
	 * current selection.
	 */
	boolean init = true;
	private FloatScroller yAnimator;
	private Kv2UxModel model;

	public Kv2FilterSeriesSeasonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

    public void init(Kv2FilterConfig config)
    {
        AdvancedPresenter<Kv2UxItem, Kv2FilterBranding, Kv2SeasonViewHolder> mapper
        	= new Kv2SeasonPresenter(config.branding, AdvancedPresenter.Mode.Direct);
        mapper.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv2SeasonViewHolder>()
		{
			@Override
			public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv2SeasonViewHolder holder) {
				return new ItemViewHolderMixin(holder.view);
			}
		});

        model = config.model;
        
        TemplateListAdapter<Kv2UxModel> adapter =
        	new TemplateListAdapter<>(mapper, model);
        adapter.setCyclic(true);
        setData(adapter, false);

        yAnimator = config.yAnimator;
        yAnimator.addUpdateListener(this);
    }

	@Override
	final
	public void onAnimationUpdate(FloatValue source, float y) 
	{
		// Rounds y to an index, with halves going down for non-negative y: 2.5 gives 2 and 2.6
		// gives 3.
		int sel = (int)y + (y - (int)y <= 0.5? 0: 1);
		if(init || sel != getSelection())
		{
			init = false;
			// the cyclic adapter is centred at TemplateListAdapter.HALF_MAX_VALUE
			scrollToPosition(sel + TemplateListAdapter.HALF_MAX_VALUE);
		}
	}

	/**
	 * While its view is attached, tracks yAnimator and sets the view's alpha from how far the
	 * scroll value is from this item's logical index.
	 */
	class ItemViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2UxItem>
	{
		private final View view;
		private FloatValueUpdateListener yListener;
		public ItemViewHolderMixin(View view) {
			this.view = view;
		}

		/**
		 * Memo for eq(int): the last floor index checked and whether that item matched its
		 * successor, so updates within one index skip the model lookups.
		 */
		private int cachedIndex = -1;
		private boolean cachedEq = false;
		private boolean eq(String s1, String s2)
		{
			return s1 == null? s2 == null: s2 != null && s1.equals(s2);
		}
		private boolean eq(int y)
		{
			if(cachedIndex != y) {
				cachedIndex = y;
				cachedEq = eq(y, y+1); 
			}
			
			return cachedEq;
		}
		private boolean eq(int i, int j)
		{
			final int size = model.getCount();
			// Logical indices are offsets from HALF_MAX_VALUE, so shift back and wrap by the item
			// count to get a model position.
			i = Utils.mod(i + TemplateListAdapter.HALF_MAX_VALUE, size);
			j = Utils.mod(j + TemplateListAdapter.HALF_MAX_VALUE, size);
			return eq(model.get(i),  model.get(j));
		}
		private boolean eq(Kv2UxItem a, Kv2UxItem b)
		{
			return eq(a.getLogo(), b.getLogo()) && eq(a.getTitle(), b.getTitle());
		}
		@Override
		public void attach() 
		{
			final int yIndex = getChildAdapterPosition(view) - TemplateListAdapter.HALF_MAX_VALUE;
			yListener = new FloatValueUpdateListener() {
				@Override
				public void onAnimationUpdate(FloatValue source, float y) 
				{
					float dy = Math.abs(y - yIndex);
					// When the item at floor(y) matches the next one in logo and title, the view
					// switches hard between 1 and 0 at half a step; otherwise it fades linearly,
					// e.g. dy 0.25 gives 1 minus clamp(0.5).
					float opacity = eq((int)y)? (dy < 0.5? 1: 0): 1 - Utils.clamp( 2 * dy);
					view.setAlpha(opacity);
				}
			};
			yAnimator.addUpdateListener(yListener);
			view.setSelected(true);
		}

		@Override
		public void detach() {
			// Removes the listener added in attach, so a detached view gets no more alpha updates.
			yAnimator.removeUpdateListener(yListener);
			view.setSelected(false);
		}
	}
}
