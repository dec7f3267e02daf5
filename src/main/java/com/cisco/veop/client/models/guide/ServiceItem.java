/*
 * Builds one guide row header from a channel: its number and icon, logo and name, its actions, and
 * the three asset lists GuidePage stored in the channel's sectionLists under Section names. The
 * row opens on the overview list once the grid focus is past the grid start, and on the preview
 * list otherwise. recycle releases the channel and the events of all three lists.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAssetList;
import com.cisco.sfp.grid.kv2.model.impl.Kv2ServiceItemImpl;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.ux.GuideModel;
import com.cisco.veop.client.views.guide.GuideLayoutParams;

import java.io.Serializable;

public class ServiceItem extends Kv2ServiceItemImpl implements Serializable {

    private final Channel mChannel;

    protected ServiceItem(Channel channel, GuideModel dataModel) {
        mChannel = channel;

        // Initialize the number, logo and channel name
        number = getNumberAndIconFav(mChannel);
        String[] logoAndName = ClientUiMapping.getChannelLogoUriAndName(channel, null);
        logo = logoAndName[0];
        this.channel = logoAndName[1];
        // Registers the logo with the focused and unfocused logo renderer settings.
        KClientBinder.addUriLogo(logo, GuideLayoutParams.getConfigRendererLogoChannelFocus(), GuideLayoutParams.getConfigRendererLogoChannelUnFocus());

        // Initialize the list of assets and the actions
        defaultAssetList = dataModel.getGridFocusTime() > dataModel.getGridStartTime() ? Kv2AssetType.Overview: Kv2AssetType.Preview;
        // The casts rely on GuidePage.mapChannelList having stored these lists under these keys; a
        // key that is missing gives null.
        catchup = (Kv2CatchupAssetList) mChannel.sectionLists.get(Section.CATCHUP.name());
        preview = (Kv2PreviewAssetList) mChannel.sectionLists.get(Section.PREVIEW.name());
        overview = (Kv2OverviewAssetList) mChannel.sectionLists.get(Section.GRID.name());
        new UxAssetController(channel, null).fillActions(actions);
    }

    /** Returns the channel number and channel icon as a string array */
    private String[][] getNumberAndIconFav(Channel channel) {
        // A single-row array holding the number first and the icon second.
        String[][] numberAndIcon = { { ClientUiMapping.getChannelNumber(channel, null), ClientUiMapping.getChannelIcon(channel, null) } };
        return numberAndIcon;
    }

    /** Returns the associated channel */
    public Channel getDmChannel() {
        return mChannel;
    }

    /** Recycles the channel, unless it is a local one, and its asset lists */
    public void recycle() {
        LocalTvInputManager localTvManager = LocalTvInputManager.getSharedInstance();

        // Local channels are not recycled, but their three asset lists still are.
        if(! localTvManager.isLocalChannel(mChannel)) {
            Channel.recycle(mChannel);
        }

        ((CatchupAssetList) catchup).recycle();
        ((PreviewAssetList) preview).recycle();
        ((OverviewAssetList) overview).recycle();
    }

}
