/*
 * Builds one main-menu row from a MenuItem2. The item's label becomes the row category, and the
 * DmEvent list stored in its extended params is turned into display assets. Each event gets one
 * asset kind, picked by an ordered chain of checks: billboard flag, view-all or shop type,
 * portrait flag, TV-input placeholder, "tvinput" type, channel type, asset-text param, and finally
 * non-empty asset text. Events that match none of these are skipped. The shared
 * LocalTvInputManager may insert a local event before classification, and it is handed this row
 * afterwards if it did.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.localTv.LocalTvInputManager;

import java.util.List;

/**
 * A model class representing a menu row object for the main menu.
 */
public class MenuRow extends Kv2UxItemImpl {

	/**
	 * Constructor
	 * @param menuItem containing data about the menu row
	 */
	public MenuRow(MenuItem2 menuItem) {
    	setCategory(menuItem.getLabel());

		// Unchecked cast of the extended param; when the key is absent the row keeps no assets and
		// defaultIndex is left untouched.
		List<DmEvent> assets = (List<DmEvent>) menuItem.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");

		if (assets != null) {

            boolean carouselIsLive = "live".equals(menuItem.getType());
            // Runs before the loop so that any local event inserted into the list is classified
            // like the rest; the returned flag decides whether the row is registered with the
            // manager at the end.
            boolean addedLocalTvAsset = LocalTvInputManager.getSharedInstance().insertLocalEvent(assets);

			for (int j = 0; j < assets.size(); j++) {

				DmEvent event = assets.get(j);

				// Checked first, so a billboard-flagged event becomes a billboard even if its type
				// or portrait flag would match a later branch.
				if (event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_BILLBOARD") && (Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_BILLBOARD")) {

					this.assets.add(new Asset_Billboard(event, carouselIsLive));

				}else if (event.getType().equalsIgnoreCase("EVENT_TYPE_VIEW_ALL")
                        || event.getType().equalsIgnoreCase("EVENT_TYPE_SHOP_PROGRAM")){

					this.assets.add(new AssetPicLabel(event));

                }
                else if (event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_PORTRAIT")) {

                    // A portrait flag of true gives a 2:3 asset and false gives a 16:9 asset;
                    // events without the key fall through to the later checks.
                    if ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_PORTRAIT")) {

                        this.assets.add(new Asset_2_3(event, carouselIsLive));

                    } else {

                        this.assets.add(new Asset_16_9(event, carouselIsLive));

                    }

				} else if(event.extendedParams.containsKey("EXTENDED_PARAMS_TVINPUT_PLACEHOLDER")){
                    // Placeholder events are dropped entirely when the device reports no TV
                    // inputs.
                    if (LocalTvInputManager.getSharedInstance().hasTvInputs()) {
                        this.assets.add(new Asset_16_9(event, carouselIsLive));
                    }
                } else if (event.getType().equalsIgnoreCase("tvinput")) {

					//this is for local tv input sources like ATSC
					if (LocalTvInputManager.getSharedInstance().hasTvInputs()) {
						this.assets.add(new AssetLabel(event));
					}

				} else if (event.getType().equalsIgnoreCase("EVENT_TYPE_CHANNEL")) {

					// Channel events always get false for the live flag, whatever the row's type.
					this.assets.add(new Asset_16_9(event, false));

				} else if (event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_ASSET_TEXT")) {
					// When a current local event exists, it is shown instead of this event: it
					// takes this event's asset text and copies of its serviceId action requests.
					DmEvent currentLocalTvData = LocalTvInputManager.getSharedInstance().getCurrentLocalEvent();
					if (currentLocalTvData != null){
						// Update proto with the local channel id before adding the event.
						currentLocalTvData.extendedParams.put("EVENT_EXTENDED_PARAMS_ASSET_TEXT", event.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TEXT"));
						for(ActionRequest actionRequest : event.actionRequests) {
							String uri = actionRequest.getUrl();
							//restrict to uri with serviceId
							if(uri.contains("serviceId=")){
								if(!uri.contains("localChannelId=")){
									// This edits the event's own request before copying it, e.g.
									// "...?serviceId=5" becomes "...?serviceId=5&localChannelId="
									// followed by the local channel id; URLs that already carry
									// localChannelId are left as they are.
									actionRequest.setUrl(uri + "&localChannelId=" + currentLocalTvData.localChannelId);
								}
								currentLocalTvData.actionRequests.add(actionRequest.copy());
							}
						}
						this.assets.add(new AssetEvent(currentLocalTvData));
					} else{
						this.assets.add(new AssetEvent(event.copy()));
					}

				} else if (!event.getAssetText().isEmpty()) {

					this.assets.add(new AssetLabel(event));
				
				}
			}
			if (addedLocalTvAsset) {
				// Runs only when insertLocalEvent reported an insertion, letting the manager reach
				// this row later.
				LocalTvInputManager.getSharedInstance().addLocalTvData(this);
			}
			// Only computed when the assets param was present.
			defaultIndex = ClientUiMapping.getDefaultFocusMenuIndex(menuItem);
			
		}
	}

}
