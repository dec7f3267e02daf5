/*
 * Builds one channel row of the timeline. The constructor turns the channel's schedule into Asset
 * entries with a parallel list of category labels, chooses the now and next labels and the default
 * column, and sets number, icon and logo. It fills the row's actions through a UxAssetController
 * that forwards its callbacks to the ActionListener. fetchNextEvents asks ScreenDataManager for
 * more events with this item as listener, and onScreenDataAvailable appends them on a TaskRunner
 * task and announces the inserted range.
 */
package com.cisco.veop.client.models.timeline;

import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2CategoryAssetImpl;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2NextAssetListImpl;
import com.cisco.sfp.timeline.kv3.model.impl.Kv3CategoryAssetListImpl;
import com.cisco.sfp.timeline.kv3.model.impl.Kv3UxItemImpl;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.utils.UxUtils;
import com.cisco.veop.client.views.timeline.TimelineLayoutParams;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.io.Serializable;
import java.util.Map;

public class ChannelItem extends Kv3UxItemImpl implements ScreenDataListener, Serializable {

    /**
     * Category label holding a fixed string, one per asset in the next list.
     */
    private class LabelCategory extends Kv2CategoryAssetImpl {
        LabelCategory(String category) {
            this.category = category;
        }
    }

    private static Kv2CategoryAsset EMPTY_CATEGORY = new Kv2CategoryAssetImpl();
    /**
     * Static, so the text is shared by all channel items. Each constructor that gets a more entry
     * overwrites it for items built afterwards, and labels already created keep their text.
     */
    private static String moreLabelText = "More"; // Keeps the last received "more" label

    private final ActionManager.ActionListener mActionDelegate;
    private final Channel mChannel;
    private final int mDefaultCol;

    public ChannelItem(Channel channel, ActionManager.ActionListener actionListener, Map<String, Kv2CategoryAsset> categoryMap, Integer selectedEventIndex) {
        // Index 0 of the result is the logo URI and index 1 the channel name, as used below.
        String[] channelLogoUriAndName = ClientUiMapping.getChannelLogoUriAndName(channel, null);

        this.mChannel = channel;
        this.mActionDelegate = actionListener;

        next = new Kv2NextAssetListImpl();
        categoryAssetList = new Kv3CategoryAssetListImpl();

        // Runs before the more label is read below, so labels made here use the value stored by an
        // earlier item, or More for the first.
        addEvents(channel.schedule, (Integer) channel.params.get("page"));

        // set labels for now/next/more
        nextLabel = getCategoryLabel(categoryMap, "next");
        nowLabel = getCategoryLabel(categoryMap, "now");
        Kv2CategoryAsset categoryAsset = categoryMap.get("more");
        if(categoryAsset != null) {
            moreLabelText = categoryAsset.getCategory();
        }

        // set default column selected
        if(selectedEventIndex != null && selectedEventIndex >= 0 && selectedEventIndex < next.assets.size()) {
            this.mDefaultCol = selectedEventIndex;
        } else {
            this.mDefaultCol = 0;
        }

        this.number = ClientUiMapping.getChannelNumber(channel, null);
        this.icon = ClientUiMapping.getChannelIcon(channel, null);
        this.logo = channelLogoUriAndName[0];
        this.channel = channelLogoUriAndName[1];

        // Registers the channel logo with the focus/unfocus renderer configs
        KClientBinder.addUriLogo(this.logo, TimelineLayoutParams.getConfigRendererLogoChannelFocus(),
                TimelineLayoutParams.getConfigRendererLogoChannelUnFocus());

        // Actions
        UxAssetController assetController = new UxAssetController(channel, null) {
            @Override
            public void onActionStart() {}

            @Override
            public boolean onPostResponse(ActionRequest request, Object resp) {
                return mActionDelegate.onPostResponse(request, resp);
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
        assetController.fillActions(actions);
    }

    public void addEvents(AssetList assets, Integer page) {
        for (int i = 0; i < assets.events.size(); ++i) {
            addEvent(assets.events.get(i));
        }
    }

    private Kv2CategoryAsset getCategoryLabel(Map<String, Kv2CategoryAsset> categoryMap, String category) {
        // A missing label maps to a shared empty category instead of null.
        Kv2CategoryAsset label = categoryMap.get(category);
        if(label == null) {
            label = EMPTY_CATEGORY;
        }
        return label;
    }

    private void addEvent(DmEvent event) {
        // do not display VOD assets
        if(!event.type.equals("EVENT_TYPE_VOD_ASSET")) {
            Asset asset = new Asset(event, this.mActionDelegate);
            next.assets.add(asset);
            if(asset.isChannelAsset()) {
                // Channel-type assets show the more label, and others get an empty one.
                categoryAssetList.assets.add(new LabelCategory(moreLabelText));
            } else {
                categoryAssetList.assets.add(new LabelCategory(""));
            }
        }
    }

    public Channel getDmChannel() {
        return mChannel;
    }

    public int getDefaultCol() {
        return mDefaultCol;
    }

    public void fetchNextEvents() {
        // The request is built from the channel id; a null request means nothing is fetched.
        ActionRequest request = ActionNames.getInstance().createRequest(true, getDmChannel().id);

        // The USED marker stops the same request object from being sent again, so repeated calls
        // fetch at most once per request.
        if (request != null && !request.params.containsKey("USED")) {
            request.params.put("USED", Boolean.TRUE);
            UxUtils.buildActionUrl(request, null);

            ScreenDataManager.getInstance().requestScreenData(request, ScreenType2.EVENTS, this);
        }
    }

    @Override
    public void onScreenDataAvailable(ScreenData event) {
        final AssetList eventList = (AssetList) event.data.get(DataKey.EVENT_LIST);

        if (null != eventList && eventList.events.size() > 0) {

            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    try {
                        // Counts before appending so the notified range covers only new assets;
                        // with 6 assets and 4 kept events, start is 6 and count is 4.
                        final int INIT_COUNT = ChannelItem.this.getNext().getCount();
                        addEvents(eventList, null );
                        notifyItemRangeInsertedNext(INIT_COUNT, ChannelItem.this.getNext().getCount() - INIT_COUNT);
                    } catch (Exception inEx) {
                        Log2.logException(inEx);
                    }

                }
            });
        }
    }

    @Override
    public void onScreenDataException(Exception ex) {
        Log2.logException(ex);
    }

}
