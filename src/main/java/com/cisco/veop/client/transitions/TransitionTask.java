/*
 * Serializes screen transitions into a chain of tasks. On construction, each task makes itself the
 * container's current task and links behind the newest predecessor that has already been opened,
 * closing any unopened ones in between. With no such predecessor it runs at once. Otherwise it
 * either waits for the predecessor's running animation or cancels the predecessor, and in both
 * cases it runs when the predecessor's close() calls execute() on it. Running adds the incoming
 * view invisibly, builds an AnimatorSet from both views, and then swaps the views when that
 * animation starts or ends, or right away if there is none; all chain and state changes hold the
 * shared updateMUTEX lock.
 */
package com.cisco.veop.client.transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.controllers.ScreenController;

/**
 * Runs one screen transition. Tasks are chained so that a new task waits for
 * (or cancels) the previous one before it starts.
 */
public class TransitionTask extends AnimatorListenerAdapter {

    /**
     * Lock shared by every task; the constructor, close, cancelUpdate, finishUpdate and
     * playTransition all synchronize on it.
     */
    static final String updateMUTEX = "updateMUTEX";

    /**
     * Creation time in milliseconds, used only to make taskID distinct: the view's class simple
     * name, ":" and this value.
     */
    private final long birthday = System.currentTimeMillis();
    /**
     * opened is set when execute() begins update() and closed when close() first runs; execute()
     * refuses and logs if either flag is already set.
     */
    private boolean opened = false;
    private boolean closed = false;

    /**
     * Non-null only between animateUpdate() building an animation and finishUpdate or cancelUpdate
     * clearing it; a newer task reads it to choose between waiting and cancelling.
     */
    private AnimatorSet transitionAnimation = null;

    /**
     * Set only when the incoming view alone supplies an animation, so the swap happens as that
     * animation starts.
     */
    private boolean finishOnInAnimStart = false;
    /**
     * Remembers a playTransition call that arrived before this task opened, so update() starts the
     * animation immediately.
     */
    private boolean viewReady = false;

    /**
     * Back link used only while the constructor walks the chain; nextTask is the successor that
     * close() executes.
     */
    private TransitionTask prevTask = null;
    private TransitionTask nextTask = null;

    private final ITransitionManager container;
    private final IClientContentView inContentView;
    private final ScreenController inScreen;
    private final IClientContentView outContentView;
    private final String taskID;

    private final ITransitionTaskListener transitionTaskListener;

    public TransitionTask(ITransitionManager container, AbstractUxController view) {
        this(container, view, null);
    }

    public TransitionTask(ITransitionManager container, ScreenController view,
            ITransitionTaskListener transitionTaskListener) {
        this.container = container;
        this.inContentView = view.getView();

        this.inScreen = view;
        this.taskID = view.getClass().getSimpleName() + ":" + birthday;
        this.transitionTaskListener = transitionTaskListener;

        Log2.debug("UpdateViewTask", "CREATING TASK: " + taskID);
        synchronized (updateMUTEX) {
            // Reading the old current task and installing this one happen in a single locked step,
            // so a task created right after this one links behind it.
            prevTask = container.getCurrentUpdateTask();
            container.setCurrentUpdateTask(this);

            // find first opened Task from previous
            while (prevTask != null && !prevTask.opened) {
                // An unopened predecessor is dropped: its nextTask is cleared before close(), so
                // close() does not execute this task early.
                Log2.debug("UpdateViewTask", "DROPPING TASK: " + prevTask.taskID);
                prevTask.nextTask = null;
                prevTask.close();
                prevTask = prevTask.prevTask;
            }

            if (prevTask != null) {
                prevTask.nextTask = this;
                // An opened predecessor without an animation is cancelled; outContentView is
                // assigned first because cancelUpdate's close() executes this task immediately.
                if (prevTask.transitionAnimation == null) {
                    Log2.debug("UpdateViewTask", this.taskID + ": WRONG STATE, previous task should be closed "
                            + prevTask.taskID);
                    this.outContentView = prevTask.outContentView;

                    prevTask.cancelUpdate();

                } else if (prevTask.transitionAnimation.isRunning()) {
                    // The predecessor is mid-animation: its incoming view becomes this task's
                    // outgoing view, and its finishUpdate close() will execute this task.
                    Log2.debug("UpdateViewTask", this.taskID + ": WAITING previous task " + prevTask.taskID);
                    this.outContentView = prevTask.inContentView;
                } else {
                    // Built but not started (still waiting for playTransition): cancel it and
                    // transition from the predecessor's outgoing view instead.
                    Log2.debug("UpdateViewTask", this.taskID + ": CANCELING previous Task " + prevTask.taskID);
                    this.outContentView = prevTask.outContentView;

                    prevTask.cancelUpdate();
                }
            } else {
                // get current content view
                this.outContentView = container.getCurrentContentView();
                this.execute();
            }
        }
    }

