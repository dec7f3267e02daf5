/*
 * Shows one service's overview entries as a horizontal row of rectangles whose width grows with
 * each entry's duration, and scrolls the row so the entry at the shared time reference lines up
 * with the start. init hooks the row to the shared GridConfig values (translation, time reference,
 * first-entry changes), while bind and unbind swap the source of the proxy that feeds both the
 * adapter and the binary search. attached picks the per-service animator that each holder reads in
 * attach, so it has to run before any holder attaches. Holders recompute their unfocus overlay
 * alpha whenever the x index, y or main animator moves.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.animator.IntValueUpdateListener;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.grid.kv2.mapper.Kv2SixteenByNinePresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2SixteenByNineViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2OverviewListView extends SimpleListView implements VerticalListChild {
	private GridConfig config;
	private FloatAnimator xIndexAnimator;
	private GridConfig.ServiceAnimator serviceAnimator;

	@Override
	public void onRtlPropertiesChanged(int layoutDirection) {
		// Read by getTranslationCorrection so the extra offset points the other way in
		// right-to-left layouts.
		this.rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
	}

	boolean rtl;
	/**
	 * Offset of 255 px scaled by listUnFocused; for example, a factor of 0.5 gives 127.5, or
	 * -127.5 in right-to-left layouts.
	 */
	private float getTranslationCorrection() {
		float translate = 255f * listUnFocused();
		return rtl ? -translate : translate;
	}

	public Kv2OverviewListView(Context context, AttributeSet atts) {
		super(context, atts);
	}
	@Override
	public void init(GridConfig config) {
		this.config = config;
		this.config.xOverviewTranslation.addUpdateListener(new FloatValueUpdateListener() {
			@Override
			public void onAnimationUpdate(FloatValue owner, float value) {
				// Follows the shared overview translation but is pushed further by the correction,
				// so this row moves apart from the metadata row as the main animator moves.
				Kv2OverviewListView.this.setTranslationX(value - getTranslationCorrection());
			}
		});
		// The proxy is the adapter's data, and the presenter subclass makes each row a
		// CustomViewHolder.
		setData(new TemplateListAdapter<>(new Kv2SixteenByNinePresenter(this.config.branding, AdvancedPresenter.Mode.Direct) {
			@Override
			protected Kv2SixteenByNineViewHolder buildViewHolder(View v, ViewGroup p) {
				return new CustomViewHolder(v);
			}
		}, proxy), false);
		// Scroll timing is copied from the overview index animator so row scrolling keeps pace
		// with the other overview views.
		setAnimationDuration(this.config.xOverviewIndexAnimator.getAnimationDuration());
		setAnimationInterpolator(this.config.xOverviewIndexAnimator.getAnimationInterpolator());
		// The listener ignores the int it is given and reads the date from the animator, then
		// scrolls to that time.
		this.config.xOverviewTimeReferenceAnimator.addUpdateListener(new IntValueUpdateListener() {
			@Override
			public void onAnimationUpdate(IntValue owner, int value) {
				setTimeReference(Kv2OverviewListView.this.config.xOverviewTimeReferenceAnimator.getDate());
			}
		});
		// New data in the proxy would leave the row at a stale position, so the time reference is
		// applied again when the first entry changes.
		proxy.registerObserver(new FirstEntryObserver() {
			@Override
			protected void onFirstEntryChanged() {
				setTimeReference(Kv2OverviewListView.this.config.xOverviewTimeReferenceAnimator.getDate());
			}
		});
	}

	/**
	 * Clamped 4 minus the main animator value, which falls as the main animator approaches 4; the
	 * metadata list uses one minus this same value.
	 */
	final float listUnFocused() {
		return Utils.clamp(4 - config.xMainAnimator.getValue());
	}

	/**
	 * Starts with no source until bind sets one; setTimeReference searches this same proxy.
	 */
	private Proxy proxy = new Proxy();
	@Override
	public void bind(Kv2ServiceItem data) {
		proxy.setSource(data.getOverview());
	}

	@Override
	public void unbind() {
		proxy.setSource(null);
	}

	@Override
	public void attached(int serviceIndex) {
		// The per-service animator gives holders the overview index that drives their horizontal
		// fade, and gives them the focused service index.
		serviceAnimator = config.serviceAnimatorCache.get(serviceIndex);
		xIndexAnimator = serviceAnimator.overviewIndexAnimator;
	}

	@Override
	public void detached() {

	}

	static final class Proxy extends TemplateList.TemplateListProxy<Kv2OverviewAsset, TemplateList<Kv2OverviewAsset>> {
		public Proxy() {
			super(null);
		}
	}

	/**
	 * Replaces the asset view with a Rectangle sized by the entry's duration, and listens to three
	 * animators between attach and detach.
	 */
	class CustomViewHolder extends Kv2SixteenByNineViewHolder implements FloatValueUpdateListener {
		/**
		 * maxWidth is the width under which the unfocus overlay is hidden; maxLeft sets the
		 * rectangle height and the left limit used when hiding the overlay.
		 */
		static final int maxWidth = 175;
		static final int maxLeft = 144;
		private final View rectangle;
		CustomViewHolder(View view) {
			super(view);
			ViewGroup p = (ViewGroup) view;
			rectangle = new Rectangle(Kv2OverviewListView.this.getContext());
			p.removeView(getAsset());
			p.addView(rectangle);
		}
		private int xIndex;
		private int viewWidth;
		@Override
		public void bind(Binder binder, Kv2ServiceAsset m) {
			kv2_16_9TitleUnfocusRenderer.bind(binder, m);
			float duration = ((Kv2OverviewAsset) m).getDuration();
			// duration in milliseconds mapped to a width in pixels
			viewWidth = (int) (duration * 0.00022222222F);
			view.getLayoutParams().width = viewWidth;
			// The rectangle leaves 6 px of the entry's width uncovered.
			rectangle.getLayoutParams().width = viewWidth - 6;
			rectangle.getLayoutParams().height = maxLeft;
			// At this scale 175 px is roughly 13 minutes, so shorter entries get no overlay and
			// longer ones stretch the overlay and its line to the full width.
			if (viewWidth < maxWidth) {
				getUnfocus().setVisibility(View.INVISIBLE);
			} else {
				getUnfocus().setVisibility(View.VISIBLE);
				getUnfocus().getLayoutParams().width = viewWidth;
				getUnfocus().findViewById(R.id.line).getLayoutParams().width = viewWidth;
			}
		}

		@Override
		public void attach() {
			super.attach();
			// The adapter position is stored so it can be compared with the overview index
			// animator value.
			xIndex = getChildLayoutPosition(this.view);
			// Each listener added here is removed in detach.
			xIndexAnimator.addUpdateListener(this);
			config.yAnimator.addUpdateListener(this);
			config.xMainAnimator.addUpdateListener(this);
		}

		@Override
		public void detach() {
			super.detach();
			xIndexAnimator.removeUpdateListener(this);
			config.yAnimator.removeUpdateListener(this);
			config.xMainAnimator.removeUpdateListener(this);
		}

		@Override
		public void onAnimationUpdate(FloatValue owner, float value) {
			// The value passed in is ignored; alpha is worked out from all three animators, and
			// only for a visible overlay on an entry not scrolled past the left edge.
			if (this.getUnfocus().getVisibility() == View.VISIBLE && view.getLeft() >= 0) {

				float alpha = listUnFocused();
				// When the row is mostly unfocused, the overlay alpha follows that factor
				// directly.
				if (alpha > 0.8) {
					getUnfocus().setAlpha(alpha);
				} else {
					// horFade depends on how far this entry's position is from the animated
					// overview index.
					float horFade = 1 - Utils.clamp(Math.abs(xIndex - xIndexAnimator.getValue()));
					int focusedServiceIndex = serviceAnimator.getIndex();
					float serviceAlpha = Utils.clamp(Math.abs(Kv2OverviewListView.this.config.yAnimator.getValue() - focusedServiceIndex));
					// Near the focused service vertically and starting within 144 px of the left,
					// the overlay is hidden; otherwise entries closer to the animated index get a
					// lower alpha.
					if (serviceAlpha < 0.2 && view.getLeft() <= maxLeft) {
						getUnfocus().setAlpha(0);
					} else {
						getUnfocus().setAlpha(1 - horFade);
					}
				}
			} else {
				getUnfocus().setAlpha(0);
			}
		}
	}

	/**
	 * Scrolls so the entry found for the date sits at an offset equal to its start minus the date,
	 * on the same ms-to-px scale; an entry starting 10 minutes (600,000 ms) later gives about 133
	 * px.
	 */
	protected void setTimeReference(long date) {
		int count = proxy.getCount();
		// An empty list is not scrolled.
		if (count > 0) {
			int pos = TemplateUtils.binarySearch(proxy, date, comparator);
			if (pos < 0) {
				// A negative result is decoded as minus the insertion point minus one, so -3
				// becomes entry 2, the first entry starting after the date.
				pos = -1 - pos;
			}

			// If the date is past every start, the last entry is used and the offset comes out
			// negative.
			if (pos >= count) {
				pos = count - 1;
			}
			float diff = proxy.get(pos).getStart().getTime() - date;
			mLinearLayoutManager.scrollToPositionWithOffset(pos, (int) (diff * 0.00022222222F));
		}
	}

	/**
	 * Entries are ordered by the sign of their start time minus the searched date.
	 */
	private final TemplateUtils.Comparator<Kv2OverviewAsset, Long> comparator = new TemplateUtils.Comparator<Kv2OverviewAsset, Long>() {
		@Override
		public int compare(Kv2OverviewAsset kv2OverviewAsset, Long aLong) {
			return (int) (kv2OverviewAsset.getStart().getTime() - aLong);
		}
	};
}
