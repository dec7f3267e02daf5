package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2Elastic;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.timeline.kv2.mapper.Kv2AssetPresenter;
import com.cisco.sfp.timeline.kv2.mapper.Kv2ChannelListIconBlackPresenter;
import com.cisco.sfp.timeline.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

import java.util.Observable;
import java.util.Observer;

/**
 * The Left item of the time line should change the position of the scrolling view, but unlike other list items, the component
 * preserves its list position when scrolling up/down.
 */
public class Kv2TimeLineLeftView extends Kv2HighlightItemView<Kv2TimeLineBranding, Kv2UxItem> implements FloatValueUpdateListener {

    /**
     * Distance for the first column.
     */
    private static final int ASSET_PLUS_GAP = 261;

    /**
     * Distance for the second column when focused.
     */
    private static final int FOCUSED_ASSET_PLUS_GAP = 405;

    /**
     * Keyframes of the category restart transition.
     */
    private static final float[] TX_CATEGORY_RESTART = new float[]{-ASSET_PLUS_GAP, -FOCUSED_ASSET_PLUS_GAP, -ASSET_PLUS_GAP};

    /**
     * Keyframes of the category catchup transition.
     */
    private static final float[] TX_CATEGORY_CATCHUP = new float[]{-ASSET_PLUS_GAP, -FOCUSED_ASSET_PLUS_GAP};

    /*
     * Animator for the focus state of the row, sharing the timing of the x animator
     */
    private final FloatAnimator rowFocusedAnimator;

    /**
     * Both lists get this proxy in init, so setSource only swaps its source and the lists follow
     * the new item without being set up again.
     */
    private TemplateList.TemplateListProxy proxy = new TemplateList.TemplateListProxy<>(null);
    private ViewGroup restart;
    private SingletonView assetRestart;
    private SingletonView icon;
    private SingletonView metadataRestart;
    private SingletonView categoryCatchup;
    private SingletonView categoryRestart;
    private Kv2TimeLineHighlightAssetListView assetListView;
    private Kv2TimeLineMetadataListView metadataListView;
    private FrameTranslationCompensator frameTranslationCompensator;
    private CatchupObserver catchupObserver;
    private RestartObserver restartObserver;
    /**
     * These flags keep the category state while the category views are detached and null, so
     * onAttachedToWindow can apply it later.
     */
    private boolean hasCatchup;
    private boolean hasRestart;
    private Kv2CategoryAsset catchupLabel;
    private Kv2CategoryAsset restartLabel;
    private boolean rtl;

