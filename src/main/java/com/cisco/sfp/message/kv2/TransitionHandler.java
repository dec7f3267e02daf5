/*
 * Animates a message screen's views in or out with a fade and a zoom around a shared pivot. play
 * builds a handler, where a null outro means intro, and picks a Config by view count. The config
 * fills in per-view fade durations, the pivot and the zoom factors, then the handler starts. Each
 * view first snaps to its start alpha and scale with zero-duration animations, and their end
 * actions run the real fade and zoom. Config arrays are indexed by view position, so later views
 * get shorter or equal durations and smaller or equal factors.
 */
package com.cisco.sfp.message.kv2;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.common.views.ViewUtils;

import java.util.Arrays;

final class TransitionHandler {

    /**
     * Used for every zoom, for every intro or backward fade, and as the first entry of each
     * config's durations.
     */
    final static int DEFAULT_DURATION = 680;

    /**
     * A config needs one entry per view. Arrays shorter than the view list leave the trailing
     * durations and factors at zero, and longer ones throw when System.arraycopy copies them.
     */
    private final static Config FREE_TEXT_CONFIG =
            new Config(new int[]{DEFAULT_DURATION, 400}, new float[]{.68f, .63f}, new float[]{1.7f, 1.5f});
    private final static Config LOADING_CONFIG = new Config(new int[]{DEFAULT_DURATION, DEFAULT_DURATION, 500, 400},
            new float[]{.68f, .68f, .63f, .58f}, new float[]{1.7f, 1.7f, 1.5f, 1.4f});
    private final static Config OPTIONS_CONFIG = new Config(new int[]{DEFAULT_DURATION, 500, 400},
            new float[]{.68f, .63f, .58f}, new float[]{1.7f, 1.5f, 1.4f});

    /**
     * One scratch buffer shared by all calls and read right after each fill, so start must not run
     * concurrently.
     */
    private final static int[] location = new int[2];

    static void play(Context context, View[] views, Kv2MessageViewGroup.Outro outro) {
        // intro is true only for a null outro, which is what onResume passes.
        TransitionHandler handler = new TransitionHandler(context, views, outro == null);
        Config config;
        // View count stands in for the screen kind: 2 is free text, 3 is options, and any other
        // count, such as 1 or 5, gets the four-entry loading config.
        switch (views.length) {
            case 2:
                config = FREE_TEXT_CONFIG;
                break;
            case 3:
                config = OPTIONS_CONFIG;
                break;
            default:
                config = LOADING_CONFIG;
                break;
        }
        config.apply(handler, outro);
        handler.start();
    }

    static class Config {

        /**
         * These pivot values are in the same coordinate space as getLocationOnScreen, since start
         * subtracts each view's screen position from them.
         */
        private final static int PIVOT_X_OF = 600;
        private final static int PIVOT_X_IF_OB = 960;
        private final static int PIVOT_Y = 471;
        private final static int GLOBAL_WIDTH = 1920;

        final int[] durations;
        /**
         * The IFOB factors serve intros and BACKWARD exits; the OF factors serve FORWARD exits.
         */
        final float[] zoomFactorsIFOB;
        final float[] zoomFactorsOF;

        Config(int[] durations, float[] zoomFactorsIFOB, float[] zoomFactorsOF) {
            this.durations = durations;
            this.zoomFactorsIFOB = zoomFactorsIFOB;
            this.zoomFactorsOF = zoomFactorsOF;
        }

        int getPivotX(Kv2MessageViewGroup.Outro outro) {
            return isIFOB(outro) ? PIVOT_X_IF_OB : PIVOT_X_OF;
        }

        int getPivotY() {
            return PIVOT_Y;
        }

        boolean hasDefaultDuration(Kv2MessageViewGroup.Outro outro) {
            return isIFOB(outro);
        }

        boolean isIFOB(Kv2MessageViewGroup.Outro outro) {
            // Intro (null) and BACKWARD share one behavior; only FORWARD differs.
            return outro == null || outro == Kv2MessageViewGroup.Outro.BACKWARD;
        }

        int[] getDurations() {
            return durations;
        }

