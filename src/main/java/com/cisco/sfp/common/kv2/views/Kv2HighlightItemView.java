/*
 * Base for a row view that owns a horizontal FloatAnimator. Its timing is read from XML
 * attributes, defaulting to 300 and a linear interpolator. scroll removes the cyclic offset from
 * an adapter column and sets the result as the animator's target. configure lets subclasses give a
 * LinkedScroller the same timing, and subclasses supply init for branding and setSource for
 * binding.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.LinkedScroller;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.misc.UxElement;

/** Extended to provide horizontal linked scrolled pane display. */
public abstract class Kv2HighlightItemView<B extends Kv2Branding, E extends UxElement>
		extends RelativeLayout {
	private final Interpolator xAnimatorInterpolator;
	private final int xAnimatorDuration;

	protected final FloatAnimator xAnimator;
	/**
	 * The two-argument constructor makes this false, so no offset is removed.
	 */
	public final boolean cyclic;

	public Kv2HighlightItemView(Context context, AttributeSet attrs) {
		this(context, attrs, false);
	}

	public Kv2HighlightItemView(Context context, AttributeSet attrs, boolean cyclic) {
		super(context, attrs);
		this.cyclic = cyclic;
		// Any failure while reading attributes is rethrown as IllegalStateException, so
		// construction stops instead of continuing without its final timing fields.
		try {
			TypedArray styledAttributes = context.obtainStyledAttributes(
					attrs, R.styleable.com_cisco_sfp_common_kv2_views_Kv2HighlightItemView);
			xAnimatorInterpolator = AnimationUtils.loadInterpolator(context,
					styledAttributes.getResourceId(
							R.styleable.com_cisco_sfp_common_kv2_views_Kv2HighlightItemView_xAnimatorInterpolator,
							android.R.anim.linear_interpolator));
			xAnimatorDuration = styledAttributes.getInteger(
					R.styleable.com_cisco_sfp_common_kv2_views_Kv2HighlightItemView_xAnimatorDuration,
					300);
			// The TypedArray is released only after both values are read.
			styledAttributes.recycle();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		xAnimator = new FloatAnimator();
		xAnimator.setAnimationDuration(xAnimatorDuration);
		xAnimator.setAnimationInterpolator(xAnimatorInterpolator);
	}

	/**
	 * Applies the X animator duration and interpolator to the given scroller.
	 * */
	protected void configure(LinkedScroller scroller) {
		scroller.setAnimationDuration(xAnimatorDuration);
		scroller.setAnimationInterpolator(xAnimatorInterpolator);
	}

	public void scroll(int value, boolean bigMove) {
		// Example: in cyclic mode, column HALF_MAX_VALUE + 3 becomes target 3; bigMove is passed
		// through to setTarget.
		xAnimator.setTarget(value - (cyclic ? TemplateListAdapter.HALF_MAX_VALUE : 0), bigMove);
	}

	/**
	 * The event is ignored here; subclasses may override to use it.
	 * */
	public void scroll(int value, boolean bigMove, ListOfListEvent event) {
		scroll(value, bigMove);
	}

	public abstract void init(B branding);

	public abstract void setSource(E item);
}
