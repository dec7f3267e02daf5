/*
 * Drives the timeline's screen transitions by writing start values and targets into the shared
 * animated values held by the config object, and by running view property animations directly on
 * the arrows and parallax list views. State changes arrive through onStateChanged, which picks
 * zoom, visibility and title-width settings from the old and new main states. play runs an
 * entrance animation from an intro direction or, with no intro, a scale-in when the locator starts
 * at the info layer. playOutro runs an exit animation for the current state. Horizontal positions
 * are mirrored through convertAbsoluteX and convertRelativeX when the view group is right-to-left.
 */
package com.cisco.sfp.timeline.kv2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;

import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.Template;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineEvent;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineLocator;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineState;
import com.cisco.sfp.timeline.kv2.control.MainLocatorProperty;
import com.cisco.sfp.timeline.kv2.control.MainStateProperty;
import com.cisco.sfp.timeline.kv2.control.MainStatePropertyChange;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

public class MainAnimator implements Observer<Kv2TimeLineEvent> {

    private static final String TAG = "MainAnimator";

    private Kv2TimeLineViewGroup kv2TimeLineViewGroup;
    private final Kv2TimeLineConfig config;

    public static final int CHANNEL_LIST_FOCUS_TITLE_SMALL_WIDTH = 795;

    public static final int CHANNEL_LIST_FOCUS_TITLE_BIG_WIDTH = 1480;

    /**
     * Starting offset, positive or negative by direction, from which framesTranslation and
     * globalXTranslation slide back to 0.
     */
    private static final int TX_INTRO = 165;

    /**
     * Start offset for vertical intros, and also the divisor that maps the remaining offset to
     * child spacing: a value of 342 gives setDeltaChild 200 * 342 / 684 = 100.
     */
    private static final int TY_GLOBAL = 684;

    private static final int ZOOM_LR_CENTER_X = 600;

    private static final int ZOOM_LR_CENTER_Y = 612;

    // global X translation per asset type, indexed by ordinal
    private static final int[] TX_VALUES = new int[]{
            TY_GLOBAL,
            423,
            0,
            -819
    };

    /**
     * One scale per parallax view, indexed by its position in getParallaxViews(); the two outro
     * arrays below use the same indexing, so the loops over those views expect at most seven of
     * them.
     */
    private static final float[] INTRO_OUTRO_SCALES = new float[]{
            0.78f, 0.83f, 0.78f, 0.73f, 0.68f, 0.63f, 0.58f
    };

    private static final int[] DURATIONS_ALPHA_OUTRO_INFOLAYER = new int[]{
            400, 300, 400, 500, 680, 500, 400
    };

    /**
     * Paired by index with DURATIONS_ALPHA_OUTRO_INFOLAYER: view 4 fades over 680 ms while growing
     * to 1.7.
     */
    private static final float[] SCALES_OUTRO_INFOLAYER = new float[]{
            1.4f, 1.3f, 1.4f, 1.5f, 1.7f, 1.5f, 1.4f
    };

    public MainAnimator(Kv2TimeLineViewGroup kv2TimeLineViewGroup, Kv2TimeLineConfig config) {
        this.kv2TimeLineViewGroup = kv2TimeLineViewGroup;
        this.config = config;
    }

