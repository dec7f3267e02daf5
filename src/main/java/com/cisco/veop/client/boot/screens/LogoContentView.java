/*
 * Full-screen logo view shown during boot. An instance built with the boot animation plays it the
 * first time it appears and fires the ready event when it ends. An instance built with the exit
 * animation supplies it when the screen leaves on a forward transition. Appearing also completes a
 * pending boot step one time.
 */
package com.cisco.veop.client.boot.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.transitions.IScreenTransition;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.widgets.LogoView;
import com.fasterxml.jackson.core.JsonGenerator;

public class LogoContentView extends BootClientContentView {

    private static final String LOG_TAG = "LogoContentView";

    private LogoView mLogoView;
    private boolean mIsNew;
    private final boolean mBootAnim;
    private final boolean mExitAnim;

    public LogoContentView(final Context context, final boolean bootAnim, final boolean exitAnim) {
        super(context);
        mLogoView = null;
        mIsNew = true;
        mLogoView = new LogoView(context, bootAnim);
        // The logo fills the whole screen, sized from the screen width and height.
        mLogoView.setLayoutParams(new RelativeLayout.LayoutParams(ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight()));
        addView(mLogoView);
        mBootAnim = bootAnim;
        mExitAnim = exitAnim;
    }

    @Override
    public AnimatorSet getTransitionAnimation(final ScreenTransition transition) {
        final IScreenTransition.ScreenPath path = transition.getScreenPath();
        final boolean pop = transition.isPop();
        // Only forward outgoing transitions are animated, using the logo's exit animation or the
        // default one. Incoming and pop transitions get null.
        if ((path == IScreenTransition.ScreenPath.OUTGOING) && !pop) {
            if (mExitAnim) {
                return mLogoView.getExitAnimation();
            }
            return super.getTransitionAnimation(transition);
        }
        return null;
    }

    @Override
    public void didAppear() {
        super.didAppear();
        Log2.info(LOG_TAG, "SCREEN_TRANSITION", LOG_TAG, "Screen Transition:Logo");
        // The boot step completes as soon as the view appears, before the boot animation has
        // finished.
        if (mBootComponentListener != null) {
            mBootComponentListener.onBootComponentComplete(mBootComponent);
            mBootComponentListener = null;
        }
        // mIsNew limits the boot animation and its ready event to the first didAppear; later
        // appearances skip both.
        if (mBootAnim && mIsNew) {
            mIsNew = false;
            final Animator animation = mLogoView.getBootAnimation();
            animation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    fireReadyEvent();
                }
            });
            animation.start();
        }
    }

    /**
     * This view reports no milestones.
     */
    @Override
    protected void enumerateContentViewMilestones(final JsonGenerator jGen, final Rect screenRect) {
    }

    @Override
    public String getContentViewMilestonesName() {
        return "logo";
    }
}
