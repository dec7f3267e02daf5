/*
 * Builds an action-menu row of selectable labels, one per event, each showing the event title with
 * the event description as its message. The row label comes from the menu item and its actions are
 * filled through the mapper. The owning ActionMenuModel is kept for the nested controller, which
 * reloads the parent when ActionNames requires it and otherwise runs the action normally.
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
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.ux.ActionMenuModel;

import java.util.ArrayList;
import java.util.List;

public class MenuCategory_Day extends Kv2SelectableLabelItemImpl {
    ActionMenuModel mModelParent;

    public MenuCategory_Day(ActionMenuModel actionMenuModel, List<DmEvent> events, MenuItem2 menuItem, ActionMapper actionMapper) {
        category = menuItem.getLabel();
        actionMapper.fillActions(actions);
        setContent(events, menuItem);
        mModelParent = actionMenuModel;
    }

    private void setContent(final List<DmEvent> events, MenuItem2 menuItem) {
        // Starts from an empty list; null events leave the row empty.
        assets.clear();
        List<Kv2SelectableLabelAssetImpl> assets = new ArrayList<Kv2SelectableLabelAssetImpl>();
        if (events != null) {
            for (DmEvent event : events) {
                SelectableLabelAssetImpl selectableItem = new SelectableLabelAssetImpl();
                selectableItem.setLine(event.getTitle());
                selectableItem.setMessage(event.getDescription());
                // Labels here get no actions of their own; the row-level actions filled in the
                // constructor apply.
                this.assets.add(selectableItem);
            }
        }
    }

    @SuppressWarnings("serial")
    class SelectableLabelAssetImpl extends Kv2SelectableLabelAssetImpl implements Kv3SelectableAsset {
        /**
         * Holds the event description that getMessage returns for the Kv3SelectableAsset contract.
         */
        String message;

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }
    }

    private class ActionMenuAssetController extends UxAssetController {
        public ActionMenuAssetController(Channel aChannel, DmEvent anEvent) {
            super(aChannel, anEvent);
        }

        @Override
        public boolean onExecuteAction(String actionName, ActionRequest action) {
            boolean bHandled = true;

            // Reload actions make the parent reload and count as handled. Any other action, or any
            // action when there is no parent, goes to UxAssetController, whose result is returned.
            if ((MenuCategory_Day.this.mModelParent != null) && (ActionNames.getInstance().isReloadRequired(action) == true)) {
                MenuCategory_Day.this.mModelParent.reloadModel(action);
            } else {
                bHandled = super.onExecuteAction(actionName, action);
            }
            return bHandled;
        }

    }
}