    @Override
    public void onStateChanged(Kv2TimeLineEvent event) {
        MainStatePropertyChange change = event.getMain();
        MainStateProperty main = change.newValue;
        if (main != null) {

            // Both zoom values snap to 1 before any branch sets a target, so each transition
            // starts unzoomed.
            config.zoomUnfocus.setValue(1);
            config.zoomUnfocusLR.setValue(1);

            boolean channelListVisibility;

            MainStateProperty.Type type = main.getType();
            // prev is null when there was no earlier main state; for INFOLAYER that falls through
            // to the last branch, which uses setValue instead of setTarget.
            MainStateProperty.Type prev = change.oldValue == null ? null : change.oldValue.getType();

            if (type == MainStateProperty.Type.INFOLAYER) {

                channelListVisibility = false;

                // From the channel list only the centre zoom gets a target, 1.3, around the
                // mirrored x of 600 and y 540.
                if (prev == MainStateProperty.Type.CHANNEL_LIST) {
                    config.zoomUnfocus.setTarget(1.3f);
                    config.zoomUnfocusCenterX.setValue(convertAbsoluteX(ZOOM_LR_CENTER_X));
                    config.zoomUnfocusCenterY.setValue(540);
                } else if (prev == MainStateProperty.Type.TIMELINE) {
                    config.zoomUnfocus.setTarget(1.7f);
                    config.zoomUnfocusCenterX.setValue(convertAbsoluteX(ZOOM_LR_CENTER_X));
                    config.zoomUnfocusCenterY.setValue(ZOOM_LR_CENTER_Y);

                    // From the timeline the left and right containers zoom as well, so their
                    // pivots move to the same screen point, converted by setPivot into each
                    // container's own coordinates.
                    int pivotX = convertAbsoluteX(ZOOM_LR_CENTER_X);
                    setPivot(kv2TimeLineViewGroup.leftContainer, pivotX, ZOOM_LR_CENTER_Y);
                    setPivot(kv2TimeLineViewGroup.rightContainer, pivotX, ZOOM_LR_CENTER_Y);

                    config.zoomUnfocusLR.setTarget(1.7f);
                    config.timeLineVisibility.setTarget(0);
                    config.channelListFocusTitleWidth.setTarget(CHANNEL_LIST_FOCUS_TITLE_BIG_WIDTH);
                } else {
                    // Any other previous type, or none: end values are set with setValue and no
                    // targets are set.
                    config.zoomUnfocusLR.setValue(0);
                    config.timeLineVisibility.setValue(0);
                    config.channelListFocusTitleWidth.setValue(CHANNEL_LIST_FOCUS_TITLE_BIG_WIDTH);
                }

            } else if (type == MainStateProperty.Type.TIMELINE) {
                channelListVisibility = true;

                config.timeLineVisibility.setTarget(1);
                config.channelListFocusTitleWidth.setTarget(CHANNEL_LIST_FOCUS_TITLE_SMALL_WIDTH);
                Boolean right = ((MainStateProperty.TimeLine) main).right;
                // right picks the side the frames slide in from: TRUE starts at +165 and FALSE at
                // -165, both heading to 0; null leaves them at 0.
                if (right == null) {
                    config.framesTranslation.setValue(0);
                } else {
                    config.framesTranslation.setValue(right.equals(Boolean.TRUE) ? TX_INTRO : -TX_INTRO);
                    config.framesTranslation.setTarget(0);
                }

            } else {
                channelListVisibility = true;
                // The timeline visibility and the wide title width are reset only when the
                // timeline is not already hidden.
                if (config.timeLineVisibility.getValue() != 0) {
                    config.timeLineVisibility.setValue(0);
                    config.channelListFocusTitleWidth.setValue(CHANNEL_LIST_FOCUS_TITLE_BIG_WIDTH);
                }
            }

            Kv2AssetType assetType = event.getAssetType().newValue;
            if (assetType != null) {
                // In right-to-left layouts the looked-up offset is negated, so 423 becomes -423.
                config.globalXTranslation.setTarget(convertRelativeX(TX_VALUES[assetType.ordinal()]));
            }

            // The second argument is true only when there is no old main state.
            config.channelListVisibility.setTarget(channelListVisibility ? 1 : 0, change.oldValue != null ? false : true);
        }
    }

