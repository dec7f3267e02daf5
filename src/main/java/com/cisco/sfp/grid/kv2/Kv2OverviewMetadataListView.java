/*
 * Metadata row for a service's overview entries that moves with the shared overview translation,
 * with no unfocus correction, and scrolls with the same timing as the overview index animator.
 * Between attached and detached it follows the shared time reference value and scrolls to the
 * entry that started at or before it. The first scroll after each attach jumps there, and later
 * ones animate.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.animator.IntValueUpdateListener;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2OverviewMetadataListView extends GridMetadataListView<Kv2OverviewAsset> {
	@Override
	public void init(GridConfig config) {
		super.init(config);
		config.xOverviewTranslation.addUpdateListener(new FloatValueUpdateListener() {
			@Override
			public void onAnimationUpdate(FloatValue owner, float value) {
				Kv2OverviewMetadataListView.this.setTranslationX(value);
			}
		});
		this.setAnimationDuration(config.xOverviewIndexAnimator.getAnimationDuration());
		this.setAnimationInterpolator(config.xOverviewIndexAnimator.getAnimationInterpolator());
	}

	@Override
	protected float listFocused() {
		// The complement of the overview list's unfocused factor, from the same main animator
		// value.
		return 1- Utils.clamp(4 - config.xMainAnimator.getValue());
	}

	@Override
	protected TemplateList<Kv2OverviewAsset> getList(Kv2ServiceItem data) {
		return data.getOverview();
	}

	public Kv2OverviewMetadataListView(Context context, AttributeSet atts) {
		super(context, atts);
	}
	/**
	 * Set on each attach so the first scroll does not animate in from a stale position.
	 */
	boolean instant;
	@Override
	public void attached(int serviceIndex) {
		super.attached(serviceIndex);
		instant = true;
		// The listener is registered only while attached and is removed in detach.
		config.xOverviewTimeReferenceValue.addUpdateListener(timeReferenceListener);
	}

	@Override
	public void detached() {
		super.detached();
		config.xOverviewTimeReferenceValue.removeUpdateListener(timeReferenceListener);
	}

	private final IntValueUpdateListener timeReferenceListener = new IntValueUpdateListener() {
		@Override
		public void onAnimationUpdate(IntValue owner, int value0) {
				// The int argument is ignored; the date is read from the shared value.
				long value = config.xOverviewTimeReferenceValue.getDateValue();
				int pos = TemplateUtils.binarySearch(proxy, value, comparator);
				if (pos < 0) {
					// Minus two minus the result is the insertion point minus one, the last entry
					// starting before the date; for example, -4 gives insertion point 3 and then
					// entry 2.
					pos = -2 - pos;
				}
				// A date before the first start gives -1, which becomes 0.
				pos = Math.max(pos, 0);
				if (instant) {
					instant = false;
					scrollToPosition(pos);
				} else {
					smoothScrollToPosition(pos);
				}
			}
	};

	/**
	 * Orders entries by the sign of their start time minus the date.
	 */
	private final TemplateUtils.Comparator<Kv2OverviewAsset, Long> comparator = new TemplateUtils.Comparator<Kv2OverviewAsset, Long>() {
		@Override
		public int compare(Kv2OverviewAsset kv2OverviewAsset, Long aLong) {
			return (int) (kv2OverviewAsset.getStart().getTime() - aLong);
		}
	};
}
