package com.cisco.veop.client.transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.controllers.ux.MessageController;

/**
 * Holds at most one notification in static state, so all callers share the displayed message and
 * its two animations.
 */
abstract class NotificationUtils {
    /**
     * Non-null from the moment a show call sets it until hideNotification finishes, even while the
     * show animation is still pending.
     */
    private static MessageController mNotification = null;
    private static Animator showMessageAnim = null;
    private static Animator hideMessageAnim = null;

    private NotificationUtils() {
    } // no instances

    /*package*/static synchronized void showNotification(final ViewGroup parent, final ActionRequest actionRequest) {
        // Only if no notification is currently displayed...
        if (mNotification == null) {
            // Create a new MessageController with action request
            mNotification = new MessageController(parent.getContext(), actionRequest);
            final IClientContentView notificationView = mNotification.getView();
            // Kept hidden until the show animation starts, or until after the add when there is no
            // animation.
            notificationView.getView().setVisibility(View.INVISIBLE);
            // End any existing transition animation and prepare the transition display notification
            endAnims();
            // Any earlier animations were just ended and cleared, so this is the animation the
            // ready listener starts.
            showMessageAnim = notificationView.getTransitionAnimation(new ScreenTransition(notificationView, null, false, IScreenTransition.ScreenPath.INCOMING));
            mNotification.getView().addClientContentViewListener(new IClientContentViewListener() {

                @Override
                public void onContentViewReady(IClientContentView contentView) {
                    // Reads the field, not a captured animation, so after endAnims has cleared it
                    // nothing is started.
                    if (showMessageAnim != null) {
                        showMessageAnim.start();
                    }

                }

                @Override
                public void onContentViewClosed(IClientContentView contentView) {
                }

                @Override
                public void onContentViewReleased(IClientContentView contentView) {
                }
            });
            // Prepare the notification animation start listener...used to notify visibility
            if (showMessageAnim != null) {
                // Visibility and didAppear wait for the animation start, which happens only after
                // onContentViewReady.
                showMessageAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        notificationView.getView().setVisibility(View.VISIBLE);
                        notificationView.didAppear();
                    }
                });
            }
            // Notify the notificationView the transition will start
            notificationView.willAppear();
            // Add the notification UX view to the current visual hierarchy for display
            parent.addView(notificationView.getView());
            // If no animation was created then simply notify the display events as no transition required
            if (showMessageAnim == null) {
                // With no animation the view is shown right after being added and nothing waits
                // for the ready event.
                notificationView.getView().setVisibility(View.VISIBLE);
                notificationView.didAppear();
            }
        }
    }

    /**
     * Replaces any displayed notification with the specified controller and shows it.
     * @param parent the view group hosting the notification
     * @param controller the notification controller to display
     */
    /*package*/static synchronized void showNotification(final ViewGroup parent, MessageController controller) {
        // Unlike the ActionRequest overload, this one replaces a shown notification; running
        // animations are ended first.
        endAnims();
        if (mNotification != null) {
            final IClientContentView notificationView = mNotification.getView();
            notificationView.willAppear();
            final View content = notificationView.getView();
            ViewGroup parentView = (ViewGroup) content.getParent();
            // An old notification that is not attached is neither notified nor released here.
            if (parentView != null) {
                parentView.removeView(content);
                notificationView.didDisappear();
                notificationView.releaseResources();
            }
        }
        mNotification = controller;
        final IClientContentView notificationUXView = mNotification.getView();
        showMessageAnim = notificationUXView.getTransitionAnimation(new ScreenTransition(notificationUXView, null, false, IScreenTransition.ScreenPath.INCOMING));
        // Stays INVISIBLE until the animation is started below or, with no animation, until the
        // else branch.
        notificationUXView.getView().setVisibility(View.INVISIBLE);
        // Notify the notificationView the transition will start
        notificationUXView.willAppear();
        // Add the notification UX view to the current visual hierarchy for display
        parent.addView(notificationUXView.getView());
        // If an animation was created then let's prepare the display transition notification
        if (showMessageAnim != null) {
            // Notify visibility when the animation starts
            showMessageAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // In this overload, the code that starts the animation sets visibility, not
                    // this callback.
                    notificationUXView.didAppear();
                }
            });
            // Get the content view ready state, if ready execute the animation directly otherwise wait for the ready event before executing the animation
            boolean ready = notificationUXView.isContentViewReady();
            // Starting directly covers a view that became ready before any listener could be
            // registered.
            if (ready) {
                notificationUXView.getView().setVisibility(View.VISIBLE);
                showMessageAnim.start();
            } else {
                // Wait for the notification view ready state to be able to execute the animation
                mNotification.getView().addClientContentViewListener(new IClientContentViewListener() {

                    @Override
                    public void onContentViewReady(IClientContentView contentView) {
                        if (showMessageAnim != null) {
                            notificationUXView.getView().setVisibility(View.VISIBLE);
                            showMessageAnim.start();
                        }
                    }

                    @Override
                    public void onContentViewClosed(IClientContentView contentView) {
                    }

                    @Override
                    public void onContentViewReleased(IClientContentView contentView) {
                    }
                });
            }
            // If no animation, call delegate methods
        } else {
            notificationUXView.getView().setVisibility(View.VISIBLE);
            notificationUXView.didAppear();
        }
    }

    /*package*/static boolean isNotificationDisplayed() {
        // True while a show is pending as well, since the field is set before any animation runs.
        return (mNotification != null);
    }

    /*package*/static synchronized void hideNotification() {
        // If we have a notification being displayed then...
        if (mNotification != null) {
            // Get the associated IClientContentView to be hidden
            final IClientContentView alertMessageView = mNotification.getView();
            // Get the viewgroup hosting our notification
            final ViewGroup parentPane = (ViewGroup) alertMessageView.getView().getParent();
            // End any existing transition animation and prepare the transition animation to hide the notification
            endAnims();
            // Get the transition animation for a close transition
            hideMessageAnim = alertMessageView.getTransitionAnimation(new ScreenTransition(null, alertMessageView, false, IScreenTransition.ScreenPath.OUTGOING));
            // Prepare an animation listener to be notified when the transition starts and completes
            if (hideMessageAnim != null) {
                hideMessageAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Notify delegate that the transition will start
                        alertMessageView.willDisappear();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the animation is completed; remove the notification view from the hosting parent
                        if (parentPane != null) {
                            // Uses the parent captured at hide time, before the animation ran.
                            parentPane.removeView(alertMessageView.getView());
                            // Notify delegate that the hide view is completed
                            alertMessageView.didDisappear();
                            alertMessageView.releaseResources();
                        }
                    }
                });
                // Execute the animation
                hideMessageAnim.start();
                // If no animation, perform a view hide directly and notify delegate methods
            } else {
                // Notify delegate that the transition will start
                alertMessageView.willDisappear();
                // Remove the notification view from the hosting parent
                if (parentPane != null) {
                    parentPane.removeView(alertMessageView.getView());
                    // Notify delegate that the hide view is completed
                    alertMessageView.didDisappear();
                    alertMessageView.releaseResources();
                }
            }
            // Disposed and cleared at once, before an animated hide ends; a later show calls
            // endAnims, which ends the hide and runs its removal callback.
            mNotification.dispose();
            // Release the MessageController used internally
            mNotification = null;
        }
    }

    /**
     * end() jumps each animation to its final state and runs its end listeners, so a pending hide
     * still removes its view.
     */
    private static void endAnims() {
        // If existing display animation ends it
        if (showMessageAnim != null && showMessageAnim.isRunning()) {
            // Ends the animation
            showMessageAnim.end();
        }
        // If existing hide animation ends it
        if (hideMessageAnim != null && hideMessageAnim.isRunning()) {
            // Ends the animation
            hideMessageAnim.end();
        }
        // Reset animation references
        hideMessageAnim = null;
        // Both fields are cleared even when not running, so listeners that read them later do
        // nothing.
        showMessageAnim = null;
    }
}
