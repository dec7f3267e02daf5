/*
 * Builds a settings row whose child menu items become selectable label sub-assets. Children of
 * type "wifi" or "ethernet" are marked selected when NetworkMonitor reports a connected network of
 * that type. Each such child also writes its label into this row's info option, so the last wifi
 * or ethernet child in list order wins.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;

import java.util.List;

public class MenuRowFreeText extends Kv2SettingsLabelAssetImpl implements Kv3SelectableAsset {
	
	/**
	 * Compared against child item types exactly, with a case-sensitive equals.
	 */
	static final String WIFI = "wifi";
	static final String ETHERNET = "ethernet";
	
	public MenuRowFreeText(MenuItem2 menuItem){
		setInfoLine1(menuItem.getLabel());		
		
		UxItemController uxItemController = new UxItemController(menuItem);
		uxItemController.fillActions(this.actions);
		
		// Called after actions are filled; it only touches the asset list.
		setContent(menuItem.children);
	}
	
	private void setContent(List<MenuItem2> children) {
		// Cleared first so that repeated calls replace, rather than append to, the sub-assets;
		// null children leaves the list empty.
		assets.clear();
		if(children != null){
			for(int i = 0; i < children.size(); i++){		
				assets.add(new Asset(children.get(i)));
			}
		}	
	}
	
	/** Return true if connected with Wifi */
	private boolean isConnectedWithWifi() {
		NetworkMonitor monitor = NetworkMonitor.getInstance();
		// True only when the state is CONNECTED and the active network type is WIFI; any other
		// state gives false even on a Wi-Fi network.
		return monitor.getConnectionState() == NetworkMonitor.ConnectionState.CONNECTED &&
				   monitor.getNetworkInfo().getType() == NetworkMonitor.NetworkType.WIFI;
	}
		
	/** Return true if connected with Ethernet */
	private boolean isConnectedWithEthernet() {
		NetworkMonitor monitor = NetworkMonitor.getInstance();
		return monitor.getConnectionState() == NetworkMonitor.ConnectionState.CONNECTED &&
				   monitor.getNetworkInfo().getType() == NetworkMonitor.NetworkType.ETHERNET;
	}
		
	/**
	 * Model class for label freetext asset
	 */
	class Asset extends Kv2LabelAssetImpl implements Kv3SelectableAsset{

		Asset(MenuItem2 menuItem){
						
			setLine(menuItem.getLabel());
			// Children of any other type stay unselected.
			setSelected(false);

			// Setting the outer row's info option here means each later wifi or ethernet child
			// overwrites an earlier one.
			if(menuItem.getType().equals(MenuRowFreeText.ETHERNET)){
				setSelected(isConnectedWithEthernet());
				MenuRowFreeText.this.setInfoOption(menuItem.getLabel());
			}
			if(menuItem.getType().equals(MenuRowFreeText.WIFI)){				
				setSelected(isConnectedWithWifi());
				MenuRowFreeText.this.setInfoOption(menuItem.getLabel());
			}		
			
		}
	}

}
