/*
 * Builds an action-menu row of selectable labels, one per event, where each label carries its own
 * actions and may start selected. Focus starts at the index ClientUiMapping derives from the menu
 * item. With no events, a single plain label showing the menu item's text is used, and its actions
 * are not filled here. Event actions run through a controller that reloads the owning
 * ActionMenuModel when ActionNames requires it and otherwise runs them normally.
 */
package com.cisco.veop.client.models.actionmenu;

import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelItemImpl;
import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.ux.ActionMenuModel;

import java.util.List;

/**
 * The model for a menu item that contains selectable labels, one row per event, each with its own
 * actions.
 */
public class MenuCategory_Label extends Kv2SelectableLabelItemImpl {
    ActionMenuModel mModelParent;

    public MenuCategory_Label(ActionMenuModel actionMenuModel, List<DmEvent> events, MenuItem2 menuItem, ActionMapper actionMapper) {
        category = menuItem.getLabel();
        actionMapper.fillActions(actions);
        setContent(events, menuItem);
        mModelParent = actionMenuModel;
    }

    private void setContent(final List<DmEvent> events, final MenuItem2 menuItem) {
        assets.clear();
        Kv2SelectableLabelAssetImpl selectableItem;
        if (events != null) {
            int eventsIdx = 0;
            int count = events.size();
            // The default index is set only when events exist; the no-event row keeps the
            // inherited default.
            this.defaultIndex = ClientUiMapping.getFocusMenuIndex(menuItem);
            while (eventsIdx < count) {
                selectableItem = new SelectableLabelAssetImpl();
                DmEvent sideMenuEvent = events.get(eventsIdx++);
                // an event without a title falls back to the menu item label
                selectableItem.setLine(sideMenuEvent.getTitle().length() > 0 ? sideMenuEvent.getTitle() : menuItem.getLabel());
                // Selection is set only when the event carries the flag; otherwise the label keeps
                // its default state.
                if (sideMenuEvent.extendedParams.containsKey("selected")) {
                    selectableItem.setSelected((Boolean) sideMenuEvent.extendedParams.get("selected"));
                }
                // A fresh controller per event fills only that label's actions. It reads
                // mModelParent when an action runs, after the constructor has assigned it.
                ActionMenuAssetController tmp = new ActionMenuAssetController(null, sideMenuEvent);
                tmp.fillActions(selectableItem.actions);
                assets.add(selectableItem);
            }

        } else {
            // Uses the base asset type, which has no message and no per-label actions.
            selectableItem = new Kv2SelectableLabelAssetImpl();
            selectableItem.setLine(menuItem.getLabel());
            assets.add(selectableItem);
        }
    }

    @SuppressWarnings("serial")
    class SelectableLabelAssetImpl extends Kv2SelectableLabelAssetImpl implements Kv3SelectableAsset {
        /**
         * Event labels have no message line.
         */
        public String getMessage() {
            return null;
        }
    }

    private class ActionMenuAssetController extends UxAssetController {
        public ActionMenuAssetController(Channel aChannel, DmEvent anEvent) {
            super(aChannel, anEvent);
        }

        @Override
        public boolean onExecuteAction(String actionName, ActionRequest action) {
            boolean bHandled = true;

            // Reload actions make the parent reload and count as handled. Anything else goes to
            // UxAssetController, whose result is returned.
            if ((MenuCategory_Label.this.mModelParent != null) && (ActionNames.getInstance().isReloadRequired(action) == true)) {
                MenuCategory_Label.this.mModelParent.reloadModel(action);
            } else {
                bHandled = super.onExecuteAction(actionName, action);
            }
            return bHandled;
        }

    }
}
