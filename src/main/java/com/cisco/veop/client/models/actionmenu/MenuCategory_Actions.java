/*
 * Builds action-menu rows from a list of menu items and routes the actions chosen in them back to
 * the owning ActionMenuModel. Each item's events come from its extended params. With no list, the
 * item gets a row whose actions come from the menu item itself. With one event, the row's actions
 * come from that event. With several events, the row opens a popup list with one entry per event.
 * An item whose list is empty gets no row. Event actions either reload the parent model, when
 * ActionNames requires it, or notify the parent and then run normally.
 */
package com.cisco.veop.client.models.actionmenu;

import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.ux.ActionMenuModel;

import java.util.List;

/**
 * The model for a menu item that contains a label on a row (optionally with an icon on the side),
 * and contains actions. A row with several events provides a popup list with related actions.
 */
public class MenuCategory_Actions extends Kv2SelectableLabelItemImpl {
    /**
     * Assigned after the rows are built. The nested controllers read it only when an action runs,
     * which happens after construction.
     */
    ActionMenuModel mModelParent;

    public MenuCategory_Actions(ActionMenuModel actionMenuModel, List<MenuItem2> menuItems) {
        assets.clear();
        for (MenuItem2 item : menuItems) {
            setContent(item);
        }
        mModelParent = actionMenuModel;
    }

    private void setContent(MenuItem2 menuItem) {
        LabelAsset labelAsset;
        List<DmEvent> events = (List<DmEvent>) menuItem.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
        // Example: a missing entry still yields a row, while an empty list yields none for that
        // item.
        if (events != null) {
            if (events.size() > 0) {
                labelAsset = new LabelAsset(menuItem, events);
                assets.add(labelAsset);
            }
        } else {
            labelAsset = new LabelAsset(menuItem, null);
            assets.add(labelAsset);

        }
    }

    class PopupItemsList extends TemplateList.TemplateListImpl<Kv2UxItem> {

        /**
         * Builds one popup entry per event; the entry focused first is the index supplied by the
         * caller.
         */
        PopupItemsList(List<DmEvent> events, Integer menuItemFocusIndex) {
            Kv2UxItem item;
            for (DmEvent event : events) {
                item = new PopupItem(event);
                this.items.add(item);
            }
            this.defaultIndex = menuItemFocusIndex;
        }
    }

    public class PopupItem extends Kv2UxItemImpl {
        private static final String ICON_SELECTED = "\u2022";
        String iconSelected = "";

        PopupItem(DmEvent event) {
            category = event.getTitle();
            // The bullet appears only when the event carries a selected flag set to true; without
            // the flag the mark stays empty.
            if (event.extendedParams.containsKey("selected")) {
                iconSelected = (Boolean) event.extendedParams.get("selected") ? ICON_SELECTED : "";
            }

            // Popup entries use the menu's own controller, so their actions get the same reload
            // and click routing as single-event rows.
            ActionMenuAssetController tmp = new ActionMenuAssetController(null, event);
            tmp.fillActions(actions);
        }

        public String getSubAction() {
            return category;
        }

        public String getSubActionSelectedIcon() {
            return this.iconSelected;
        }
    }

    // represents a main line
    @SuppressWarnings("serial")
    class LabelAsset extends Kv2SelectableLabelAssetImpl implements Kv3ActionAsset {
        private String icon;
        private TemplateList<Kv2UxItem> popupItems;

        LabelAsset(MenuItem2 menuItem, List<DmEvent> events) {
            setLine(menuItem.getLabel());
            icon = (String) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_ICON_STR");

            if (events != null) {
                int index = 0;
                int size = events.size();
                if (size > 0) {
                    // The first event supplies the row's actions when it is the only event, and in
                    // every case it is the source of the fallback icon.
                    DmEvent event = events.get(index++);
                    if (size == 1) {
                        // set item action since no popup
                        ActionMenuAssetController tmp = new ActionMenuAssetController(null, event);
                        tmp.fillActions(actions);
                    } else {
                        // With two or more events the row gets no actions of its own; the popup
                        // carries them, opening at the focus index the menu item yields.
                        Integer focusIndex = ClientUiMapping.getFocusMenuIndex(menuItem);
                        popupItems = new PopupItemsList(events, focusIndex);
                    }
                    if (icon == null) {
                        icon = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ICON_STR");
                    }
                }
            } else {
                // no assets: the menu item itself provides the actions
                new UxItemExtendedController(menuItem).fillActions(actions);
            }
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public TemplateList<Kv2UxItem> getItems() {
            // Null for rows built from zero or one event, since only rows with several events
            // create a popup list.
            return this.popupItems;
        }
    }

    private class ActionMenuAssetController extends UxAssetController {
        public ActionMenuAssetController(Channel aChannel, DmEvent anEvent) {
            super(aChannel, anEvent);
        }

        @Override
        public boolean onExecuteAction(String actionName, ActionRequest action) {
            boolean bHandled = true;

            // Reload actions make the parent reload and count as handled without calling the base
            // controller. Other actions first tell the parent that a click happened and then run
            // through UxAssetController, whose result is returned.
            if ((MenuCategory_Actions.this.mModelParent != null) && (ActionNames.getInstance().isReloadRequired(action) == true)) {
                MenuCategory_Actions.this.mModelParent.reloadModel(action);
            } else {
                if (MenuCategory_Actions.this.mModelParent != null) {
                    MenuCategory_Actions.this.mModelParent.onActionClicked();
                }
                bHandled = super.onExecuteAction(actionName, action);
            }
            return bHandled;
        }
    }

    private class UxItemExtendedController extends UxItemController {
        public UxItemExtendedController(MenuItem2 menuItem) {
            super(menuItem);
        }

        @Override
        public void onActionStart() {
            // Gives the parent the same click notice for menu-item actions as event actions give
            // through onExecuteAction.
            MenuCategory_Actions.this.mModelParent.onActionClicked();
        }

        @Override
        public void onActionCompleted(ActionRequest action) {
            super.onActionCompleted(action);
        }
    }
}