    /**
     * With an intro, content slides in from that side; without one, only a locator whose first
     * property is INFOLAYER gets an effect, a scale-in of the parallax views. In every case global
     * visibility restarts from 0 towards 1.
     */
    void play(final Kv2TimeLineViewGroup.Intro intro, Kv2TimeLineLocator locator) {
        if (intro != null) {
            if (intro.isVertical()) {
                final Kv2VerticalList verticalItemList = kv2TimeLineViewGroup.verticalItemList;
                // DOWN starts 684 above, at a negative offset; any other vertical intro starts 684
                // below.
                config.globalYTranslation.setValue((intro == Kv2TimeLineViewGroup.Intro.DOWN ? -1 : 1) * TY_GLOBAL);
                // The listener moves the arrows and the list in step with the value and removes
                // itself once the value reaches 0; each vertical intro adds a new listener.
                config.globalYTranslation.addUpdateListener(new FloatValueUpdateListener() {
                    @Override
                    public void onAnimationUpdate(FloatValue source, float value) {
                        if (value == 0) {
                            config.globalYTranslation.removeUpdateListener(this);
                        }

                        kv2TimeLineViewGroup.leftArrow.setTranslationY(value);
                        kv2TimeLineViewGroup.rightArrow.setTranslationY(value);
                        verticalItemList.setTranslationY(value);
                        // Child spacing shrinks with the offset: 200 at the start (684) down to 0
                        // at rest.
                        verticalItemList.setDeltaChild(200 * Math.abs(value) / TY_GLOBAL);
                    }
                });

                config.globalYTranslation.setTarget(0);
            } else {
                // LEFT starts at -165 and any other horizontal intro at +165; no listener is added
                // on this path.
                config.globalXTranslation.setValue((intro == Kv2TimeLineViewGroup.Intro.LEFT ? -1 : 1) * TX_INTRO);
                config.globalXTranslation.setTarget(0);
            }
        } else if (locator.getProperties()[0] == MainLocatorProperty.INFOLAYER) {
            // Deferred until the list reports focus ready; the pivot math then reads each view's
            // on-screen location.
            kv2TimeLineViewGroup.verticalItemList.setOnceFocusReady(new Runnable() {

                @Override
                public void run() {
                    // convertAbsoluteX(960) is 960 in both directions, since 1920 - 960 = 960.
                    int pivotX = convertAbsoluteX(960);
                    View[] views = kv2TimeLineViewGroup.verticalItemList.getParallaxViews();
                    for (int i = 0; i < views.length; ++i) {
                        views[i].setAlpha(1);
                        scaleAnimateFrom(views[i], pivotX, ZOOM_LR_CENTER_Y, INTRO_OUTRO_SCALES[i]);
                    }
                }
            });
        }

        config.globalVisibility.setValue(0);
        config.globalVisibility.setTarget(1);
    }

    /**
     * Turns a screen point into the view's local pivot by subtracting its on-screen origin, read
     * into tmp. For example, a view at screen x 300 with pivotX 600 gets pivot 300.
     */
    private void setPivot(View v, int pivotX, int pivotY) {
        v.getLocationOnScreen(tmp);
        v.setPivotX(pivotX - tmp[0]);
        v.setPivotY(pivotY - tmp[1]);
    }

