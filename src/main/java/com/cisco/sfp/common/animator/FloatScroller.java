package com.cisco.sfp.common.animator;

import com.cisco.sfp.common.LinkedScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * FloatScroller is similar to {@link com.cisco.sfp.common.animator.FloatAnimator}
 * except it allows linked smooth scrolling between a master and multiple slave scrollables.
 */
public class FloatScroller extends FloatAnimator implements LinkedScroller {

    // Scrollers that follow this one.
    private List<LinkedScroller> linkedScrollers = new ArrayList<>();

    public FloatScroller(final String name, float initialValue) {
        super(name, initialValue);
    }

    public FloatScroller(final String name) {
        this(name, 0f);
    }

    /**
     * Duration and interpolator are copied once here, so later changes to this scroller are not
     * passed on. Adding the same scroller twice makes it receive every position twice.
     */
    public void addLinkedScroller(LinkedScroller scroller) {
        linkedScrollers.add(scroller);
        scroller.setAnimationDuration(getAnimationDuration());
        scroller.setAnimationInterpolator(getAnimationInterpolator());
        // This snaps the new follower to where this scroller is heading, not where it currently
        // is; a fractional target is truncated.
        scroller.scrollToPosition((int) getTargetValue().getValue());
    }

    public void removeLinkedScroller(LinkedScroller scroller) {
        // This removes only one registration.
        linkedScrollers.remove(scroller);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // This scroller starts first, then followers receive the same position in registration
        // order.
        setTarget(position, false);
        // Scroll all the linked scrollables to have them follow the master.
        for (LinkedScroller viewAttacher : linkedScrollers) {
            viewAttacher.smoothScrollToPosition(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        setTarget(position, true);
        // Scroll all the linked scrollables to have them follow the master.
        for (LinkedScroller viewAttacher : linkedScrollers) {
            viewAttacher.scrollToPosition(position);
        }
    }
}
