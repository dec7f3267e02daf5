/*
 * Wraps a SurfaceView as a video renderer that forwards surface creation and destruction to one
 * registered listener and positions the view, while its other renderer operations do nothing.
 */
package com.galvezo.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.cisco.veop.errorhandling.VideoRenderer;

public class SurfaceVideoRenderer implements SurfaceHolder.Callback, VideoRenderer {

    private VideoRenderer.SurfaceCallback listener = null;
    private SurfaceView surfaceView;

    public SurfaceVideoRenderer(Context context) {
        createSurfaceView(context);
    }

    private void createSurfaceView(Context context) {
        // Create surface view
        surfaceView = new SurfaceView(context);
        // Marks the surface secure, so Android keeps its content out of screenshots and non-secure
        // displays.
        surfaceView.setSecure(true);
        // This registration is what drives surfaceCreated and surfaceDestroyed below.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A listener registered after the surface already exists misses this event and only hears
        // later create and destroy events.
        if(listener != null) {
            listener.onSurfaceAvailable(surfaceView.getHolder().getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(listener != null) {
            listener.onSurfaceDestroyed();
        }
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void setSurfaceListener(VideoRenderer.SurfaceCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setTransformMatrix(float... floats) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // right and bottom are added to left and top, so they act as width and height:
        // setBounds(100, 50, 640, 360) lays the view out from (100, 50) to (740, 410).
        surfaceView.layout(left, top, right + left, bottom + top);
    }


    // #############################################################
    // No-op implementations of the remaining interface methods
    // #############################################################
    @Override
    public void setZoom(float zoom) {
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public RelativeLayout getContainerLayout() {
        return null;
    }

    @Override
    public float getScaleX() {
        return 0;
    }

    @Override
    public float getScaleY() {
        return 0;
    }
    // #############################################################
}