    private void scaleAnimateFrom(final View v, int pivotX, int pivotY, float scale) {
        // needed to reset this, as can be set to another value from outro animations
        setPivot(v, pivotX, pivotY);
        // A zero-duration jump to the start scale; its end action then animates back to 1 over 680
        // ms with config.i33o100.
        v.animate().scaleX(scale).scaleY(scale).setDuration(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                v.animate().setInterpolator(config.i33o100).setDuration(680).scaleX(1).scaleY(1).start();
            }
        }).start();
    }

    /**
     * Scratch buffer that setPivot fills from getLocationOnScreen, reused on every call.
     */
    final int[] tmp = new int[2];

    /**
     * Animates to the given scale over 680 ms, then snaps the scale back to 1 so the view is left
     * unscaled.
     */
    private void scaleAnimateTo(final View v, int pivotX, int pivotY, float scale) {
        setPivot(v, pivotX, pivotY);
        v.animate().setInterpolator(config.i33o100).setDuration(680).scaleX(scale).scaleY(scale).withEndAction(new Runnable() {
            @Override
            public void run() {
                v.setScaleX(1);
                v.setScaleY(1);
            }
        }).start();
    }

    /**
     * Each path restores alpha to 1 about 680 ms after the start. A 680 ms fade also sets global
     * visibility to 0. A shorter fade follows with an animation that changes no property and only
     * waits out the remainder, for example 400 ms then 281 ms.
     */
    private void fadeout(final View v, final int duration) {
        if (duration == 680) {
            v.animate().setDuration(680).setInterpolator(config.i33o100).alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    config.globalVisibility.setValue(0);
                    v.setAlpha(1);
                }
            }).start();
        } else {
            v.animate().setDuration(duration).setInterpolator(config.i33o100).alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    v.animate().setDuration(680 - duration + 1).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            v.setAlpha(1);
                        }
                    }).start();
                }
            }).start();
        }
    }

    /**
     * A null current state does nothing, and main types other than CHANNEL_LIST and INFOLAYER only
     * log a warning.
     */
    public void playOutro(Kv2TimeLineViewGroup view) {
        Kv2TimeLineState state = view.getController().getCurrentState();
        if (state != null) {
            switch (state.getMain().getType()) {
                case CHANNEL_LIST:
                    int pivotX = convertAbsoluteX(960);
                    config.zoomUnfocus.setValue(1);
                    config.zoomUnfocus.setTarget(0.83f);
                    // The zoom centre sits 195 left of centre in left-to-right layouts and 195
                    // right of it in right-to-left ones.
                    config.zoomUnfocusCenterX.setValue(pivotX + convertRelativeX(-195));
                    config.zoomUnfocusCenterY.setValue(612);
                    config.globalVisibility.setTarget(0);
                    scaleAnimateTo(view.leftArrow, pivotX, 612, 0.64f);
                    scaleAnimateTo(view.rightArrow, pivotX, 612, 0.64f);
                    View[] views = view.verticalItemList.getParallaxViews();
                    for (int i = 0; i < views.length; i++) {
                        scaleAnimateTo(views[i], pivotX, 612, INTRO_OUTRO_SCALES[i]);
                    }
                    break;
                case INFOLAYER:
                    int pivotX2 = convertAbsoluteX(ZOOM_LR_CENTER_X);
                    views = view.verticalItemList.getParallaxViews();
                    for (int i = 0; i < views.length; i++) {
                        ViewParent parent = views[i].getParent();
                        // Ancestors up to the nearest Template stop clipping their children, so
                        // the enlarged views can draw outside their parents' bounds.
                        if (parent instanceof View) {
                            recursiveDontClipChildren((View) parent);
                        }
                        fadeout(views[i], DURATIONS_ALPHA_OUTRO_INFOLAYER[i]);
                        scaleAnimateTo(views[i], pivotX2, ZOOM_LR_CENTER_Y, SCALES_OUTRO_INFOLAYER[i]);
                    }
                    break;
                default:
                    Log.w(TAG, "this outro animation is generic and has to be handled on application side.");
                    break;
            }
        }
    }

    /**
     * Walks up from view, turning off child clipping on each ViewGroup. It stops at the first
     * Template, which is left untouched, or when the parent is no longer a View.
     */
    void recursiveDontClipChildren(View view) {
        if (!(view instanceof Template)) {
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).setClipChildren(false);
            }

            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                recursiveDontClipChildren((View) parent);
            }
        }
    }

    int convertAbsoluteX(int x) {
        // Mirrors a screen x across a 1920-wide width in right-to-left layouts: 600 becomes 1320.
        return ViewUtils.isRTL(kv2TimeLineViewGroup) ? 1920 - x : x;
    }

    int convertRelativeX(int x) {
        // Flips the sign of an offset in right-to-left layouts: -195 becomes 195.
        return ViewUtils.isRTL(kv2TimeLineViewGroup) ? -x : x;
    }
}
