package com.cisco.veop.client.api;

/**
 * this is the listener to the client content view, for notifying application components when
 * content view
 *  is ready to be displayed, is closed and release its ressources
 *
 */
public interface IClientContentViewListener {
    /**
     * content view is ready to be displayed
     *
     * @param view
     *            ready to be displayed
     */
    void onContentViewReady(IClientContentView view);

    /**
     * this view was closed
     *
     * @param view
     *            to be closed
     */
    void onContentViewClosed(IClientContentView view);

    /**
     * this content view can release its resources
     *
     * @param view
     *            release resources
     */
    void onContentViewReleased(IClientContentView view);
}