    /**
     * Runs at most once, called either from the constructor or from the predecessor's close(); if
     * update() throws, the task closes so the chain still advances.
     */
    private void execute() {
        if (!opened && !closed) {
            opened = true;
            try {
                update();
            } catch (Exception e) {
                Log2.logException(e);
                close();
            }
        } else {
            Log2.debug("UpdateViewTask", this.taskID + " already opened(" + opened + ") or closed(+" + closed + ") ");
            Log2.logException(new UnsupportedOperationException());
        }
    }

    /**
     * Repeat calls do nothing; the container's current task is cleared only if it still points
     * here, since a newer task may have replaced it.
     */
    private void close() {
        synchronized (updateMUTEX) {
            if (!closed) {
                closed = true;

                if (container.getCurrentUpdateTask() == this) {
                    container.setCurrentUpdateTask(null);
                }

                if (nextTask != null) {
                    // The successor starts while this thread still holds the lock; Java monitors
                    // are reentrant, so its nested synchronized calls do not block.
                    nextTask.execute();
                }
            }
        }
    }

    /**
     * Reverses startUpdate: removes the incoming view, re-enables and re-announces the outgoing
     * view, and releases the incoming view; the finally block ensures close() runs even if a step
     * throws.
     */
    private void cancelUpdate() {
        synchronized (updateMUTEX) {
            transitionAnimation = null;
            try {
                container.removeViewFromLayout(inContentView);
                if (outContentView != null) {
                    outContentView.setUserInteractionEnabled(true);
                    outContentView.willAppear();

                    // restore frames after pending animations
                    container.resetFrames(outContentView);
                }
                inContentView.releaseResources();

            } finally {
                close();
            }
        }
    }

    private void update() {
        Log2.debug("UpdateViewTask", "ENTERING TO " + taskID);

        // Special case for Notifications.
        if (NotificationUtils.isNotificationDisplayed()) {
            // With a notification displayed, no animation is built; the swap happens as soon as
            // the incoming view reports it is ready.
            this.startUpdate();
            if (inContentView.isContentViewReady()) {
                this.finishUpdate();
            } else {
                inContentView.addClientContentViewListener(new IClientContentViewListener() {

                    @Override
                    public void onContentViewReady(IClientContentView view) {
                        TransitionTask.this.finishUpdate();
                        // The listener removes itself after its first call, so finishUpdate is
                        // triggered once.
                        inContentView.removeClientContentViewListener(this);
                    }

                    @Override
                    public void onContentViewClosed(IClientContentView view) {
                    }

                    @Override
                    public void onContentViewReleased(IClientContentView view) {
                    }
                });
            }
            return;
        }

        this.startUpdate();

        // Stored in the field before the viewReady check so that playTransition and the next
        // task's constructor see the built animation.
        this.transitionAnimation = this.animateUpdate();

        // With no animation the swap is immediate; otherwise it starts here only if playTransition
        // already arrived, else playTransition starts it later.
        if (transitionAnimation == null) {
            // NO animation
            this.finishUpdate();
        } else if (viewReady) {
            // already notified. must start:
            transitionAnimation.start();
        }
    }

    /**
     * Prepares both views without showing the new one: the outgoing view stops taking input, and
     * the incoming view is sized to the full screen, hidden and added.
     */
    private void startUpdate() {
        if (outContentView != null) {

            outContentView.setUserInteractionEnabled(false);
            outContentView.willDisappear();
        }

        // add inscreen view, hidden until the transition finishes
        final View layoutView = inContentView.getView();

        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(ClientUiCommon.getScreenWidth(),
                ClientUiCommon.getScreenHeight()));
        layoutView.setVisibility(View.INVISIBLE);

