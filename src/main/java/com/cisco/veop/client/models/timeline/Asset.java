/*
 * Builds a timeline asset from one DmEvent. The constructor copies the title, time and price
 * lines, a 16:9 thumbnail and progress from ClientUiMapping. It fills the action list through a
 * UxAssetController whose callbacks are forwarded to the given ActionListener, and works out the
 * summary line and playable flag. A null event leaves those fields unset, with an empty summary
 * and not playable.
 */
package com.cisco.veop.client.models.timeline;

import android.text.TextUtils;

import com.cisco.sfp.timeline.kv2.model.impl.Kv2NextAssetImpl;
import com.cisco.sfp.timeline.kv3.model.Kv3UxAsset;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.controllers.UxAssetController;

public class Asset extends Kv2NextAssetImpl implements Kv3UxAsset, IAsset {

    private final DmEvent mEvent;
    private final String mSummaryLine;
    private final boolean mIsPlayable;

    private final ActionManager.ActionListener mActionDelegate;

    Asset(DmEvent event, ActionManager.ActionListener actionListener) {
        this.mEvent = event;
        this.mActionDelegate = actionListener;

        // These defaults are kept when the event is null, so the final fields are always assigned
        // exactly once.
        String summary = "";
        boolean isPlayable = false;

        if(event != null) {
            this.title = event.title;
            this.time = ClientUiMapping.getEventTimePriceWithIcons(event);
            this.assetContainer = ClientUiMapping.getEventThumbnailUri(event, PosterRatio.RATIO_16_9);

            this.progressBar = ClientUiMapping.getEventProgress(event);

            // set up actions
            UxAssetController assetController = new UxAssetController(null, event) {
                @Override
                public void onActionStart() {
                }
                @Override
                public boolean onPostResponse(ActionRequest request, Object resp){
                    return mActionDelegate.onPostResponse(request,resp);
                }
                @Override
                public void onActionCompleted(ActionRequest request) {
                    mActionDelegate.onActionCompleted(request);
                }
                @Override
                public void onActionFailed(ActionRequest request, Exception e) {
                    mActionDelegate.onActionFailed(request, e);
                }
                @Override
                public boolean onExecuteAction(String target, ActionRequest request) {
                    return mActionDelegate.onExecuteAction(target, request);
                }
            };

            assetController.fillActions(this.actions);

            // Second line
            String modelPrice = ClientUiMapping.getEventShortSynopsis(event);
            // Falls back to the description extended parameter when the short synopsis is empty.
            // The cast expects a String; an absent key yields null, and any other type throws
            // ClassCastException.
            if(modelPrice.isEmpty()){
                modelPrice = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_DESCRIPTION");
            }
            summary = modelPrice;

            isPlayable = ClientUiMapping.isPlayable(event);
        }

        this.mIsPlayable = isPlayable;
        this.mSummaryLine = summary;
    }

    @Override
    public DmEvent getDmEvent() {
        return mEvent;
    }

    @Override
    public boolean isChannelAsset() {
        // Compares the event type with the channel type constant; TextUtils.equals also treats two
        // nulls as equal.
        return TextUtils.equals("EVENT_TYPE_CHANNEL", mEvent.getType());
    }

    @Override
    public String[][] getInfoTime() {
        return this.time;
    }

    @Override
    public String getSummaryLine() {
        return this.mSummaryLine;
    }

    @Override
    public Boolean isPlayable() {
        return this.mIsPlayable;
    }

}
