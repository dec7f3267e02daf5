/*
 * Base view for boot screens. It holds the boot component and listener a screen reports to, marks
 * itself as a boot screen, and ignores model callbacks. It also provides a helper that shows or
 * hides child views, either at once or with a fade. Setting the component and listener posts
 * playTransitionAnimation to the view's handler. Subclasses read the protected fields to report
 * completion.
 */
package com.cisco.veop.client.boot.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.cisco.veop.client.boot.IBootClientContentView;
import com.cisco.veop.client.boot.IBootComponent;
import com.cisco.veop.client.boot.IBootComponentListener;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.widgets.ClientContentView;

public abstract class BootClientContentView extends ClientContentView<AbstractUxModel> implements IBootClientContentView<AbstractUxModel> {

    protected IBootComponent mBootComponent;
    protected IBootComponentListener mBootComponentListener;

    public BootClientContentView(final Context context) {
        super(context, null);
        mBootComponent = null;
        mBootComponentListener = null;
    }

    @Override
    protected final boolean isBootScreen() {
        return true;
    }

    @Override
    public void setBootComponentAndListener(final IBootComponent aBootComponent, final IBootComponentListener aBootComponentListener) {
        mBootComponent = aBootComponent;
        mBootComponentListener = aBootComponentListener;
        // Posting means the transition plays in a later turn of the handler, not during this
        // setter call.
        mHandler.post(new Runnable() {
            public void run() {
                playTransitionAnimation();
            }
        });
    }

    /**
     * Both model callbacks are final and empty, so boot screens never react to model updates and
     * subclasses cannot change that.
     */
    @Override
    public final void onModelReady(final AbstractUxModel uxModel) {
    }

    @Override
    public final void onModelChange(final AbstractUxModel uxModel) {
    }

    protected void showHideContentItems(final boolean animateIn, final boolean animate, final View... contentItems) {
        showHideContentItems(animateIn, animate, null, contentItems);
    }

    protected void showHideContentItems(
            final boolean animateIn, final boolean animate, final Animator.AnimatorListener listener, final View... contentItems) {
        // A null or empty list does nothing, and the caller's listener is never called in that
        // case.
        if (contentItems == null || contentItems.length < 1) {
            return;
        }
        // Without animation, the end state applies at once: showing sets alpha 1 and VISIBLE,
        // hiding sets alpha 0 and GONE. The listener is not notified.
        if (!animate) {
            final float alpha = (animateIn ? 1f : 0f);
            final int visibility = (animateIn ? View.VISIBLE : View.GONE);
            for (final View contentItem : contentItems) {
                contentItem.setAlpha(alpha);
                contentItem.setVisibility(visibility);
            }
            return;
        }
        final AnimatorSet set = new AnimatorSet();
        for (final View contentItem : contentItems) {
            // Each fade starts from the view's current alpha. A view at 0.5 that is being shown
            // goes from 0.5 to 1 over the full 400 ms.
            set.play(ObjectAnimator.ofFloat(contentItem, "alpha", contentItem.getAlpha(), (animateIn ? 1f : 0f)));
        }
        set.setDuration(400);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(final Animator animation) {
                // Views are made visible when a fade-in starts, but hidden views only become GONE
                // when the fade-out ends, so both fades can be seen.
                if (animateIn) {
                    for (final View contentItem : contentItems) {
                        contentItem.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (!animateIn) {
                    for (final View contentItem : contentItems) {
                        contentItem.setVisibility(View.GONE);
                    }
                }
            }

        });
        // the caller's listener is added after the visibility listener
        if (listener != null) {
            // AnimatorSet notifies listeners in the order they were added, so the caller's
            // onAnimationEnd sees hidden views already set to GONE.
            set.addListener(listener);
        }
        set.start();
    }
}
