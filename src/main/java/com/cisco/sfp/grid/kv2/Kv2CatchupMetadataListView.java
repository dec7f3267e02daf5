/*
 * Catchup metadata row that mirrors the catchup asset row. It shows the service item's catchup
 * list as metadata panels, moves with xCatchupTranslation and follows the row's catchupIndexValue.
 * The first index update after each attach snaps to the position; later ones scroll smoothly with
 * timing copied from the row's catchupIndexAnimator. Focus weakens as xMainAnimator grows.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.animator.IntValueUpdateListener;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2CatchupMetadataListView extends GridMetadataListView<Kv2CatchupAsset> implements IntValueUpdateListener {

    private boolean instant;
    private IntValue catchupIndexValue;
    private FloatAnimator catchupIndexAnimator;

    public Kv2CatchupMetadataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(GridConfig config) {

        super.init(config);

        // Registered in init, so the horizontal offset tracks xCatchupTranslation for the life of
        // the view.
        config.xCatchupTranslation.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue value, float time) {
                setTranslationX(time);
            }
        });
    }



    @Override
    protected float listFocused() {
        // Focus factor: 1 at xMainAnimator 0, e.g. 0.4 at a value of 0.6 if clamp keeps 0.6 as is.
        return 1 - Utils.clamp(config.xMainAnimator.getValue());
    }

    @Override
    public void onAnimationUpdate(IntValue val, int time) {
        int index = catchupIndexValue.getValue();
        // Passing instant makes the index animator snap on the same update where the list jumps.
        catchupIndexAnimator.setTarget(index, instant);
        if (instant) {
            // Reset so that only one jump happens per attach.
            instant = false;
            scrollToPosition(index);
        } else
            smoothScrollToPosition(index);
    }

    @Override
    public void attached(int index) {

        super.attached(index);

        // Armed before subscribing, so the first value this view receives after attaching causes a
        // jump.
        instant = true;

        catchupIndexValue = serviceAnimator.catchupIndexValue;
        catchupIndexAnimator = serviceAnimator.catchupIndexAnimator;

        catchupIndexValue.addUpdateListener(this);
        // The list's smooth scrolling uses the index animator's duration and interpolator so both
        // move together.
        setAnimationDuration(catchupIndexAnimator.getAnimationDuration());
        setAnimationInterpolator(catchupIndexAnimator.getAnimationInterpolator());
    }

    @Override
    public void detached() {

        super.detached();

        // Ends the subscription made in attached.
        catchupIndexValue.removeUpdateListener(this);
    }
    @Override
    protected TemplateList<Kv2CatchupAsset> getList(Kv2ServiceItem item) {
        return item.getCatchup();
    }
}
