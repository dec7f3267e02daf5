/*
 * Builds a 2:3 row of related assets for the action menu. The label comes from the menu item, the
 * row's actions are filled through the mapper, and one poster asset is made per event. Unlike the
 * 16:9 row there is no series variant and no later loading, so the content is fixed at
 * construction.
 */
package com.cisco.veop.client.models.actionmenu;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedTwoByThreeAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedTwoByThreeItemImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.views.filter.FilterRendererParams;

import java.util.ArrayList;
import java.util.List;

public class MenuCategory_2_3 extends Kv2RelatedTwoByThreeItemImpl {
    public MenuCategory_2_3(List<DmEvent> events, MenuItem2 menuItem, ActionMapper actionMapper) {
        category = menuItem.getLabel();
        actionMapper.fillActions(actions);
        setContent(events);
    }

    private void setContent(final List<DmEvent> events) {
        // Starts from an empty list; null events leave the row empty.
        assets.clear();
        if (events != null) {
            assets.addAll(getAll(events));
        }
    }

    private List<Kv2RelatedTwoByThreeAsset> getAll(final List<DmEvent> events) {
        List<Kv2RelatedTwoByThreeAsset> assets = new ArrayList<Kv2RelatedTwoByThreeAsset>();
        for (DmEvent event : events) {
            // Each asset gets its own UxAssetController bound to its event, which fills that
            // asset's actions.
            Asset asset = new Asset(event, new UxAssetController(null, event));
            if (asset != null) {
                assets.add(asset);
            }
        }
        return assets;
    }

    @SuppressWarnings("serial")
    static class Asset extends Kv2RelatedTwoByThreeAssetImpl {
        @SuppressWarnings("deprecation")
        Asset(DmEvent event, ActionMapper actionMapper) {
            title = line = event.getTitle();
            time = ClientUiMapping.getEventTimePriceWithIcons(event);
            progressBar = ClientUiMapping.getEventProgress(event);

            String[] aLogo = ClientUiMapping.getChannelLogoUriAndName(null, event);
            // Index 0 of the returned pair is the logo URI and index 1 is the channel name.
            logo = aLogo[0];
            channel = aLogo[1];
            KClientBinder.addUriLogo(logo, FilterRendererParams.getConfigRendererLogoChannel(), FilterRendererParams.getConfigRendererLogoChannel());
            assetContainer = ClientUiMapping.getEventThumbnailUri(event, PosterRatio.RATIO_2_3);
            actionMapper.fillActions(actions);
        }

        public String[][] getInfo() {
            return time;
        }
    }
}
