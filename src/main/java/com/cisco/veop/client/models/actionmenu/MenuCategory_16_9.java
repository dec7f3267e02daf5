/*
 * Turns a menu category's events into a list of 16:9 related-asset items and loads one further
 * page of events on demand. The constructor converts the given events into Asset or AssetSerie
 * entries, choosing the series type for each event. fetchNextEvents asks for the category's action
 * as events screen data, with this object as the listener. The result arrives in
 * onScreenDataAvailable, which appends the new assets on a posted task and reports the inserted
 * range, while a failure re-enables fetching.
 */
package com.cisco.veop.client.models.actionmenu;

import android.text.TextUtils;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedSixteenByNineAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedSixteenByNineItemImpl;
import com.cisco.sfp.common.kv3.model.IAssetContainerShade;
import com.cisco.sfp.common.kv3.model.Kv3SeriesAsset;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.utils.UxUtils;
import com.cisco.veop.client.views.filter.FilterRendererParams;

import java.util.ArrayList;
import java.util.List;

public class MenuCategory_16_9 extends Kv2RelatedSixteenByNineItemImpl implements ScreenDataListener {
    /**
     * Set before a next-events request and cleared only on failure, so once a response succeeds no
     * further request is sent.
     */
    boolean hasPrefetch = false;
    private final ActionRequest prefetchAction;

    public MenuCategory_16_9(List<DmEvent> events, MenuItem2 menuItem, ActionMapper actionMapper) {
        category = menuItem.getLabel();
        actionMapper.fillActions(actions);
        // May be null, in which case fetchNextEvents never requests anything.
        prefetchAction = ActionNames.getInstance().createRequest(true, menuItem.actionKey);
        setContent(events);
    }

    private void setContent(final List<DmEvent> events) {
        // Clearing first means a null events list leaves the category empty instead of keeping
        // earlier assets.
        assets.clear();
        if (events != null) {
            assets.addAll(getAll(events));
        }
    }

    private List<Kv2RelatedSixteenByNineAsset> getAll(final List<DmEvent> events) {
        List<Kv2RelatedSixteenByNineAsset> assets = new ArrayList<Kv2RelatedSixteenByNineAsset>();
        // Each event yields exactly one asset, in event order, so the result size equals the
        // events size, which the inserted-range count relies on.
        for (DmEvent event : events) {
            Asset asset = null;
            if (ClientUiMapping.isEventSerie(event)) {
                asset = new AssetSerie(event, new UxAssetController(null, event));
            } else {
                asset = new Asset(event, new UxAssetController(null, event));
            }

            if (asset != null) {
                assets.add(asset);
            }
        }
        return assets;
    }

    public boolean fetchNextEvents() {
        boolean shouldFetchNext = !hasPrefetch && prefetchAction != null;
        if (shouldFetchNext) {
            hasPrefetch = true;
            // The URL is built on the request before it is handed to the screen data manager.
            UxUtils.buildActionUrl(this.prefetchAction, null);
            ScreenDataManager.getInstance().requestScreenData(this.prefetchAction, ScreenType2.EVENTS, this);
        }
        // Returns false whether or not a request was sent.
        return false;
    }

    @Override
    public void onScreenDataAvailable(ScreenData data) {
        final AssetList eventList = (AssetList) data.data.get(DataKey.EVENT_LIST);
        // An empty or missing event list adds nothing and leaves hasPrefetch set.
        if (eventList != null && eventList.events.size() > 0) {
            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    try {
                        // Read inside the task so the inserted range starts at the list size when
                        // the append runs. With 10 existing assets and 5 new events, the range
                        // covers positions 10 to 14.
                        int beginIdx = assets.size();
                        assets.addAll(getAll(eventList.events));
                        notifyItemRangeInserted(beginIdx, eventList.events.size());
                    } catch (Exception e) {
                        Log2.logException(e);
                    }
                }
            });
        }
    }

    @Override
    public void onScreenDataException(Exception e) {
        // Lets a later fetchNextEvents call retry the request.
        hasPrefetch = false;
    }

    @SuppressWarnings("serial")
    static class Asset extends Kv2RelatedSixteenByNineAssetImpl implements IAssetContainerShade {
        @SuppressWarnings("deprecation")
        Asset(DmEvent event, ActionMapper actionMapper) {
            title = line = event.getTitle();
            time = ClientUiMapping.getEventTimePriceWithIcons(event);
            progressBar = ClientUiMapping.getEventProgress(event);

            // Index 0 is used as the logo URI and index 1 as the channel name.
            String[] aLogo = ClientUiMapping.getChannelLogoUriAndName(null, event);
            logo = aLogo[0];
            channel = aLogo[1];
            // The same channel-logo renderer config is passed for both renderer arguments.
            KClientBinder.addUriLogo(logo, FilterRendererParams.getConfigRendererLogoChannel(), FilterRendererParams.getConfigRendererLogoChannel());
            assetContainer = ClientUiMapping.getEventThumbnailUri(event, PosterRatio.RATIO_16_9);

            actionMapper.fillActions(actions);
        }

        public String[][] getInfo() {
            return time;
        }

        @Override
        public Boolean hasContainerShade() {
            // A shade is shown only when a channel logo URI is present.
            return !TextUtils.isEmpty(getLogo());
        }
    }

    @SuppressWarnings("serial")
    static class AssetSerie extends Asset implements Kv3SeriesAsset {
        private String synopsis;

        AssetSerie(DmEvent event, ActionMapper actionMapper) {
            super(event, actionMapper);
            synopsis = ClientUiMapping.getEventShortSynopsis(event);
        }

        @Override
        public String getSummaryLine() {
            return synopsis;
        }
    }
}
