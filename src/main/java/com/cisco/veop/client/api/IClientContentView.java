package com.cisco.veop.client.api;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;

import com.cisco.sfp.common.AbstractTemplate;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.transitions.ScreenTransition;

/**
 * Common interface of a client content view.
 */
public interface IClientContentView<T extends AbstractUxModel> {

    /**
     * Returns the animation this view plays for the given screen transition.
     */
    public AnimatorSet getTransitionAnimation(ScreenTransition transition);

    public View getView();

    /**
     * The controller is supplied from outside; the view only keeps the reference it is given.
     */
    public void setController(AbstractUxController controller);

    public AbstractUxController getController();

    /**
     * @return handler of the content view
     */
    public Handler getViewHandler();

    /**
     * Set the content view model
     *
     * @param model: T
     */
    public void setModel(T model);

    /**
     * Get the content view model
     *
     * @return T
     */
    public T getModel();

    /**
     * this method is called when content is shown on screen
     */
    public void didAppear();

    /**
     * this method is called when content is no longer shown on screen
     */
    public void didDisappear();

    /**
     * this method is called when system is about to show view content on screen
     */
    public void willAppear();

    /**
     * this method is called when content is about to disappear from screen
     */
    public void willDisappear();

    /**
     * @return {@link FrameParams}
     */
    public FrameParams getFrameParam();

    /**
     * Check if view interaction is enabled. This is used to enable / disable user interaction
     *
     * @return boolean
     */
    public boolean isUserInteractionEnabled();

    /**
     * Enable/Disable view interaction
     *
     * @param userInteractionEnabled
     *            true to enable, false to disable
     */
    public void setUserInteractionEnabled(boolean userInteractionEnabled);

    public boolean onForegroundApplication();

    public boolean onBackgroundApplication();

    public AbstractTemplate getTemplate();

    public void releaseResources();

    /**
     * Registered listeners are told when this view is ready, closed, and able to release its
     * resources.
     */
    public void addClientContentViewListener(IClientContentViewListener listener);

    public void removeClientContentViewListener(IClientContentViewListener listener);

    /**
     * True once the view can be displayed, matching the onContentViewReady notification.
     */
    public boolean isContentViewReady();

    public boolean isClientErrorDisplay();

    public void resume();

    public void refreshClock();

    public boolean isOperatorLogoEnabled();
}
