/*
 * Hosts the video output and the layers drawn over it. It picks a renderer, stacks its surface
 * under subtitles, an overlay, a black curtain and a spinner, and relays surface events to the
 * player. View changes are posted to the activity's UI thread, so attach, detach, curtain, bounds
 * and cue updates may be called from other threads. The curtain and spinner show while display is
 * forced off or video is not ready, and caption style comes from the system captioning settings
 * when enabled, else from setCaptionStyle.
 */
package com.galvezo.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cisco.veop.errorhandling.VideoRendererProvider;
import com.cisco.veop.errorhandling.VideoRenderer;
import com.cisco.veop.client.ui.overlay.OverlayLayer;
import com.cisco.veop.client.ui.overlay.OverlayItem;
import com.cisco.veop.util.Log2;
import com.galvezo.player.renderer.GlVideoRenderer;
import com.galvezo.player.renderer.TextureVideoRenderer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Collections;
import java.util.List;

public class VideoDisplay extends RelativeLayout implements VideoRendererProvider, VideoRenderer.SurfaceCallback {

    private static String TAG = "ExoPlayer2VideoDisplay";

    // Surface view
    private View curtain;
    private ProgressBar progressBar;
    private SurfaceView surfaceView;

    // Video player
    private PlayerControl player;
    private Activity activity;

    /**
     * Together these decide the curtain; it starts ready and not forced, so updateCurtain hides
     * the curtain until one of them changes.
     */
    private boolean curtainForced;
    private boolean videoReady;

    // Captioning
    private SubtitleView subtitleView;
    private CaptionStyler captionStyler;
    private static final com.google.android.exoplayer2.text.CaptionStyleCompat DEFAULT_CAPTION_STYLE = com.google.android.exoplayer2.text.CaptionStyleCompat.DEFAULT;
    private com.google.android.exoplayer2.text.CaptionStyleCompat captionStyle;
    private float captionFontScale;
    private int captionBottomPadding;

    // Overlay
    private OverlayLayer overlayView;

    //ExoPlayer2 video renderer
    private VideoRenderer videoRenderer;

    /**
     * Makes attachViews add the views only once; detachViews clears it so they can be added again.
     */
    boolean attached = false;

    public VideoDisplay(Context context, final Activity activity, boolean useGlRenderer, boolean useTextureRenderer) {
        super(context);
        this.curtainForced = false;
        this.videoReady = true;
        this.subtitleView = null;
        this.curtain = null;
        this.progressBar = null;
        this.captionStyle = DEFAULT_CAPTION_STYLE;
        this.captionFontScale = 1.0f;
        this.captionBottomPadding = 0;
        this.activity = activity;

        // The GL renderer takes precedence over the texture one, and with neither flag the
        // SurfaceView renderer is used.
        if(useGlRenderer) {
            videoRenderer = new GlVideoRenderer(getContext());
        } else {
            if (useTextureRenderer) {
                videoRenderer = new TextureVideoRenderer(getContext());
            } else {
                videoRenderer = new SurfaceVideoRenderer(getContext());
            }
        }
        // Set surface listener
        videoRenderer.setSurfaceListener(this);
        //Get surface view
        surfaceView = videoRenderer.getSurfaceView();

        createCurtain(context);
        createProgressBar(context);

        // The caption fields above must be set before this, because the CaptionStyler constructor
        // applies the style at once.
        subtitleView = new SubtitleView(context);
        captionStyler = new CaptionStyler(context, subtitleView);

        overlayView = new OverlayLayer(context);

    }

    /**
     ** Overlay
     ***/

    public void addOverlayItem(OverlayItem overlayItem) {
        overlayView.addItem(overlayItem);
    }


    private void attachViews() {
        if(!attached) {
            RelativeLayout.LayoutParams matchparent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Views stack in the order they are added: the video surface at the bottom, then
            // subtitles, overlay, curtain, and the progress bar on top.
            addView(surfaceView, matchparent);
            attached = true;

            captionStyler.applyStyle();

            addView(subtitleView);

            addView(overlayView);

            addView(curtain);
            addView(progressBar);
            
            // The curtain shows on attach while the progress bar stays hidden until updateCurtain
            // runs.
            curtain.setVisibility(View.VISIBLE);
        }
    }

    private void detachViews() {
        if(surfaceView != null && attached) {
            // Cues and overlay items are cleared before the views are removed, so a later attach
            // starts empty.
            clearCaptionsAndOverlay();
            removeAllViews();
            attached = false;
        }
    }

    /**
     ** Curtain (show video after rendering a frame)
     ***/

    private void createCurtain(Context context) {
        curtain = new View(context);
        RelativeLayout.LayoutParams matchparent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        curtain.setLayoutParams(matchparent);
        curtain.setBackgroundColor(Color.BLACK);
        curtain.setVisibility(View.INVISIBLE);
    }

