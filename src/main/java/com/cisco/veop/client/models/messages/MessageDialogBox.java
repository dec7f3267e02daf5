/*
 * Builds a message dialog with a row of buttons on top of the title and text handled by
 * MessageError. Each constructor creates a single UX item and adds it to the model's items. Every
 * addActionItem call appends one button asset to that item, so buttons appear in call order.
 * Buttons come either from a localized resource ID with a given handler or from a menu item whose
 * actions are taken from its assets.
 */
package com.cisco.veop.client.models.messages;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.message.kv3.model.impl.Kv3ActionAssetImpl;
import com.cisco.sfp.message.kv3.model.impl.Kv3UxItemImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.controllers.UxAssetController;

import java.util.List;

public class MessageDialogBox extends MessageError {
    private Kv3UxItemImpl mMessageItem = new Kv3UxItemImpl();

    public MessageDialogBox(String title, String line, List<MenuItem2> menuItems) {
        super(title, line);
        item.add(mMessageItem);

        for (MenuItem2 menuItem : menuItems) {
            addActionItem(menuItem);
        }
    }

    public MessageDialogBox(String title, String line1, String line2) {
        super(title, line1, line2);
        item.add(mMessageItem);
    }

    public void addActionItem(int resId, Action actionHandler) {
        Kv3ActionAssetImpl tempAction = new Kv3ActionAssetImpl();

        // button label in upper case
        tempAction.setText(ClientUiMapping.getLocalizedStringByResourceId(resId).toUpperCase());

        // The handler is registered for VALIDATE input only.
        tempAction.actions.put(ActionInput.VALIDATE, actionHandler);
        mMessageItem.assets.add(tempAction);
    }

    public void addActionItem(MenuItem2 menuItem) {
        Kv3ActionAssetImpl tempAction = new Kv3ActionAssetImpl();
        tempAction.setText(menuItem.getLabel());

        // Predefined assets take priority, and only the first asset of either source supplies
        // actions. A menu item with neither source still yields a button, just one without
        // actions.
        if (menuItem.assets != null && menuItem.assets.size() > 0) {
            // If there are predefined assets, then use them.
            new UxAssetController(menuItem.assets.get(0)).fillActions(tempAction.actions);
        } else if (menuItem.extendedParams.containsKey("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS")) {
            // If there are no predefined assets, then get them from extended params.
            // Get the first Asset from extended params.
            List<DmEvent> assetList = (List<DmEvent>) menuItem.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
            if (assetList != null && assetList.size()>0) {
                new UxAssetController(null, assetList.get(0)).fillActions(tempAction.actions);
            }
        }

        mMessageItem.assets.add(tempAction);
    }
}