        container.addViewToLayout(inContentView);
        inContentView.willAppear();
    }

    // returns the transition animation, or NULL if neither view provides one
    private AnimatorSet animateUpdate() {
        // Cases: neither view supplies an animation gives null; outgoing only finishes at its end;
        // incoming only finishes at its start; both are combined so the incoming part starts after
        // the outgoing duration, e.g. 300 ms out means the incoming part begins at 300 ms.
        AnimatorSet transition = null;
        ScreenTransition inTransition = new ScreenTransition(inContentView, outContentView,
                IScreenTransition.ScreenPath.INCOMING);
        ScreenTransition outTransition = new ScreenTransition(inContentView, outContentView,
                IScreenTransition.ScreenPath.OUTGOING);

        AnimatorSet outTransitionAnimation = null;
        if (outContentView != null) {
            outTransitionAnimation = outContentView.getTransitionAnimation(outTransition);
        }
        AnimatorSet inTransitionAnimation = inContentView.getTransitionAnimation(inTransition);

        if (outTransitionAnimation == null && inTransitionAnimation == null) {
            Log2.debug("UpdateViewTask", "No Outro nor Intro Animation " + taskID);
        } else if (outTransitionAnimation != null && inTransitionAnimation == null) {
            transition = outTransitionAnimation;
            transition.addListener(this);
        } else if (outTransitionAnimation == null && inTransitionAnimation != null) {
            transition = inTransitionAnimation;
            this.finishOnInAnimStart = true;
            transition.addListener(this);
        } else {
            transition = new AnimatorSet();
            transition.play(outTransitionAnimation);
            // Only the outgoing part gets this listener, so in the combined case the swap happens
            // when the outgoing part ends, as the incoming part begins.
            outTransitionAnimation.addListener(this);

            // A non-positive duration plays both parts together.
            if (outTransitionAnimation.getDuration() > 0) {
                transition.play(inTransitionAnimation).after(outTransitionAnimation.getDuration());
            } else {
                transition.play(inTransitionAnimation);
            }
        }

        return transition;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (finishOnInAnimStart) {
            finishUpdate();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A second end callback is harmless because finishUpdate returns early once the task is
        // closed.
        this.finishUpdate();
    }

    /**
     * Completes the swap: hides, removes and releases the outgoing view, shows the incoming one,
     * makes its controller the current screen and notifies the listener; the finally block's
     * close() starts the next task even if a step throws.
     */
    private void finishUpdate() {
        if (closed)
            return;

        synchronized (updateMUTEX) {

            Log2.debug("UpdateViewTask", "FINISHING TASK " + taskID);
            transitionAnimation = null;
            try {
                if (outContentView != null) {
                    // animation was complete, change visibility
                    outContentView.getView().setVisibility(View.INVISIBLE);
                    outContentView.didDisappear();
                    container.removeViewFromLayout(outContentView);
                    outContentView.releaseResources();

                    Log2.debug("UpdateViewTask", "OUTVIEW GONE " + outContentView.getClass().getSimpleName());
                }
                container.resetFrames(inContentView);
                inContentView.getView().setVisibility(View.VISIBLE);
                inContentView.didAppear();

                container.setCurrentScreen(this.inScreen);

                if (transitionTaskListener != null)
                    transitionTaskListener.onTransitionCompleted(inContentView);

                Log2.debug("UpdateViewTask", "INVIEW READY " + taskID);
            } finally {
                close();
            }
        }
    }

    /**
     * Only this task's incoming view counts. Before opening, the call just sets viewReady; once
     * opened, an unstarted animation is started, and a closed task, a missing animation or a
     * running one is only logged.
     */
    public void playTransition(IClientContentView view) {
        synchronized (updateMUTEX) {
            if (inContentView == view) {
                if (closed) {
                    // drop wake up, should have been disposed.
                    Log2.debug("UpdateViewTask", this.taskID + " PLAY TRANSITION ON CLOSED TASK.");
                } else if (!opened) {
                    // not yet started, set flag to start when opened.
                    this.viewReady = true;
                    Log2.debug("UpdateViewTask", this.taskID + " PLAY TRANSITION ON WAITING TASK.");
                } else if (transitionAnimation == null || transitionAnimation.isRunning()) {
                    Log2.debug("UpdateViewTask", this.taskID + "PLAY TRANSITION: CALLED TWICE or NO TRANSITION("
                            + (this.transitionAnimation == null) + ")");
                } else {
                    transitionAnimation.start();
                }
            } else {
                Log2.debug("UpdateViewTask", this.taskID + " PLAY TRANSITION OTHER TASK:"
                        + view.getClass().getSimpleName());
            }
        }

    }
}
