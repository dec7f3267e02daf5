/*
 * Shared layout sizes and animation state for the grid, passed to each row and header view through
 * init. It holds the vertical scroller, the main horizontal animator, translation values for the
 * grid's sections, and a time-reference animator whose duration and interpolator are copied into
 * the overview-index animator and into each per-service ServiceAnimator. Per-service animators are
 * built on demand by a cache over the controller's model, keyed by list index. A ServiceAnimator
 * copies timing from xOverviewTimeReferenceAnimator when it is built, so it takes whatever timing
 * that animator has at that moment.
 */
package com.cisco.sfp.grid.kv2;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.DateAnimator;
import com.cisco.sfp.common.animator.DateValue;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.grid.kv2.control.Kv2GridController;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

public class GridConfig {

    /**
     * Several sizes are a base value times 1.5, e.g. ASSET_HEIGHT = 96 × 1.5 = 144 and
     * FOCUSED_ASSET_WIDTH = 266 × 1.5 = 399.
     */
    public static final float ASSET_HEIGHT = 96f * 1.5f;
    public static final float HORIZONTAL_GAP = 6f;
    public static final float LOGO_WIDTH = 134f * 1.5f;
    public static final float OVERVIEW_GAP = 34f * 1.5f;

    public static final float ASSET_WIDTH = 255f;
    public static final float FOCUSED_ASSET_WIDTH = 266f * 1.5f;

    /**
     * Same value as ASSET_HEIGHT, 144.
     */
    public static final float ASSET_DELTA = ASSET_HEIGHT;
    public static final float METADATA_WIDTH = 1443f;
    public static final float PREVIEW_OFFSET = -1198f;

    public static final float timeToPxFactor = 0.00022222222f;

    public final Kv2UxModel model;
    public final Kv2GridBranding branding;

    /**
     * Per-service animation state; implements Indexable so its index can be changed after creation
     * through setIndex.
     */
    public class ServiceAnimator implements TemplateList.Indexable {

        public final FloatAnimator overviewIndexAnimator = new FloatAnimator();

        /**
         * Catchup list views listen to this value and push each new value as the target of
         * catchupIndexAnimator.
         */
        public final IntValue catchupIndexValue = new IntValue();
        public final FloatAnimator catchupIndexAnimator = new FloatAnimator();

        private int index;

        ServiceAnimator(int index) {

            this.index = index;

            // Copying the time reference's duration and interpolator keeps overview and catchup
            // index animations in step with it.
            int dur = xOverviewTimeReferenceAnimator.getAnimationDuration();

            overviewIndexAnimator.setAnimationDuration(dur);
            catchupIndexAnimator.setAnimationDuration(dur);

            Interpolator i = xOverviewTimeReferenceAnimator.getAnimationInterpolator();

            overviewIndexAnimator.setAnimationInterpolator(i);
            catchupIndexAnimator.setAnimationInterpolator(i);
        }

        @Override
        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int getIndex() {
            return index;
        }
    }

    /**
     * Builds a ServiceAnimator for an index through buildEntry; as an inner class it can only be
     * created from a GridConfig instance.
     */
    public class ServiceAnimatorCache extends TemplateList.SmartTemplateListCache<ServiceAnimator> {

        protected ServiceAnimatorCache(TemplateList<?> source) {
            super(source);
        }

        @Override
        protected ServiceAnimator buildEntry(int index) {
            return new ServiceAnimator(index);
        }
    }

    public final ServiceAnimatorCache serviceAnimatorCache;

    /**
     * Vertical position in row units; list views compare it with their row index to work out
     * focus.
     */
    public final FloatScroller yAnimator = new FloatScroller("yAnimator");

    /**
     * Catchup lists use 1 − clamp(value) as their focus, so a value of 0 gives them full focus.
     */
    public final FloatAnimator xMainAnimator = new FloatAnimator("xMainAnimator");
    public final FloatValue xCatchupTranslation = new FloatValue();
    /**
     * Three separate preview translations, each its own FloatValue.
     */
    public final FloatValue[] xPreviewTranslation = new FloatValue[] {new FloatValue(), new FloatValue(), new FloatValue() };
    public final FloatValue xOverviewTranslation = new FloatValue();
    public final FloatValue xTodaysTranslation = new FloatValue();

    public final DateValue xOverviewTimeReferenceValue = new DateValue();
    public final DateAnimator xOverviewTimeReferenceAnimator = new DateAnimator();
    public final FloatAnimator xOverviewIndexAnimator = new FloatAnimator();

    public GridConfig(Kv2GridBranding branding, Kv2GridController controller) {

        this.branding = branding;
        this.model = controller.model;

        // The same model the views read serves as the cache's source list.
        serviceAnimatorCache = new ServiceAnimatorCache(controller.model);

        // 480 with a decelerate factor of 3; the overview-index animator and later-built
        // ServiceAnimators copy these settings.
        xOverviewTimeReferenceAnimator.setAnimationDuration(480);
        xOverviewTimeReferenceAnimator.setAnimationInterpolator(new DecelerateInterpolator(3));

        xOverviewIndexAnimator.setAnimationDuration(xOverviewTimeReferenceAnimator.getAnimationDuration());
        xOverviewIndexAnimator.setAnimationInterpolator(xOverviewTimeReferenceAnimator.getAnimationInterpolator());
    }
}