        float[] getZoomFactors(Kv2MessageViewGroup.Outro outro) {
            return isIFOB(outro) ? zoomFactorsIFOB : zoomFactorsOF;
        }

        void apply(TransitionHandler handler, Kv2MessageViewGroup.Outro outro) {
            // Intro and backward fades all use DEFAULT_DURATION. Only forward exits get the
            // staggered durations; for example, an options screen fades its three views over 680,
            // 500 and 400 ms.
            if (hasDefaultDuration(outro)) {
                handler.setDefaultDurationsAlpha();
            } else {
                handler.setDurationsAlpha(getDurations());
            }
            handler.setPivotX(getPivotX(outro));
            handler.setPivotY(getPivotY());
            handler.setFactorsZoom(getZoomFactors(outro));
        }
    }

    private final View[] views;
    private final boolean intro;
    private final int[] durationsAlpha;
    private final float[] zoomsFrom;
    private final float[] zoomsTo;
    private final Interpolator alphaCurve;
    private final Interpolator zoomCurve;

    private int pivotX;
    private int pivotY;

    TransitionHandler(Context context, View[] views, boolean intro) {
        // The fade curve differs between intro and exit; the zoom curve is the same either way.
        alphaCurve = AnimationUtils.loadInterpolator(context, intro ? R.anim.i33o33 : R.anim.i33o100);
        zoomCurve = AnimationUtils.loadInterpolator(context, R.anim.i33o100);
        this.views = views;
        this.intro = intro;
        this.durationsAlpha = new int[views.length];
        this.zoomsFrom = new float[views.length];
        this.zoomsTo = new float[views.length];
    }

    void setDefaultDurationsAlpha() {
        Arrays.fill(durationsAlpha, DEFAULT_DURATION);
    }

    void setDurationsAlpha(int[] durations) {
        System.arraycopy(durations, 0, durationsAlpha, 0, durations.length);
    }

    void setPivotX(int x) {
        pivotX = x;
    }

    void setPivotY(int y) {
        pivotY = y;
    }

    void setFactorsZoom(float[] factors) {
        // The factors become the start scale on intro and the end scale on exit, with the other
        // end set to 1. For free text, the first view zooms from 0.68 to 1 on intro and from 1 to
        // 1.7 on a forward exit.
        System.arraycopy(factors, 0, intro ? zoomsFrom : zoomsTo, 0, factors.length);
        Arrays.fill(intro ? zoomsTo : zoomsFrom, 1);
    }

    void start() {
        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            final int durationAlpha = durationsAlpha[i];
            // The zero-duration step snaps alpha to its start value (0 for intro, 1 for exit) and
            // resets scale to 1, so the fade always begins from a known state.
            view
                    .animate()
                    .setDuration(0)
                    .alpha(intro ? 0 : 1)
                    .scaleX(1).scaleY(1)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The fade uses this view's own duration, captured in the final local
                            // before the loop moves on.
                            view
                                    .animate()
                                    .setDuration(durationAlpha)
                                    .setInterpolator(alphaCurve)
                                    .alpha(intro ? 1 : 0)
                                    .start();
                        }
                    })
                    .start();

            final float zoomFrom = zoomsFrom[i];
            final float zoomTo = zoomsTo[i];
            view.getLocationOnScreen(location);
            // The pivot is set in the view's own coordinates: the shared screen point minus the
            // view's screen position, with x mirrored against GLOBAL_WIDTH in right-to-left
            // layouts. For example, a pivotX of 960 on a view at screen x 200 gives a local pivot
            // of 760.
            view.setPivotX((ViewUtils.isRTL(view) ? Config.GLOBAL_WIDTH - pivotX : pivotX) - location[0]);
            view.setPivotY(pivotY - location[1]);
            // The scale snaps to zoomFrom, and its end action then scales to zoomTo over
            // DEFAULT_DURATION with the zoom curve.
            view
                    .animate()
                    .setDuration(0)
                    .scaleX(zoomFrom).scaleY(zoomFrom)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.animate().setDuration(DEFAULT_DURATION).setInterpolator(zoomCurve).scaleX(zoomTo).scaleY(zoomTo).start();
                        }
                    })
                    .start();
        }
    }
}
