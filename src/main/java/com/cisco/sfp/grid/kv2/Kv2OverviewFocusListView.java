/*
 * A per-service row of overview assets that tracks the grid's overview time reference. When the
 * row is attached to a service item, it takes that item's overview index animator from the service
 * animator cache and listens to the time reference. When the reference changes, setTimeRef
 * binary-searches the assets by start time and picks the entry starting at or before it. It then
 * moves both the list and the index animator to that entry, jumping on the first update after
 * attach and animating after that. View holders size themselves from duration and cross-fade
 * between the initial and target indices, and an idle scroll snaps back to the last reference.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.animator.IntValueUpdateListener;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.mapper.Kv2SixteenByNineViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2OverviewFocusListView extends GridAssetListView<Kv2OverviewAsset> {
    /**
     * The pair of indices whose holders cross-fade as the index animator moves; both are -1
     * briefly inside setTimeRef.
     */
    private int xInitialIndex = 0, xTargetIndex = 0;

    /**
     * Belongs to the attached service item and comes from the cache in attached; it is null before
     * the first attach, which the scroll listener checks.
     */
    private FloatAnimator xIndexAnimator;

    /**
     * Set on attach so that the first time-reference update jumps instead of animating; setTimeRef
     * clears it once it has been used.
     */
    private boolean instant;

    /**
     * The last time reference handled by setTimeRef; an equal value makes setTimeRef snap instead
     * of animate.
     */
    private long oldTimeReference;


    private final IntValueUpdateListener
            timeReferenceListener = new IntValueUpdateListener() {
        @Override
        public void onAnimationUpdate(IntValue i, int value) {
            setTimeRef();
        }
    };

    private final TemplateUtils.Comparator<Kv2OverviewAsset, Long> comparator = new TemplateUtils.Comparator<Kv2OverviewAsset, Long>() {
        @Override
        public int compare(Kv2OverviewAsset asset, Long aLong) {
            return (int) (asset.getStart().getTime() - aLong);
        }
    };

    public Kv2OverviewFocusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("suppressed")
    public void init(final GridConfig config) {
        super.init(config);

        config.xOverviewTranslation.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue float_value, float value) {
                Kv2OverviewFocusListView.this.setTranslationX(value);
                // The alpha follows listFocused, so the row fades as the main animator moves.
                Kv2OverviewFocusListView.this.setAlpha(listFocused());
            }
        });

        setAnimationDuration(config.xOverviewIndexAnimator.getAnimationDuration());
        setAnimationInterpolator(config.xOverviewIndexAnimator.getAnimationInterpolator());

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is the idle scroll state
                if (newState == 0 && xIndexAnimator != null && mSelection >= 0) {
                    final int position;

                    final int bs = TemplateUtils.binarySearch(proxy, oldTimeReference, comparator);
                    if (bs < 0) {
                        // no perfect match: use the entry starting before the time reference
                        position = -bs - 2;
                    } else {
                        position = bs;
                    }
                    final int real_position = Math.max(position, 0);
                    xTargetIndex = real_position;
                    // With the initial index equal to the target, the matching holder is shown at
                    // full alpha.
                    xInitialIndex = xTargetIndex;

                    scrollToPosition(real_position);
                    xIndexAnimator.setTarget(xTargetIndex, true);
                }
            }
        });
    }

    @Override
    protected float listFocused() {
        // One minus the expression used by Kv2OverviewCategoryListView.listUnFocused.
        return 1f - Utils.clamp(4 - config.xMainAnimator.getValue());
    }

    @Override
    protected TemplateList<Kv2OverviewAsset> getList(Kv2ServiceItem serviceItem) {
        return serviceItem.getOverview();
    }

    private void setTimeRef() {
        final long timeRef = config.xOverviewTimeReferenceValue.getDateValue();
        final int binSearch = TemplateUtils.binarySearch(proxy, timeRef, comparator);
        final int position;

        // A new reference retargets with animation; a repeated reference takes the else branch and
        // snaps directly.
        if (timeRef != oldTimeReference) {
            oldTimeReference = timeRef;

            // Both indices are cleared while the animator is set to its own current value. The
            // initial index is then that value truncated; for example, 2.6 gives 2.
            xInitialIndex = -1;
            xTargetIndex = -1;
            xIndexAnimator.setValue(xIndexAnimator.getValue());

            if (binSearch < 0) {
                // no perfect match: use the entry starting before the time reference
                position = -binSearch - 2;
            } else {
                position = binSearch;
            }
            final int real_position = Math.max(position, 0);
            xTargetIndex = real_position;

            xInitialIndex = (int) xIndexAnimator.getValue();
            // The second argument carries the instant flag, so only the first update after attach
            // jumps.
            xIndexAnimator.setTarget(xTargetIndex, instant);

            if (instant) {
                instant = false;
                scrollToPosition(xTargetIndex);
            } else {
                smoothScrollToPosition(xTargetIndex);
            }
        } else {
            // no perfect match: use the entry starting before the time reference
            final int bs = binSearch;
            if (bs < 0) {
                position = -bs - 2;
            } else {
                position = bs;
            }
            final int real_position = Math.max(position, 0);
            xTargetIndex = real_position;

            // The same snap as the idle-scroll handler: the initial and target indices are equal
            // and the animator is set instantly.
            xInitialIndex = xTargetIndex;
            scrollToPosition(real_position);
            xIndexAnimator.setTarget(xTargetIndex, true);
        }
    }

    @Override
    public void attached(int serviceItemIndex) {
        super.attached(serviceItemIndex);

        // Set before the listener is registered, so the next time-reference update for this
        // service item jumps.
        instant = true;
        xIndexAnimator = config.serviceAnimatorCache.get(serviceItemIndex).overviewIndexAnimator;
        // Removed again in detached, so each attach and detach pair registers and unregisters the
        // listener once.
        config.xOverviewTimeReferenceValue.addUpdateListener(timeReferenceListener);
    }

    @Override
    public void detached() {
        super.detached();

        config.xOverviewTimeReferenceValue.removeUpdateListener(timeReferenceListener);
    }

    @Override
    protected Kv2SixteenByNineViewHolder createViewHolder(View v) {
        return new CustomViewHolder(v);
    }

    class CustomViewHolder extends Kv2SixteenByNineViewHolder implements FloatValueUpdateListener {
        CustomViewHolder(View view) {
            super(view);
        }

        @SuppressWarnings("suppressed")
        @Override
        public void bind(Binder data, Kv2ServiceAsset item) {
            super.bind(data, item);

            final Kv2OverviewAsset asset = (Kv2OverviewAsset) item;

            final float duration = asset.getDuration();
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // The width is duration times timeToPxFactor plus 255, held between 399 and 798. For
            // example, 300 gives 555, 100 gives 399 and 700 gives 798.
            params.width = Math.min(Math.max((int) (duration * config.timeToPxFactor + 255), 399),
                    798
            );
        }

        @Override
        public void attach() {
            super.attach();

            // The holder listens to the row's current service animator.
            xIndexAnimator.addUpdateListener(this);
        }

        @Override
        public void detach() {
            super.detach();

            xIndexAnimator.removeUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(FloatValue xIndexAnimator, float xIndexAnimatorValue) {
            // The holder's position is looked up on every update rather than cached.
            final int idx = getChildLayoutPosition(view);

            if (xInitialIndex == idx || xTargetIndex == idx) {
                if (xInitialIndex != xTargetIndex) {
                    // The alpha runs from 1 at the initial index to 0 at the target. The initial
                    // holder takes it and the target holder takes its complement. For example,
                    // with initial 2, target 4 and value 3.5, the alpha is 0.25 and its complement
                    // is 0.75.
                    final float alpha = (Kv2OverviewFocusListView.this.xIndexAnimator.getValue() - xTargetIndex) / (xInitialIndex - xTargetIndex);
                    if (xInitialIndex == idx) {
                        view.setAlpha(alpha);
                    } else {
                        final float amut = 1f - alpha;
                        view.setAlpha(amut);
                    }
                } else {
                    // When the two indices are equal, that holder is fully opaque.
                    view.setAlpha(1f);
                }
            } else if (idx > xTargetIndex) {
                view.setAlpha(0f);
            }
        }
    }
}
