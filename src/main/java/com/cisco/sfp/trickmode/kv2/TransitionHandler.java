/*
 * Plays the trick-mode intro and outro animations over eight views. Each view first snaps to a
 * starting alpha and scale, then animates to the end values over `DURATION` ms. All views scale
 * around one common screen point.
 */
package com.cisco.sfp.trickmode.kv2;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.trickmode.kv2.mapper.Kv2TrickModeViewHolder;

public final class TransitionHandler {
    private TransitionHandler() {}

    /**
     * In milliseconds. The view group also uses it to delay accepting model updates until the
     * intro ends.
     */
    static final int DURATION = 680;

    /**
     * Screen coordinates of the shared zoom centre. They are converted into each view's local
     * pivot below.
     */
    private static final int PIVOT_X = 960;
    private static final int PIVOT_Y = 870;
    /**
     * Parallel to the `views` array: entry i applies to `views[i]`, so both must keep 8 entries in
     * the same order.
     */
    private static final float[] ZOOM_INTRO_FROM = {.83f, .78f, .73f, .68f, .63f, .58f, .53f, .53f};
    private static final float[] ZOOM_OUTRO_TO = {.84f, .8f, .76f, .72f, .68f, .64f, .6f, .6f};

    /**
     * Shared static buffer, overwritten by every `getLocationOnScreen` call in `play`.
     */
    private static final int[] tmp = new int[2];

    static void play(Context context, Kv2TrickModeViewHolder holder, View listView, final boolean in) {
        // The zoom always uses the same curve, but the alpha curve differs between intro and
        // outro.
        final Interpolator alphaCurve = AnimationUtils.loadInterpolator(context, in ? R.anim.i33o33 : R.anim.i33o100);
        final Interpolator zoomCurve = AnimationUtils.loadInterpolator(context, R.anim.i33o100);

        final View[] views = {
            holder.kv2ChannellistNumberWhiteRenderer.view,
            holder.kv2ChannellistLogoWhiteRenderer.view,
            holder.kv2TimelineCategoryFocusWhiteRenderer.view,
            holder.kv2ChannellistTitleFocusRenderer.view,
            holder.kv2ChannellistTimeFocusRenderer.view,
            holder.kv2TrickmodeProgressRenderer.view,
            listView,
            holder.kv2TrickmodeSpeedRenderer.view
        };

        for (int i = 0; i < views.length; i++) {
            final View current = views[i];

            final float startScale = in ? ZOOM_INTRO_FROM[i] : 1F;
            final float endScale = in ? 1F : ZOOM_OUTRO_TO[i];

            // A zero-duration animation snaps the view to its start alpha. Its end action then
            // launches the real fade.
            current.animate().setDuration(0L).alpha(in ? 0F : 1F).withEndAction(new Runnable() {
                @Override
                public void run() {
                    current.animate().setDuration(DURATION).setInterpolator(alphaCurve).alpha(in ? 1F : 0F).start();
                }
            }).start();

            current.getLocationOnScreen(tmp);
            // Subtracts the view's own screen position. For example, a view at x=100 gets pivotX
            // 860, so it scales around screen x=960 like every other view.
            current.setPivotX(PIVOT_X - tmp[0]);
            current.setPivotY(PIVOT_Y - tmp[1]);
            current.animate().setDuration(0L).scaleX(startScale).scaleY(startScale).withEndAction(new Runnable() {
                @Override
                public void run() {
                    current.animate().setDuration(DURATION).setInterpolator(zoomCurve).scaleX(endScale).scaleY(endScale).start();
                }
            }).start();
        }

    }
}
