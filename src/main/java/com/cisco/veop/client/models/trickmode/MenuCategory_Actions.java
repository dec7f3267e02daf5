/*
 * Turns a list of menu items into label assets, each backed by the menu item itself, a single
 * event, or a popup of several events. Actions on event-backed entries run through a controller
 * that asks the parent TrickmodeModel to reload the model when the action needs a reload.
 * Otherwise the controller falls back to default handling.
 */
package com.cisco.veop.client.models.trickmode;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.ux.TrickmodeModel;

import java.util.List;

public class MenuCategory_Actions extends Kv2UxItemImpl {

    TrickmodeModel mModelParent;

    public MenuCategory_Actions(TrickmodeModel parent, List<MenuItem2> list) {
        // Clears any assets already held so that only labels built from this list remain.
        assets.clear();
        for (MenuItem2 item : list) {

            // The unchecked cast yields null when the key is absent, and LabelAsset then takes its
            // actions from the menu item instead.
            List<DmEvent> menuItems = (List<DmEvent>) item.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
            assets.add(new LabelAsset(item, menuItems));
        }
        // With a null parent, every action goes to default handling, because the reload branch
        // checks for null first.
        mModelParent = parent;
    }

    /**
     * One popup row: the event's category name is the sub-action text, and its actions come from
     * the event.
     */
    public class PopupItem extends Kv2UxItemImpl {

        private static final String ICON_SELECTED = "\u2022"; // Bullet

        String iconSelected = "";

        PopupItem(DmEvent item) {
            category = item.getCategoryName();
            if (item.extendedParams.containsKey("selected")) {
                // The bullet appears only when the "selected" key exists and is true; otherwise
                // the icon stays an empty string.
                iconSelected = (boolean) (Boolean) item.extendedParams.get("selected") ? ICON_SELECTED : "";
            }
            new ActionMenuAssetController(null, item).fillActions(actions);
        }

        public String getSubAction() {
            return category;
        }

        public String getSubActionSelectedIcon() {
            return iconSelected;
        }

    }

    class PopupItemsList extends TemplateList.TemplateListImpl<Kv2UxItem> {
        PopupItemsList(List<DmEvent> items, Integer defaultIndex) {
            for (DmEvent item : items) {
                this.items.add(new PopupItem(item));
            }
            this.defaultIndex = defaultIndex;
        }
    }

    public class LabelAsset extends Kv2UxAssetImpl implements Kv3ActionAsset {

        final String line;
        private String icon;
        private TemplateList<Kv2UxItem> popupItems;

        /**
         * Has three outcomes: a null list gives actions from the menu item; one event gives
         * actions from that event and no popup; two or more give a popup list and no direct
         * actions. An empty list gives neither. For example, three events yield a three-row popup
         * whose default index comes from the menu item's focus index.
         */
        LabelAsset(MenuItem2 item, List<DmEvent> menuItems) {
            line = item.getLabel();
            icon = (String) item.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_ICON_STR");
            if (menuItems != null) {
                int menuItemsCount = menuItems.size();
                if (menuItemsCount > 0) {
                    DmEvent menuItem = menuItems.get(0); // Ref Item
                    if (menuItemsCount == 1) {
                        new ActionMenuAssetController(null, menuItem).fillActions(actions);
                    } else {
                        popupItems = new PopupItemsList(menuItems, ClientUiMapping.getFocusMenuIndex(item));
                    }

                    // The first event supplies the icon only when the menu item has none; with a
                    // null list this fallback never runs.
                    if (icon == null) {
                        icon = (String) menuItem.extendedParams.get("EVENT_EXTENDED_PARAMS_ICON_STR");
                    }
                }
            } else {
                new UxItemController(item).fillActions(actions);
            }
        }

        public String getIcon() {
            return icon;
        }

        public String getLine() {
            return line;
        }

        @Override
        public TemplateList<Kv2UxItem> getItems() {
            // Returns null unless the label has two or more events.
            return popupItems;
        }
    }

    private class ActionMenuAssetController extends UxAssetController {
        public ActionMenuAssetController(Channel channel, DmEvent item) {
            super(channel, item);
        }

        @Override
        public boolean onExecuteAction(String presentationId, final ActionRequest action) {

            // A reload counts as handled, so true is returned without calling the superclass.
            boolean handled = true;
            if (mModelParent != null && ActionNames.getInstance().isReloadRequired(action)) {
                mModelParent.reloadModel(action);
            } else {
                handled = super.onExecuteAction(presentationId, action);
            }

            return handled;
        }
    }
}
