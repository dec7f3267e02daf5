package com.cisco.veop.client.transitions;

import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.RelativeLayoutParams;
import com.cisco.veop.client.controllers.ScreenController;
import com.cisco.veop.client.widgets.EmergencyAlertSystemView;
import com.cisco.veop.client.widgets.FingerPrintView;
import com.cisco.veop.client.widgets.TermsAndConditionsView;
import com.cisco.veop.client.widgets.frames.FramesLayout;

/**
 * TransitionManager interface.
 * Intended as the main interface for screen navigation.
 */
public interface ITransitionManager {
    /**
     * Get the Navigator base root view hosting the screen views.
     * @return the root frames layout container.
     */
    public FramesLayout getFramesLayout();
    /**
     * Add a UX view to the root frames layout container.
     * @param view the view to add to the root frames layout container.
     */
    public void addViewToLayout(IClientContentView view);
    /**
     * Remove a UX view from the root frames layout container.
     * @param view the view to remove from the root frames layout container.
     */
    public void removeViewFromLayout(IClientContentView view);
    /**
     * Reset the frames container using the specified target view.
     * @param targetView the target UX view.
     */
    public void resetFrames(IClientContentView targetView);
    /**
     *  Animate the navigation of the current hosted screen view to the target
     *  screen view.
     * @param targetView : the UX view to be navigated to.
     */
    public void playTransition(IClientContentView targetView);
    /**
     * Set the current TransitionTask object that holds the information with the target
     * UX screen view.
     * @param task The current TransitionTask.
     */
    public void setCurrentUpdateTask(TransitionTask task);
    /**
     * Get the current TransitionTask object that holds the information with the target
     * UX screen view.
     * @return the current target TransitionTask.
     */
    public TransitionTask getCurrentUpdateTask();
    /**
     * Get the current hosted UX screen view.
     * @return the current hosted UX screen view.
     */
    public IClientContentView getCurrentContentView();
    /**
     * Set the observer/listener of this TransitionManager
     * @param listener The ScreenTransitionListener to set.
     */
    public void setScreenTransitionListener(ITransitionTaskListener listener);
    ///////////////////////////////////////////
    // Application Navigation events Methods //
    ///////////////////////////////////////////
    /**
     * Show the fingerprint view with the specified FingerPrintView
     * @param displayedView the fingerprint view to show.
     */
    public void showFingerPrint(FingerPrintView displayedView);
    /**
     * Hide the FingerPrint view previously added to the current hosting window.
     */
    public void hideFingerPrint();
    /**
     * Display an emergency alert message into the UX screen view.
     * @param displayedView the emergency alert view to display.
     */
    public void navigateToEmergencyAlertView(final EmergencyAlertSystemView displayedView);
    /**
     * Remove the current emergency alert message from the UX screen view.
     * @param displayedView The EmergencyAlertSystemView to be removed.
     */
    public void removeEmergencyAlertView(EmergencyAlertSystemView displayedView);
    /**
     * Display the specified terms and conditions view into the UX screen view.
     * @param displayedView : The view to add to the screen with the terms and conditions.
     */
    public void navigateToTermsAndConditionsView(final TermsAndConditionsView displayedView);
    /**
     * Display the specified terms and conditions view into the UX screen view using the specified layout dimensions.
     * @param displayedView The view to add to the screen with the terms and conditions.
     * @param contentLayoutParam the layout params to apply to the specified terms and conditions view.
     */
    public void navigateToTermsAndConditionsView(TermsAndConditionsView displayedView, RelativeLayoutParams contentLayoutParam);
    /**
     * Remove the terms and conditions added to the UX screen view.
     * @param displayedView The TermsAndConditionsView to remove.
     */
    public void removeTermsAndConditionsView(TermsAndConditionsView displayedView);
    /**
     * Navigate to the link described by the specified action request.
     * @param actionRequest The action request describing the link.
     */
    void navigateToLink(ActionRequest actionRequest);
    /**
     * Display a notification for the specified ActionRequest.
     * @param actionRequest The ActionRequest associated to the notification.
     */
    public void addNotificationView(ActionRequest actionRequest);
    /**
     * Remove the current notification message from the visual frame layout.
     */
    public void removeNotificationView();
    ///////////////////////////////////////////////
    // APIs for automatic navigation via Methods //
    ///////////////////////////////////////////////
    /**
     * Create and add a new ScreenController to the frame layout with the specified parameters.
     * @param state current navigation state
     * @param view view from the current navigated screen
     * @return the new ScreenController created
     */
    public ScreenController navigateToScreen(String state, ScreenData view);
    /**
     * Add the specified ScreenController parameter into the visual frame layout.
     * @param controller displayed controller
     */
    public void navigateToScreen(ScreenController controller);
    /**
     * Represent the current navigation state.
     * @param screenController the newly navigated screen controller
     */
    public void setCurrentScreen(ScreenController screenController);
}
