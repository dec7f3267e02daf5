/*
 * Relative layout acting as an ActionFillerDelegate. fillActionSets, descendingFill, getActionSets
 * and the listener calls forward to an optional ActionFiller set by setDelegate. ascendingFill and
 * resetActions skip that delegate and go to the nearest ActionFiller among its view ancestors.
 * Without a delegate the forwarded calls do nothing and getActionSets returns a new empty list;
 * without an ancestor filler, ascendingFill and resetActions do nothing.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.cisco.sfp.common.navigation.ActionFiller;
import com.cisco.sfp.common.navigation.ActionFillerDelegate;
import com.cisco.sfp.common.navigation.ActionSet;
import com.cisco.sfp.common.navigation.ActionsChangedListener;

import java.util.ArrayList;
import java.util.List;

public class RelativeLayoutKeyHandler extends RelativeLayout implements ActionFillerDelegate {
    private ActionFiller delegate;

    public RelativeLayoutKeyHandler(Context context) {
        super(context);
        // Takes its drawable state, such as pressed or focused, from its parent instead of
        // tracking its own.
        setDuplicateParentStateEnabled(true);
    }

    public RelativeLayoutKeyHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDuplicateParentStateEnabled(true);
    }

    /**
     * Moves every child of container into this layout, keeping their order. container is left
     * empty, and this layout is not added to it.
     */
    public RelativeLayoutKeyHandler(Context context, ViewGroup container) {
        super(context);
        setDuplicateParentStateEnabled(true);
        while (container.getChildCount() > 0) {
            View child = container.getChildAt(0);
            // Removal must come first, because addView throws if the child still has a parent.
            // Index 0 is taken each time as the list shrinks.
            container.removeView(child);
            addView(child);
        }
    }

    @Override
    public void fillActionSets(List<ActionSet> actionSets) {
        if (delegate != null) {
            delegate.fillActionSets(actionSets);
        }
    }

    @Override
    public void ascendingFill(List<ActionSet> actionSets) {
        ViewParent parent = this.getParent();
        // Walks up until it finds an ActionFiller or passes the top of the hierarchy.
        while (!(parent instanceof ActionFiller) && (parent != null)) {
            parent = parent.getParent();
        }
        if (parent instanceof ActionFiller) {
            ((ActionFiller) parent).ascendingFill(actionSets);
        }
    }

    @Override
    public void descendingFill(List<ActionSet> actionSets) {
        if (delegate != null) {
            delegate.descendingFill(actionSets);
        }
    }

    @Override
    public List<ActionSet> getActionSets() {
        return delegate != null ? delegate.getActionSets() : new ArrayList<ActionSet>();
    }

    @Override
    public void addActionsChangedListener(ActionsChangedListener listener) {
        if (delegate != null) {
            delegate.addActionsChangedListener(listener);
        }
    }

    @Override
    public void removeActionsChangedListener(ActionsChangedListener listener) {
        if (delegate != null) {
            delegate.removeActionsChangedListener(listener);
        }
    }

    @Override
    public void resetActions() {
        ViewParent parent = this.getParent();
        while (!(parent instanceof ActionFiller) && (parent != null)) {
            parent = parent.getParent();
        }
        if (parent instanceof ActionFiller) {
            ((ActionFiller) parent).resetActions();
        }
    }

    @Override
    public void setDelegate(ActionFiller delegate) {
        this.delegate = delegate;
    }

}