    public Kv2TimeLineLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // xAnimator is already built by the superclass constructor. Copying its duration and
        // interpolator keeps the row focus change in step with the x movement.
        rowFocusedAnimator = new FloatAnimator();
        rowFocusedAnimator.setAnimationDuration(xAnimator.getAnimationDuration());
        rowFocusedAnimator.setAnimationInterpolator(xAnimator.getAnimationInterpolator());
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // The sign of every x translation depends on this flag, so all translations and highlights
        // are applied again at once.
        rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        triggerUpdate();
    }

    public void setFocused(boolean focused, boolean immediate) {
        if (immediate) {
            rowFocusedAnimator.setValue(focused ? 1f : 0f);
        } else {
            rowFocusedAnimator.setTarget(focused ? 1f : 0f);
        }
    }

    @Override
    public void setSource(Kv2UxItem item) {
        // The previous item's observers are removed first so its lists stop calling back into this
        // view.
        if (null != restartObserver) {
            restartObserver.unregister();
        }
        if (null != catchupObserver) {
            catchupObserver.unregister();
        }
        if (null != item) {
            icon.setData(item);
            Kv2CatchupAssetList catchup = item.getCatchup();
            proxy.setSource(catchup);
            // Each observer syncs in its constructor. This one sets hasCatchup from the current
            // count, and RestartObserver calls setRestart, which needs the views found in init.
            catchupObserver = new CatchupObserver(catchup);
            restartObserver = new RestartObserver(item);
            catchupLabel = item.getCatchupLabel();
            restartLabel = item.getRestartLabel();
        } else {
            icon.setData(null);
            proxy.setSource(null);
            // A null item hides the restart column and puts the lists back at 0. hasCatchup keeps
            // its last value.
            setRestart(null);
            catchupObserver = null;
            restartObserver = null;
            catchupLabel = null;
            restartLabel = null;
        }
    }

    @Override
    public void init(Kv2TimeLineBranding templateConfig) {

        // Must run before setSource, because the observers created there write to the views found
        // here.
        this.assetListView = (Kv2TimeLineHighlightAssetListView) findViewById(R.id.assetList);
        assetListView.init(templateConfig, proxy, rowFocusedAnimator);
        configure(assetListView);

        this.metadataListView = (Kv2TimeLineMetadataListView) findViewById(R.id.metadata);
        metadataListView.init(templateConfig, proxy, rowFocusedAnimator);
        configure(metadataListView);

        this.restart = (ViewGroup) findViewById(R.id.restart);
        this.assetRestart = (SingletonView) findViewById(R.id.assetRestart);
        assetRestart.setPresenter(new Kv2AssetPresenter(templateConfig, AdvancedPresenter.Mode.Direct));
        this.icon = (SingletonView) findViewById(R.id.icon);
        this.icon.setPresenter(new Kv2ChannelListIconBlackPresenter(templateConfig, AdvancedPresenter.Mode.Direct));
        this.metadataRestart = (SingletonView) findViewById(R.id.metadataRestart);
        metadataRestart.setPresenter(new Kv2MetadataPresenter(templateConfig, AdvancedPresenter.Mode.Direct));
        // This view listens to both the animated x value and its target; onAnimationUpdate tells
        // them apart by identity.
        xAnimator.addUpdateListener(this);
        xAnimator.getTargetValue().addUpdateListener(this);
    }

    /**
     * Maps the row position to this column's list position: -2 gives 0 and -3 gives 1. -1 and
     * above give a negative result, which means unfocused.
     */
    public int getNewPosition(int currentPosition) {
        return -currentPosition - 2;
    }

    @Override
    public void scroll(int currentPosition, boolean immediate) {
        int newPosition = getNewPosition(currentPosition);
        super.scroll(newPosition, immediate);
        if (newPosition >= 0) {
            // animate the two children in terms of aesthetics and positioning
            setFocused(true, immediate);
            if (immediate) {
                // align the scrolling of the left buffer
                assetListView.scrollToPosition(newPosition);
                metadataListView.scrollToPosition(newPosition);
            } else {
                assetListView.smoothScrollToPosition(newPosition);
                metadataListView.smoothScrollToPosition(newPosition);
            }
        } else {
            // Leaving the column always jumps both lists back to 0, even when immediate is false.
            setFocused(false, immediate);
            assetListView.scrollToPosition(0);
            metadataListView.scrollToPosition(0);
        }
    }

    /**
     * Set the translation of the lists, taking into accounts different orientation
     *
     * @param x the x translation
     */
    private void setTranslationXList(float x) {
        setTranslationXRtlAware(assetListView, x);
        setTranslationXRtlAware(metadataListView, x);
    }

    /**
     * Set the translation of the view, taking into accounts different orientation
     *
     * @param view the target element
     * @param x    the x translation
     */
    private void setTranslationXRtlAware(View view, float x) {
        if (rtl) {
            view.setTranslationX(-x);
        } else {
            view.setTranslationX(x);
        }
    }

    /**
     * Re-applies the current values of the x animator and of its target to all the children at once.
     */
    private void triggerUpdate() {
        // The value pass places translations and highlights. The target pass decides which
        // category label is focused.
        onAnimationUpdate(xAnimator, xAnimator.getValue());
        onAnimationUpdate(xAnimator.getTargetValue(), xAnimator.getTargetValue().getValue());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        /*
         * Compensate the position of the icon to make it track the position of the layout when the list is moving.
         */
        frameTranslationCompensator = new FrameTranslationCompensator();
        // The category labels sit outside this view, so they are looked up from the root on every
        // attach. They are null while detached, and every other use checks for that.
        categoryCatchup = (SingletonView) getRootView().findViewById(R.id.categoryCatchup);
        categoryRestart = (SingletonView) getRootView().findViewById(R.id.categoryRestart);
        // Flags and labels may have changed while detached; they are applied here before
        // triggerUpdate positions the labels.
        categoryCatchup.setVisibility(hasCatchup ? View.VISIBLE : View.INVISIBLE);
        categoryRestart.setVisibility(hasRestart ? View.VISIBLE : View.INVISIBLE);
        categoryCatchup.setData(catchupLabel);
        categoryRestart.setData(restartLabel);
        triggerUpdate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        categoryCatchup = null;
        categoryRestart = null;
        // Stops frames translation updates from reaching a detached view; a new compensator is
        // created on the next attach.
        if (frameTranslationCompensator != null) {
            frameTranslationCompensator.removeListener();
        }
    }

    /**
     * Set the restart asset and show/hide the restart presenter accordingly
     *
     * @param restartAsset the restart asset, or null to hide the restart presenter
     */
    public void setRestart(Kv2RestartAsset restartAsset) {
        assetRestart.setData(restartAsset);
        metadataRestart.setData(restartAsset);
        if (null == restartAsset) {
            this.hasRestart = false;
            this.restart.setVisibility(View.INVISIBLE);
            if (categoryRestart != null) {
                categoryRestart.setVisibility(View.INVISIBLE);
            }
            // the lists have been moved elsewhere because there was a restart presenter... align them again to 0
            setTranslationXList(0);
        } else {
            this.hasRestart = true;
            this.restart.setVisibility(View.VISIBLE);
            if (categoryRestart != null) {
                categoryRestart.setVisibility(View.VISIBLE);
            }
            // the lists have to be moved elsewhere because there is a restart presenter
            onAnimationUpdate(xAnimator, xAnimator.getValue());
        }
    }

    /**
     * Tell if the catchup presenter should be shown
     *
     * @param hasCatchup whether or not the catchup category should appear
     */
    public void setHasCatchup(boolean hasCatchup) {
        this.hasCatchup = hasCatchup;
        if (categoryCatchup != null) {
            categoryCatchup.setVisibility(hasCatchup ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Deal with Elastic related issues on the view: RTL and presentation for highlight
     *
     * @param singletonView The element to setup
     * @param focus         focus strength
     */
    private void dealWithElastic(SingletonView singletonView, float focus) {
        Kv2Elastic elastic = (Kv2Elastic) singletonView.getView();
        if (null != elastic) {
            // The elastic is reversed in left-to-right layout and not reversed in right-to-left. A
            // missing view is skipped.
            elastic.setReverse(!rtl);
            elastic.setFocusStrength(focus);
        }
    }

    @Override
    public void onAnimationUpdate(FloatValue anim, float value) {
        if (anim == xAnimator) {
            if (hasRestart) {
                //Highlight the column asset , it changes when the selected position is change however
                float focus = Utils.clamp(1f - Math.abs(-value - 1));
                dealWithElastic(assetRestart, focus);
                dealWithElastic(metadataRestart, focus);

                // the translation of the buffer is driven by the floatValue already: the buffer will move left smoothly
                setTranslationXList(Utils.mix(-ASSET_PLUS_GAP, -FOCUSED_ASSET_PLUS_GAP, focus));

                // value + 2 lines x = -2, -1 and 0 up with the three keyframes, so the restart
                // label goes -261, -405, then back to -261.
                if (categoryRestart != null) {
                    // trick to get the non-linear translation matching the focus changes
                    // the categories are the same asset, but for highlight the one on the left move differently from the one on the right
                    setTranslationXRtlAware(categoryRestart, Utils.linearInterpolate(value + 2, TX_CATEGORY_RESTART));
                }
                // The catchup label has only two keyframes: x = -2 gives -261 and x = -1 gives
                // -405.
                if (categoryCatchup != null) {
                    // trick to get the non-linear translation matching the focus changes
                    setTranslationXRtlAware(categoryCatchup, Utils.linearInterpolate(value + 2, TX_CATEGORY_CATCHUP));
                }
            } else {
                // With no restart column, the catchup label reuses the restart keyframes shifted
                // by one: x = -1, 0 and 1 give -261, -405 and -261.
                if (categoryCatchup != null) {
                    setTranslationXRtlAware(categoryCatchup, Utils.linearInterpolate(value + 1, TX_CATEGORY_RESTART));
                }
            }
        } else {
            // For target updates, the catchup label is focused for any target at or above 0, and
            // the restart label only at exactly -1.
            SingletonHelper.setCategoryFocus(categoryCatchup, value >= 0f);
            SingletonHelper.setCategoryFocus(categoryRestart, value == -1f);
        }
    }

    /**
     * Compensates the frames translation of the timeline root on the icon, so that the icon stays in place while the
     * frames are moving.
     */
    final class FrameTranslationCompensator implements FloatValueUpdateListener {

        Kv2TimeLineViewGroup templateRoot = getTemplateRoot();

        FrameTranslationCompensator() {
            templateRoot.getConfig().framesTranslation.addUpdateListener(this);
        }

        /**
         * Remove this listener from the frames translation
         */
        void removeListener() {
            templateRoot.getConfig().framesTranslation.removeUpdateListener(this);
            // The root reference is dropped here; each attach builds a fresh compensator.
            templateRoot = null;
        }

        /**
         * Goes up the hierarchy of views to get the timeline root view
         *
         * @return the enclosing timeline view group
         */
        private Kv2TimeLineViewGroup getTemplateRoot() {
            ViewParent parent = getParent();
            // This view must be attached under a Kv2TimeLineViewGroup. Otherwise the walk reaches
            // a null parent and throws.
            while (!(parent instanceof Kv2TimeLineViewGroup)) {
                parent = parent.getParent();
            }
            return (Kv2TimeLineViewGroup) parent;
        }

        @Override
        public void onAnimationUpdate(FloatValue anim, float value) {
            if (icon != null) {
                // Moves the icon by the opposite of the frames translation: frames at +100 put the
                // icon at -100.
                icon.setTranslationX(-value);
            }
        }
    }

    /**
     * Look for changes in the catchupAssetList and show/hide the category accordingly
     */
    final class CatchupObserver extends ObjectAdapter.DataObserver {
        final Kv2CatchupAssetList catchupAssetList;

        CatchupObserver(Kv2CatchupAssetList catchupAssetList) {
            this.catchupAssetList = catchupAssetList;
            // It syncs once before registering so the label is right without waiting for a change.
            // A null list never calls onChanged, so hasCatchup keeps its previous value.
            if (null != catchupAssetList) {
                this.onChanged();
                catchupAssetList.registerObserver(this);
            }
        }

        @Override
        public void onChanged() {
            setHasCatchup(catchupAssetList.getCount() > 0);
        }

        void unregister() {
            if (null != catchupAssetList) {
                catchupAssetList.unregisterObserver(this);
            }
        }
    }

    /**
     * Look for changes in restart of the item and show/hide the category accordingly
     */
    final class RestartObserver implements Observer {

        final Kv2UxItem item;

        RestartObserver(Kv2UxItem item) {
            this.item = item;
            // item is never null here, because setSource only builds this for a non-null item. The
            // first update runs right after registering and ignores its arguments.
            item.addObserverRestart(this);
            this.update(null, null);
        }

        @Override
        public void update(Observable o, Object arg) {
            setRestart(item.getRestart());
        }

        void unregister() {
            item.removeObserverRestart(this);
        }
    }
}
