/*
 * Hosts the app's full-screen frame layout and acts as the shared transition manager that moves
 * the UI between screen controllers. A navigation request either updates the current controller in
 * place, when it accepts the new name, data or link, or builds a new controller through the
 * branding and hands it to a TransitionTask; error screens are shown as notifications instead.
 * Overlay views (emergency alert, terms and conditions, fingerprint) are added on top of the
 * layout and registered as listeners on the current screen's content view, so they need a current
 * screen. Background and foreground handling share a set of flags so that a foreground request
 * arriving mid-background waits until both the background action and its transition have finished.
 */
package com.cisco.veop.client.transitions;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.veop.analytics.tracking.AnalyticsTracker;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.ActionManager.ActionListener;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TaskRunner.Task;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.api.RelativeLayoutParams;
import com.cisco.veop.client.boot.ClientAppBootComponent;
import com.cisco.veop.client.boot.IBootComponent;
import com.cisco.veop.client.boot.IBootComponentListener;
import com.cisco.veop.client.boot.screens.LogoScreen;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.controllers.ScreenController;
import com.cisco.veop.client.controllers.ux.MessageController;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.update.PackageUpdater;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.EmergencyAlertSystemView;
import com.cisco.veop.client.widgets.FingerPrintView;
import com.cisco.veop.client.widgets.TermsAndConditionsView;
import com.cisco.veop.client.widgets.frames.FramesLayout;
import com.fasterxml.jackson.core.JsonGenerator;

import java.util.List;
import java.util.Map;

public class ScreenTransitionFragment extends Fragment implements ITransitionManager {

    private static final String LOG_TAG = "TVCViewStack";

    /**
     * Built from the clock when the instance is created, so two fragments created in different
     * milliseconds get different tags.
     */
    public final String VIEW_STACK_TAG = "ViewStack_" + System.currentTimeMillis();

    /**
     * Stays true until the first onResume, which only clears it; every later resume is treated as
     * a return to the view stack.
     */
    private boolean mLoadViewStack = true;
    /**
     * Set on each resume after the first and cleared by the next Enter or DPAD_CENTER press while
     * an emergency alert is shown, so that press is swallowed and the alert stays up.
     */
    private boolean mResumeViewStack = false;
    private FramesLayout mFramesLayout = null;

    /**
     * Set only through setCurrentScreen; the overlay methods dereference it without a check, so
     * one must have been set before any overlay is shown or removed.
     */
    private ScreenController mCurrentScreen = null;
    /**
     * The transition currently playing; playTransition forwards to it and does nothing while it is
     * null.
     */
    private TransitionTask mCurrentUpdateTask = null;

    private EmergencyAlertSystemView mEmergencyAlertView = null;
    private TermsAndConditionsView mTermsAndConditionsView = null;

    private FingerPrintView mFingerPrintView = null;

    /**
     * Handed to every TransitionTask that navigateToScreen creates; onBackgroundApplication
     * temporarily swaps in a one-shot listener.
     */
    protected ITransitionTaskListener mScreenTransitionListener = null;

    protected RelativeLayout mLayout = null;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * every post below runs on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * True from the start of a background request until its action completes or fails; while it is
     * set, foreground requests are postponed.
     */
    private boolean mBackgroundOngoing;
    /**
     * Marks that a foreground request arrived during a background; onBackgroundApplicationDone
     * runs it once both done flags are set.
     */
    private boolean mForegroundPostponed;
    private boolean mBackgroundTransitionDone;
    private boolean mBackgroundActionDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        MainActivity activity = MainActivity.getSharedInstance();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
        // The root layout overrides key dispatch so that overlays see keys before the screens
        // inside the layout.
        mLayout = new FramesLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                boolean consumed = false;