    private void createProgressBar(Context context) {
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams matchparent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        matchparent.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(matchparent);
        progressBar.setVisibility(GONE);
    }

    public void attach() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                attachViews();
            }
        });
    }

    public void detach() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detachViews();
            }
        });
    }

    public void setCurtainForced(boolean forced) {
        curtainForced = forced;
        updateCurtain();
    }

    public void setVideoReady(boolean ready) {
        videoReady = ready;
        updateCurtain();
    }

    private void updateCurtain() {

        // Computed on the calling thread and captured by the runnable, so the UI thread applies
        // the state as of this call.
        boolean visible = curtainForced || !videoReady;
        Log2.debug(TAG, "internalShowCurtain: " + visible);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    curtain.setVisibility(VISIBLE);
                    // bringToFront keeps the curtain and spinner above any view added after them.
                    curtain.bringToFront();
                    progressBar.setVisibility(VISIBLE);
                    progressBar.bringToFront();
                } else {
                    curtain.setVisibility(INVISIBLE);
                    progressBar.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Surface callbacks
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        Log2.debug(TAG, "onSurfaceCreation");
        // A new surface re-applies the curtain state and then goes to the player if one is set; a
        // player set afterwards gets no surface from this method until the next one is created.
        updateCurtain();
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceDestroyed() {
        Log2.debug(TAG, "onSurfaceDestruction");
        if (player != null) player.clearSurface();
    }

    public void setPlayer(PlayerControl player) {
        this.player = player;
    }

    public Surface getSurface() {
        return surfaceView.getHolder().getSurface();
    }

    /**
     ** Layout / positioning
     ***/

    @Override
    public VideoRenderer getVideoRenderer() {
        return this.videoRenderer;
    }

    public void setRendererParameters(final float ... floats) {
        if (videoRenderer != null) {
            videoRenderer.setTransformMatrix(floats);
        }
    }

    public void setBounds(final int left, final int top, final int right, final int bottom) {
        // The overlay receives the bounds at once on the calling thread, while the renderer
        // receives them later on the UI thread.
        overlayView.setVideoOutputPosition(new Rect(left, top, right, bottom));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoRenderer.setBounds(left, top, right, bottom);
            } });
    }

    /**
     ** Captioning
     ***/

    public void setSubtitleCues(final List<Cue> cues) {
        // Null cues are ignored, so clearing is done by passing an empty list.
        if ((subtitleView != null) && (cues != null)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subtitleView.setCues(cues);
            }});
        }
    }

    public void clearCaptionsAndOverlay() {
        setSubtitleCues(Collections.<Cue>emptyList());
        overlayView.clearItems();
    }

    /**
     * Only stores the values, which take effect at the next applyStyle when the views are
     * attached. A negative font scale falls back to 1.0 and a negative padding to 0.
     */
    public void setCaptionStyle(com.google.android.exoplayer2.text.CaptionStyleCompat style, float fontScale, int bottomPadding) {
        this.captionStyle = (style != null) ? style : DEFAULT_CAPTION_STYLE;
        this.captionFontScale = (fontScale >= 0) ? fontScale : 1.0f;
        this.captionBottomPadding = (bottomPadding >= 0) ? bottomPadding : 0;
    }

    private class CaptionStyler {
        Context context;
        SubtitleView subtitleView;

        public CaptionStyler(Context context, SubtitleView subtitleView) {
            this.context = context;
            this.subtitleView = subtitleView;
            applyStyle();
        }

        public void applyStyle() {
            com.google.android.exoplayer2.text.CaptionStyleCompat captionStyle;
            float fontScale;

            // From API 19 the system style and scale apply when captioning is enabled; otherwise
            // the stored values are used. The bottom padding always comes from setCaptionStyle.
            if (Build.VERSION.SDK_INT >= 19) {
                captionStyle = getSystemCaptionStyle();
                fontScale = getSystemFontScale();
            } else {
                captionStyle = VideoDisplay.this.captionStyle;
                fontScale = VideoDisplay.this.captionFontScale;
            }

            subtitleView.setStyle(captionStyle);
            // Text height as a fraction of the view height, 0.0533 times the scale, so a scale of
            // 1.5 gives about 0.08.
            subtitleView.setFractionalTextSize(0.0533f * fontScale);
            subtitleView.setPaddingRelative(0, 0, 0, captionBottomPadding);
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        private float getSystemFontScale() {
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            // Without a captioning service, or with captioning disabled, the value stored by
            // setCaptionStyle is used.
            return captioningManager == null || !captioningManager.isEnabled() ? captionFontScale
                    : captioningManager.getFontScale();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        private com.google.android.exoplayer2.text.CaptionStyleCompat getSystemCaptionStyle() {
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            return captioningManager == null || !captioningManager.isEnabled()
                    ? captionStyle
                    : com.google.android.exoplayer2.text.CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
        }
    }
}
