package com.cisco.playback.tvinput;

import android.content.Context;
import android.graphics.Color;
import android.media.tv.TvView;
import android.view.View;
import android.widget.FrameLayout;

import com.cisco.veop.errorhandling.VideoRenderer;
import com.cisco.veop.errorhandling.VideoRendererProvider;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.util.Log2;

/**
 * A FrameLayout holding a TvView that handles:
 * - managing aspect ratio (resizing the TvView as needed)
 */
public class MediaTvPlayerView extends FrameLayout implements VideoRendererProvider {
    /**
     * Tag passed to Log2 for the warnings logged by this view.
     */
    private final String tag = "MediaTvPlayerView";
    private boolean layoutPending = true;
    /**
     * Zero means the ratio is not known yet. applyAspectRatio then fills the whole view.
     */
    private float aspectRatio = 0;

    public final TvView tvView;
    private final View blackoutView; // Solid black view

    public MediaTvPlayerView(Context context) {
        super(context);

        tvView = new TvView(context);
        tvView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Create a black out view.
        blackoutView = new View(context);
        blackoutView.setBackgroundColor(Color.BLACK);

        // Start with the blackout view invisible.
        blackoutView.setVisibility(INVISIBLE);

        // Add the views. The blackout view is on top.
        addView(tvView);
        addView(blackoutView);
    }

    @Override
    public VideoRenderer getVideoRenderer() {
        // Always returns null, so callers get no renderer from this view.
        return null;
    }

    /**
     * This method resizes the TvView to produce the proper aspect ratio for the data being displayed
     *
     * @param mediaAspectRatio aspect ratio of the currently playing media data
     * @param outputType how to handle the output data; only fit-to-screen is handled
     */
    public void setAspectRatio(float mediaAspectRatio, PlaybackState.ScaleMode outputType) {
        // Stored rather than applied at once. The posted runnable reads the field, so several
        // calls made before it runs all apply the last ratio.
        aspectRatio = mediaAspectRatio;

        // Modes other than FIT are only logged. The layout below is still computed as
        // fit-to-screen.
        if (outputType != PlaybackState.ScaleMode.FIT) {
            Log2.warning(tag, "", "", "outputType: (" + outputType.name() + " ) not handled");
        }

        // Deferred so that the view's size is known when the layout is applied
        this.post(new Runnable() {
            @Override
            public void run() {
                applyAspectRatio();
            }
        });
    }

    private void applyAspectRatio() {
        final FrameLayout.LayoutParams fitParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        float prefWidth  = this.getWidth();
        float prefHeight = this.getHeight();

        // Example: a 1920x1080 view with a 4/3 ratio gives 1080 * 1.333 = 1440, which is no more
        // than 1920. Each side margin is (1920 - 1440) / 2 = 240.
        if (aspectRatio > 0 && prefHeight * aspectRatio <= prefWidth) {
            // Media is narrower than the view. Bars will be on the left and right.
            int leftRightMargin = (int)((prefWidth - prefHeight * aspectRatio) / 2);
            fitParam.setMargins(leftRightMargin, 0, leftRightMargin, 0);
        } else if (aspectRatio > 0) {
            // Media is wider than the view. Bars will be on the top and bottom.
            int topBottomMargin = (int)((prefHeight - prefWidth / aspectRatio) / 2);
            fitParam.setMargins(0, topBottomMargin, 0, topBottomMargin);
        } else {
            // Aspect ratio is not yet known, or is not valid. Stretch to fill.
            fitParam.setMargins(0, 0, 0, 0);
        }

        tvView.setLayoutParams(fitParam);
    }
}