                // While EAS is shown, only enter/select is handled (it dismisses the EAS); other keys are not dispatched.
                if (mEmergencyAlertView != null) {
                    // Only key-down events of Enter or DPAD_CENTER are handled here; every other
                    // key returns false and never reaches the children or the terms view.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                        // After a resume, the first confirming press only clears the resume flag;
                        // the next one removes the alert.
                        if (!mResumeViewStack) {
                            if (mEmergencyAlertView != null) {
                                removeEmergencyAlertView(mEmergencyAlertView);
                                consumed = true;
                            }
                        } else {
                            mResumeViewStack = false;
                            consumed = true;
                        }
                    }
                } else {
                    // The terms view gets the key first, and the frames layout only receives it if
                    // the terms view did not consume it.
                    if (mTermsAndConditionsView != null) {
                        consumed = mTermsAndConditionsView.dispatchKeyEvent(event);
                    }

                    if (!consumed) {
                        consumed = super.dispatchKeyEvent(event);
                    }
                }
                return consumed;
            }
        };
        mLayout.setLayoutParams(params);
        mFramesLayout = (FramesLayout) mLayout;
        // Registers this fragment as the shared manager that showLogo and other callers reach
        // through TransitionManager.
        TransitionManager.setSharedInstance(this);
        return mLayout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible again tells the current content view it appeared, as a later onResume
        // does.
        if (!hidden) {
            if (mCurrentScreen != null) {
                mCurrentScreen.getView().didAppear();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Safe to call with no terms view shown: the queued task checks for null and for identity
        // before removing anything.
        removeTermsAndConditionsView(mTermsAndConditionsView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume follows creation; later resumes refresh the current screen.
        if (mLoadViewStack) {
            mLoadViewStack = false;
        } else {
            if (mCurrentScreen != null) {
                mCurrentScreen.getView().didAppear();
            }
            mResumeViewStack = true;
        }
    }

    @Override
    public FramesLayout getFramesLayout() {
        return mFramesLayout;
    }

    @Override
    public void setScreenTransitionListener(ITransitionTaskListener listener) {
        mScreenTransitionListener = listener;
    }

    @Override
    public IClientContentView getCurrentContentView() {
        return mCurrentScreen == null ? null : mCurrentScreen.getView();
    }

    @Override
    public final void addNotificationView(final ActionRequest notificationData) {
        // Posted so callers on any thread can request a notification; the layout is touched only
        // on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NotificationUtils.showNotification(mLayout, notificationData);
            }
        });
    }

    /**
     * Used by navigateToScreen when the target controller is a MessageController, which is shown
     * over the current screen instead of replacing it.
     */
    private final void addNotificationView(final MessageController screenCtrl) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NotificationUtils.showNotification(mLayout, screenCtrl);
            }
        });
    }

    @Override
    public final void removeNotificationView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NotificationUtils.hideNotification();
            }
        });
    }

    @Override
    public final void removeEmergencyAlertView(final EmergencyAlertSystemView view) {
        TaskRunner.run(new Task() {
            @Override
            public void execute() {
                // The identity check makes a stale or repeated removal a logged no-op instead of
                // removing a newer alert.
                if (view != null && view == mEmergencyAlertView) {
                    Log2.verbose("XmppEas", "Removing EAS view");
                    // Undoes navigateToEmergencyAlertView step by step: unregister the listener,
                    // detach and clear the view, drop the field, then resume the content view
                    // underneath.
                    mCurrentScreen.getView().removeClientContentViewListener(mEmergencyAlertView);
                    mLayout.removeView(mEmergencyAlertView);
                    mEmergencyAlertView.clearView();
                    mEmergencyAlertView = null;
                    getCurrentContentView().resume();
                }
                else {
                    Log2.debug("XmppEas","No EAS view to remove or it is already removed");
                }
            }
        }, true);
    }

    @Override
    public void navigateToEmergencyAlertView(final EmergencyAlertSystemView view) {
        // Only one alert is kept; an existing one goes through the regular removal before the
        // field is replaced.
        if (mEmergencyAlertView != null) {
            Log2.debug(LOG_TAG, "Removing existing EAS view for new one NOW!!");
            removeEmergencyAlertView(mEmergencyAlertView);
        }

        this.mEmergencyAlertView = view;
        // Registering the alert as a content-view listener lets it follow the screen's ready,
        // closed and released callbacks.
        mCurrentScreen.getView().addClientContentViewListener(mEmergencyAlertView);

        // Add the EAS view on top of everything else regardless of what we have on screen.
        RelativeLayoutParams lp = new RelativeLayoutParams(0, 0, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
        mLayout.addView(mEmergencyAlertView, lp);
        mEmergencyAlertView.show();
    }

    @Override
    public void navigateToTermsAndConditionsView(TermsAndConditionsView view) {
        if(mTermsAndConditionsView != null) {
            removeTermsAndConditionsView(mTermsAndConditionsView);
        }

        // As with the alert, a previous terms view is removed first and only the newest one is
        // tracked.
        this.mTermsAndConditionsView = view;
        mCurrentScreen.getView().addClientContentViewListener(mTermsAndConditionsView);

        RelativeLayoutParams lp = new RelativeLayoutParams(0, 0, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
        mLayout.addView(mTermsAndConditionsView, lp);
        mTermsAndConditionsView.show();
    }

    /**
     * Same as the overload above, but the caller chooses the placement instead of the full-screen
     * parameters.
     */
    @Override
    public void navigateToTermsAndConditionsView(TermsAndConditionsView view, RelativeLayoutParams lp) {
        if(mTermsAndConditionsView != null) {
            removeTermsAndConditionsView(mTermsAndConditionsView);
        }

        this.mTermsAndConditionsView = view;
        mCurrentScreen.getView().addClientContentViewListener(mTermsAndConditionsView);

        mLayout.addView(mTermsAndConditionsView, lp);
        mTermsAndConditionsView.show();
    }

    @Override
    public final void removeTermsAndConditionsView(final TermsAndConditionsView view) {
        TaskRunner.run(new Task() {
            @Override
            public void execute() {
                // Same identity rule as the alert removal: only the currently tracked terms view
                // is taken down, after which the content view underneath is resumed.
                if (view != null && view == mTermsAndConditionsView) {
                    mCurrentScreen.getView().removeClientContentViewListener(mTermsAndConditionsView);
                    mLayout.removeView(mTermsAndConditionsView);
                    mTermsAndConditionsView.clearView();
                    mTermsAndConditionsView = null;
                    getCurrentContentView().resume();
                }
            }
        }, true);
    }

    /**
     * Each new or updated screen gets the active alert re-registered on its content view and shown
     * again, so an alert persists across navigations.
     */
    @Override
    public void setCurrentScreen(ScreenController screen) {
        mCurrentScreen = screen;
        if (mEmergencyAlertView != null) {
            mCurrentScreen.getView().addClientContentViewListener(mEmergencyAlertView);
            Log2.debug(LOG_TAG, "Showing EAS");
            mEmergencyAlertView.show();
        }
    }

    @Override
    public TransitionTask getCurrentUpdateTask() {
        return mCurrentUpdateTask;
    }

    @Override
    public void setCurrentUpdateTask(TransitionTask task) {
        mCurrentUpdateTask = task;
    }

    @Override
    public void addViewToLayout(IClientContentView view) {
        mLayout.addView(view.getView());
    }

    @Override
    public void removeViewFromLayout(IClientContentView view) {
        mLayout.removeView(view.getView());
    }

    /**
     * Writes the root layout's view tree into the given JSON generator, passing the origin
     * adjustment through; without a JsonSupport instance nothing is written.
     */
    public void enumerateMilestones(JsonGenerator g, Rect originAdjustement) {
        final JsonSupport json = JsonSupport.getInstance();
        if (json != null) {
            json.write(mLayout, g, originAdjustement);
        }
    }

    /**
     * Applies the RTL or LTR layout direction to the view.
     */
    private static void applyRtl(View view, boolean isRtl) {
        // Used on the root layout and on the outgoing screen's view when a navigation switches
        // text direction.
        view.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Returns the RTL flag of the screen data if it differs from the current layout direction,
     * otherwise null.
     */
    private Boolean hasRtlChanged(ScreenData manifest) {
        // Example: data says RTL and the layout is LTR, so TRUE.equals(false) is false and TRUE is
        // returned; if the layout is already RTL, or the data or its flag is null, the result is
        // null.
        Boolean rtl = null;
        if (manifest != null) {
            rtl = manifest.isRtl();
        }

        if (rtl == null || rtl.equals(mLayout.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
            // rtl is the same or has not been set
            rtl = null;
        }
        return rtl;
    }

    @Override
    public ScreenController navigateToScreen(final String screenName, final ScreenData manifest) {

        MainActivity activity = MainActivity.getSharedInstance();
        ScreenController newScreen = null;
        if (activity != null) {

            Boolean rtl = hasRtlChanged(manifest);

            // A direction switch forces a new controller below even when the current one could
            // update in place.
            final boolean rtlChanged = (rtl != null);
            if (rtlChanged) {
                // the RTL direction has changed, apply it to the current screen and the layout
                if (mCurrentScreen != null) {
                    // Because rtl differs from the layout's present direction, !rtl is the old
                    // direction; the outgoing view is pinned to it so it stops following the
                    // layout, which flips next.
                    applyRtl(mCurrentScreen.getView().getView(), !rtl);
                }
                applyRtl(mLayout, rtl);
                ClientUiCommon.setIsRtl(rtl);
            }

            Log2.debug(LOG_TAG, "Navigate to Screen:" + screenName);
            // A new controller is built when the direction changed, when there is no current
            // screen, or when the current screen declines the update; otherwise the current
            // controller is updated in place.
            if (rtlChanged || (mCurrentScreen == null) || !mCurrentScreen.canUpdate(screenName, manifest)) {

                Log2.debug(LOG_TAG, "Navigate to new Screen.");
                // Any exception or null result falls back to an unknown-error MessageController,
                // which navigateToScreen shows as a notification, leaving the current screen in
                // place.
                try {
                    newScreen = newScreen(activity, screenName, manifest);
                } catch (Exception e) {
                    Log2.debug(LOG_TAG, "Exception while navigating to new Screen ( " + screenName + " )");
                    Log2.logException(e);
                    newScreen = null;
                }
                if (newScreen == null) {
                    Log2.debug(LOG_TAG, "Error while navigating to new Screen ( " + screenName + " )");
                    newScreen = new MessageController(activity, MessageModel.ERROR_UNKNOWN);
                }
                navigateToScreen(newScreen);
            } else {
                Log2.debug(LOG_TAG, "Update current screen with data.");
                mCurrentScreen.update(screenName, manifest);
                // Re-running setCurrentScreen on the same controller re-registers and re-shows any
                // active emergency alert.
                setCurrentScreen(mCurrentScreen);
                newScreen = mCurrentScreen;
                if (NotificationUtils.isNotificationDisplayed()) {
                    // Hide the notification and call didAppear() once the updated content is ready.
                    NotificationUtils.hideNotification();
                    // One-shot listener: it calls didAppear on the first ready callback after the
                    // update and then removes itself.
                    mCurrentScreen.getView().addClientContentViewListener(new IClientContentViewListener() {
                        @Override
                        public void onContentViewReady(IClientContentView view) {
                            view.didAppear();
                            view.removeClientContentViewListener(this);
                        }

                        @Override
                        public void onContentViewClosed(IClientContentView view) {
                        }

                        @Override
                        public void onContentViewReleased(IClientContentView view) {
                        }
                    });
                }
            }
        }
        // Null only when there is no main activity; otherwise the new, updated or error
        // controller.
        return newScreen;
    }

    @Override
    public void navigateToLink(ActionRequest link) {
        MainActivity activity = MainActivity.getSharedInstance();

        if (activity != null) {
            Log2.debug(LOG_TAG, "Navigate to Link:" + link.toString());

            // An in-place update is tried only for a link with at least one sub-action; anything
            // else builds a new screen.
            boolean linkAvailable = (link.subActions != null && !link.subActions.isEmpty());

            // Pending analytics are flushed before every link navigation, whichever path is taken.
            AnalyticsTracker.getInstance().flush();

            if ((mCurrentScreen != null) && linkAvailable && mCurrentScreen.canUpdate(link)) {
                Log2.debug(LOG_TAG, "Update current screen with link.");
                mCurrentScreen.update(link);
                setCurrentScreen(mCurrentScreen);
            } else {
                Log2.debug(LOG_TAG, "Navigate to new Screen.");
                // No try here because newScreen already turns branding exceptions into an error
                // controller; only a null result needs the fallback below.
                AbstractUxController newScreen = newScreen(activity, link.getScreenName(), link);
                if (newScreen == null) {
                    Log2.debug(LOG_TAG, "Error while navigating to new Screen ( " + link.getScreenName() + " )");
                    newScreen = new MessageController(activity, MessageModel.ERROR_UNKNOWN);
                }
                navigateToScreen(newScreen);
            }
        }
    }

    @Override
    public void resetFrames(IClientContentView current) {
        mFramesLayout.resetFrames(current);
    }

    @Override
    public void playTransition(final IClientContentView inContentView) {
        // Thread id 1 is the main thread
        if (Thread.currentThread().getId() == 1L) {
            // On the main thread the current task plays at once; from any other thread the call is
            // posted and the task is read when the post runs, so it may be a later task than at
            // call time.
            if (mCurrentUpdateTask != null) {
                mCurrentUpdateTask.playTransition(inContentView);
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentUpdateTask != null) {
                        mCurrentUpdateTask.playTransition(inContentView);
                    }
                }
            });
        }
    }

    @Override
    public void navigateToScreen(final ScreenController screen) {
        // Called before every navigation through this method, including error-message ones.
        KClientBinder.reset();

        // Error messages are shown as a notification over the current screen with no transition;
        // any other screen hides the notification and starts a TransitionTask with the current
        // listener.
        if (screen instanceof MessageController) {
            addNotificationView((MessageController)screen);
        } else {
            removeNotificationView();
            TaskRunner.run(new Task() {
                @Override
                public void execute() {
                    new TransitionTask(ScreenTransitionFragment.this, screen, mScreenTransitionListener);
                }
            });
        }
    }

    /**
     * Returns the branding's controller for the name, with the payload being screen data or a
     * link; a thrown exception becomes an unknown-error MessageController, but a null from the
     * branding is returned as is.
     */
    private AbstractUxController newScreen(Context context, String screenName, Object payload) {
        AbstractUxController screen;
        try {
            screen = ClientUiCommon.getBranding().getController(screenName, context, payload);
        }
        catch (Exception e) {
            Log2.logException(e);
            screen = new MessageController(context, MessageModel.ERROR_UNKNOWN);
        }
        return screen;
    }

    /**
     * Puts the app in the background by running the current view's background action, unless the
     * view handles it itself or there is nothing loaded yet.
     */
    public void onBackgroundApplication(String currentAction) {


        IClientContentView currentView = getCurrentContentView();

        // With no content view or model loaded yet there is nothing to run, so the app exits right
        // away.
        if (currentView == null || currentView.getModel() == null) {
            // Early background

            Log2.debug(LOG_TAG, "Go to background on TVCViewStack early, exiting ...");
            MainActivity.getSharedInstance().exitApplication();
            return;
        } else {
            // A view that handles the background itself leaves all flags and listeners unchanged.
            if (currentView.onBackgroundApplication()) {
                Log2.debug(LOG_TAG, "Go to background, action to do were handle by the view");
            } else {
                Log2.debug(LOG_TAG, "Go to background on TVCViewStack");

                // Both done flags start false; each completion callback sets one and calls
                // onBackgroundApplicationDone, which acts only once both are true.
                mBackgroundOngoing = true;
                mForegroundPostponed = false;
                MainActivity.getSharedInstance().setBackgroundState(true);

                mBackgroundTransitionDone = false;
                mBackgroundActionDone = false;

                // The screen transition triggered by the background action marks the transition
                // done; the listener clears itself so later transitions use no listener.
                setScreenTransitionListener(new ITransitionTaskListener() {

                    @Override
                    public void onTransitionCompleted(IClientContentView view) {
                        setScreenTransitionListener(null);
                        mBackgroundTransitionDone = true;
                        onBackgroundApplicationDone();
                    }
                });

                AbstractUxModel model = currentView.getModel();
                List<ActionRequest> actions = null;

                // The ACTION_BACKGROUND string gets the regular background action; any other value
                // uses the fallback action, and only there a false result from triggerAction exits
                // the app.
                if (currentAction.equals(ActionManager.ACTION_BACKGROUND )) {
                    ActionManager.getInstance().triggerAction(ActionManager.ACTION_BACKGROUND, (model != null) ? model.getLinks() : actions, new ActionListener() {

                        @Override
                        public void onActionCompleted(ActionRequest link) {
                            Log2.debug(LOG_TAG, "Background action completed " + link.toString());
                            // On completion playback is stopped and foreground requests stop being
                            // postponed; the transition flag is left to the listener set above.
                            PlaybackUtils.stopPlayback();
                            mBackgroundOngoing = false;
                            mBackgroundActionDone = true;
                            onBackgroundApplicationDone();
                        }

                        @Override
                        public boolean onPostResponse(ActionRequest link, Object payload) {
                            Log2.debug(LOG_TAG, "Background POST Response " + link.toString() + " " + payload.toString());
                            return false;
                        }

                        @Override
                        public boolean onExecuteAction(String action, ActionRequest actionRequest) {
                            return false;
                        }

                        @Override
                        public void onActionStart() {
                            return;
                        }

                        @Override
                        public void onActionFailed(ActionRequest link, Exception exception) {
                            // A failure ends the background without waiting for a transition, so a
                            // postponed foreground can run at once.
                            Log2.debug(LOG_TAG, "Background action failed");
                            mBackgroundOngoing = false;
                            mBackgroundActionDone = true;
                            mBackgroundTransitionDone = true; // a failed action brings no screen
                            onBackgroundApplicationDone();
                        }
                    });
                } else {
                    // Same callbacks as the regular background action; the difference is the
                    // action name and the exit when no fallback action could be triggered.
                    if (!ActionManager.getInstance().triggerAction(ActionManager.ACTION_BACKGROUND_FALLBACK, (model != null) ? model.getLinks() : actions, new ActionListener() {

                        @Override
                        public void onActionCompleted(ActionRequest link) {
                            Log2.debug(LOG_TAG, "Background action completed " + link.toString());
                            // Same completion handling as the regular branch: stop playback, end
                            // the ongoing state, mark the action done.
                            PlaybackUtils.stopPlayback();
                            mBackgroundOngoing = false;
                            mBackgroundActionDone = true;
                            onBackgroundApplicationDone();
                        }

                        @Override
                        public boolean onPostResponse(ActionRequest link, Object payload) {
                            Log2.debug(LOG_TAG, "Background POST Response " + link.toString() + " " + payload.toString());
                            return false;
                        }

                        @Override
                        public boolean onExecuteAction(String action, ActionRequest actionRequest) {
                            return false;
                        }

                        @Override
                        public void onActionStart() {
                            return;
                        }

                        @Override
                        public void onActionFailed(ActionRequest link, Exception exception) {
                            Log2.debug(LOG_TAG, "Background action failed");
                            mBackgroundOngoing = false;
                            mBackgroundActionDone = true;
                            mBackgroundTransitionDone = true; // a failed action brings no screen
                            onBackgroundApplicationDone();
                        }
                    })) {
                        Log2.debug(LOG_TAG, "Background action not available on application background - view : " + currentView.toString());
                        MainActivity.getSharedInstance().exitApplication();
                    }
            	}
            }
        }
    }

    /**
     * Ignored unless the main activity is flagged as in the background, which
     * onBackgroundApplication sets.
     */
    public void onForegroundApplication() {
        Log2.debug(LOG_TAG, "Go to foreground on TVCViewStack ");

        if (!MainActivity.getSharedInstance().getBackgroundState())
            return;

        doForegroundApplication();
    }

    private void doForegroundApplication() {

        // Nothing happens without a current content view, or when the view handles the foreground
        // itself.
        final IClientContentView currentView = getCurrentContentView();

        if (currentView == null) {
            return;
        }

        if (currentView.onForegroundApplication()) {
            return;
        }

        // While a background action is still running the request is only recorded;
        // onBackgroundApplicationDone replays this method later.
        if (!mBackgroundOngoing) {

            // When installApk returns false, a boot component runs first and the foreground action
            // follows whether it completes or fails; when it returns true the foreground action
            // runs at once.
            if (!PackageUpdater.getSharedInstance().installApk()) {

                ClientAppBootComponent component = new ClientAppBootComponent();
                component.runAsync(new IBootComponentListener() {

                    @Override
                    public void onBootComponentComplete(IBootComponent component) {
                        foreGround(currentView);
                    }

                    @Override
                    public void onBootComponentFailed(IBootComponent component, Exception e) {
                        foreGround(currentView);
                    }
                });
            } else {
                foreGround(currentView);
            }
        } else {
            Log2.debug(LOG_TAG, "postponing foreground");
            mForegroundPostponed = true;
        }
    }

    /**
     * Chooses the action to run on return: a foreground link if the model has one, else a
     * background link, else the home action.
     */
    private void foreGround(final IClientContentView currentView) {
        final MainActivity activity = MainActivity.getSharedInstance();

        // Cleared here so a replay from onBackgroundApplicationDone cannot run the foreground
        // twice.
        mForegroundPostponed = false;
        final List<ActionRequest> foregroundActions = (currentView.getModel() == null) ? null : currentView.getModel().getLinks();
        if (foregroundActions != null && !foregroundActions.isEmpty()) {
            ActionRequest actionRequest = ActionManager.getInstance().findAction(ActionManager.ACTION_FOREGROUND, foregroundActions);
            if (actionRequest != null) {
                // The arguments come from the activity's starting-screen parameters for the link
                // found, and the action is triggered with no listener.
                Map<String, String> args = activity.getStartingScreenParam(actionRequest);

                ActionManager.getInstance().triggerAction(ActionManager.ACTION_FOREGROUND, foregroundActions, args, null);
            } else {
                // With no foreground link, the model's background link is reused for the return.
                ActionRequest fregroundActionRequest = ActionManager.getInstance().findAction(ActionManager.ACTION_BACKGROUND, foregroundActions);
                if (fregroundActionRequest != null) {
                    Map<String, String> args = activity.getStartingScreenParam(fregroundActionRequest);

                    ActionManager.getInstance().triggerAction(ActionManager.ACTION_BACKGROUND, foregroundActions, args, null);
                } else {
                    Log2.debug(LOG_TAG, "Foreground action not available - view : " + currentView.toString());
                    AbstractUxController.handleHomeAction();
                }
            }
        } else {
            Log2.debug(LOG_TAG, "Foreground action not available - view : " + currentView.toString());
            AbstractUxController.handleHomeAction();
        }
    }

    /**
     * Example: the action completes first (action done, transition not), so nothing runs; when the
     * transition then completes both flags are true and a postponed foreground is queued.
     */
    private void onBackgroundApplicationDone() {
        if (mBackgroundActionDone && mBackgroundTransitionDone) {
            if (mForegroundPostponed) {
                Log2.debug(LOG_TAG, "executing postponed foreground action");
                TaskRunner.run(new Task() {
                    @Override
                    public void execute() {
                        doForegroundApplication();
                    }
                });
            }
            // Cleared whether or not a foreground was postponed, once both parts of the background
            // are done.
            mForegroundPostponed = false;
        }
    }

    public void showLogo() {
        TaskRunner.run(new Task() {

            @Override
            public void execute() {
                // Goes through the shared manager, which onCreateView sets to this fragment, so
                // the logo uses the same navigation path as any screen.
                TransitionManager.getSharedInstance().navigateToScreen(new LogoScreen());
            }
        });
    }

    @Override
    public void showFingerPrint(FingerPrintView view) {
        this.mFingerPrintView = view;
        // Like the other overlays, the fingerprint view is registered on the current screen's
        // content view and added full-screen on top of the layout.
        mCurrentScreen.getView().addClientContentViewListener(mFingerPrintView);

        RelativeLayoutParams lp = new RelativeLayoutParams(0, 0, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
        mLayout.addView(view, lp);
        view.show();
    }

    @Override
    public void hideFingerPrint() {
        Log2.debug("FP_DEBUG","transition mgr gets hideFingerPrint");
        if(mFingerPrintView != null) {
            Log2.debug("FP_DEBUG","transition mgr gets hideFingerPrint and valid finger print object exists");
        }
        // The field is read when the queued task runs, so whichever fingerprint view is tracked at
        // that moment is cleared and detached; with none it does nothing.
        TaskRunner.run(new Task() {
            @Override
            public void execute() {
                if (mFingerPrintView != null) {
                    mFingerPrintView.clearView();
                    mLayout.removeView(mFingerPrintView);
                    mFingerPrintView = null;
                }
            }
        }, true);
    }
}
