/*
 * Sits between a Kv2UxModel delegate and the action menu views, forwarding change notices to its
 * own listeners. When the model holds exactly one header item, it shows that item in the message
 * view and hides the vertical list; otherwise it shows the list. Full changes swap the two views
 * with timed fades and freeze the highlight list while it fades, while range changes and source
 * switches swap them at once. Each swap also resumes the owning view group.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2HeaderItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelProxy;
import com.cisco.sfp.common.views.SingletonView;

public class MessageAndVerticalListHandler extends Kv2UxModelProxy {
    /**
     * Header state recorded after the last full change or source switch; update compares against
     * it to know when to fade back from the message to the list.
     */
    private boolean hadHeader;
    private SingletonView message;
    private View verticalItemList;
    private Kv2ActionMenuItemListView highlightItemListView;
    private final Kv2ActionMenuViewGroup actionMenuViewGroup;

    private final Interpolator fadeInterpolator;

    MessageAndVerticalListHandler(Context context, Kv2ActionMenuViewGroup actionMenuViewGroup) {
        fadeInterpolator = AnimationUtils.loadInterpolator(context, R.anim.i33o100);

        this.actionMenuViewGroup = actionMenuViewGroup;
    }

    void init(SingletonView message, View verticalItemList, Kv2ActionMenuItemListView highlightItemListView) {
        this.message = message;
        this.verticalItemList = verticalItemList;
        this.highlightItemListView = highlightItemListView;
    }

    /**
     * True only for a single header item: two items with a header first give false, so the list is
     * shown.
     */
    private boolean hasHeader() {
        return super.getCount() == 1 && super.get(0) instanceof Kv2HeaderItem;
    }

    /**
     * hadHeader is refreshed after update, so update still sees the state from before this change.
     */
    @Override
    public void notifyChanged() {
        actionMenuViewGroup.keyManager.reset();

        update(true);

        hadHeader = hasHeader();
    }

    /**
     * Range changes swap views without animation, then forward the same range to listeners.
     */
    @Override public void notifyItemRangeChanged(int positionStart, int itemCount) {
        update(false);
        super.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override public void notifyItemRangeInserted(int positionStart, int itemCount) {
        update(false);
        super.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Passing the current delegate again does nothing; otherwise the observer moves from the old
     * delegate to the new one before views are swapped and listeners get a full change.
     */
    @Override public void setSource(Kv2UxModel delegate) {
        if (this.delegate != delegate) {
            if (this.delegate != null) {
                this.delegate.unregisterObserver(observer);
            }
            this.delegate = delegate;
            if (delegate != null) {
                delegate.registerObserver(observer);
            }
            update(false);
            hadHeader = hasHeader();
            super.notifyChanged();
        }
    }
    @Override public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        update(false);
        super.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * With a header, the list fades to the message; after a header, the message fades back to the
     * list; with neither, listeners are told at once, and only when resized is true.
     */
    void update(boolean resized) {
        if (hasHeader()) {
            crossFade(verticalItemList, message, resized);
            message.setData(super.get(0));
        } else {
            if (hadHeader) {
                crossFade(message, verticalItemList, resized);
            } else if (resized) {
                super.notifyChanged();
            }
        }
    }

    /**
     * Without resize the swap is instant; with it, fadingIn is hidden first and reappears only
     * after fadingOut has faded out.
     */
    void crossFade(final View fadingOut, final View fadingIn, boolean resize) {
        if (!resize) {
            fadingOut.setAlpha(0);
            fadingIn.setAlpha(1);
            actionMenuViewGroup.onResume();
        } else {
            fadingIn.setAlpha(0);
            final ViewPropertyAnimator animate1 = fadingOut.animate().setDuration(500).setInterpolator(fadeInterpolator);

            // Listeners hear the change only once the outgoing view is invisible, so the content
            // swap happens out of sight.
            animate1.alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    MessageAndVerticalListHandler.super.notifyChanged();
                    ViewPropertyAnimator animate2 = fadingIn.animate();
                    animate2.setStartDelay(10).setDuration(500).setInterpolator(fadeInterpolator).alpha(1).start();
                }
            });
            animate1.start();

            // The highlight list stays frozen through its fade-out and is unfrozen only after the
            // view group has resumed.
            highlightItemListView.setFreeze(true);
            highlightItemListView.animate().setDuration(500).setInterpolator(fadeInterpolator).alpha(0).withEndAction(new Runnable() {
                @Override public void run() {
                    actionMenuViewGroup.onResume();
                    highlightItemListView.setFreeze(false);
                    highlightItemListView.animate().setStartDelay(10).setDuration(500).setInterpolator(fadeInterpolator).alpha(1).start();
                }
            }).start();
        }
    }
}
