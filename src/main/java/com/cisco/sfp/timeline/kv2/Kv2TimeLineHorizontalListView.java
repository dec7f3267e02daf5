/*
 * Base for horizontal time line lists: subclasses supply the data adapter through the abstract
 * init, and the public init ties the list's focus strength and freezing to the zoomUnfocus
 * animator.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public abstract class Kv2TimeLineHorizontalListView extends Kv2ElasticListView {

	public Kv2TimeLineHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Calls the subclass init first, then listens to zoomUnfocus. The target value object is
	 * fetched once but read on each update, so freezing follows the current target: strength 0.4
	 * with target 0 freezes the list, while strength 0.4 with target 1, or strength 1, does not.
	 */
	public void init(final Kv2TimeLineBranding branding, TemplateList<Kv2HasThumbnailAsset> delegate, FloatAnimator zoomUnfocus) {
		init(branding, delegate);
		final FloatValue targetValue = zoomUnfocus.getTargetValue();
		zoomUnfocus.addUpdateListener(new FloatValueUpdateListener() {
			@Override
			public void onAnimationUpdate(FloatValue value, float strength) {
				freeze(strength<1 && targetValue.getValue()==0);
				setFocusStrength(strength);
			}
		});	
	}

	protected abstract void init(Kv2TimeLineBranding branding, TemplateList<Kv2HasThumbnailAsset> delegate);
	
}
