/*
 * Builds a settings row from a MenuItem2: the label, an info option, the selected flag and the
 * item's actions. The option comes from the first selected child, or from the description param
 * when that is present, since the description is set afterwards. For the "settingsList",
 * "categoryList" and "diagnostics" types, it also builds a popup list with one PopupItem per child
 * and sets the row's setting type from the item type.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv3.control.SettingType;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.utils.SettingsUtils;

import java.util.ArrayList;

/**
 * Model class for settings label asset.
 */
public class SettingsLabelAsset extends Kv2SettingsLabelAssetImpl implements Kv3SelectableAsset{

    public SettingsLabelAsset(MenuItem2 menuItem){
        setInfoLine1(menuItem.getLabel());

        if(menuItem.children.size() > 0){
            for(int i=0; i < menuItem.children.size(); i++){
                MenuItem2 childItem = menuItem.children.get(i);
                // Only the first selected child is used; with none selected, the option stays
                // unset unless a description follows.
                if(childItem.isSelected()){
                    setInfoOption(childItem.getLabel());
                    break;
                }
            }
        }

        if(menuItem.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DESCRIPTION")){
            String description = (String) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DESCRIPTION");
            description = replacePatterns(description);
            // Overrides any option taken from a selected child.
            setInfoOption(description);
        }

        setSelected(menuItem.isSelected());

        UxItemController itemController = new UxItemController(menuItem);
        itemController.fillActions(actions);

        if(menuItem.getType().equals("settingsList") || menuItem.getType().equals("categoryList") || menuItem.getType().equals("diagnostics")){
            // valueOf requires the item type to exactly match a SettingType constant name, or it
            // throws IllegalArgumentException.
            PopupItemsList popupItemsList= new PopupItemsList(menuItem, ClientUiMapping.getFocusMenuIndex(menuItem));
            setItems(popupItemsList);
        }
    }
    
    private String replacePatterns(String description) {
        description = SettingsUtils.replacePatterns(description);

       return description;
    }

    public class PopupItem extends Kv2UxItemImpl{

        /**
         * Marker returned by getSubActionSelectedIcon for a selected child; unselected children
         * return "".
         */
        private static final String ICON_SELECTED = "\u2022";

        String iconSelected = "";
        String message = "";

        PopupItem(MenuItem2 menuItem){
            category = menuItem.getLabel();

            if(menuItem.isSelected()){
                iconSelected = ICON_SELECTED;
            }

            if(menuItem.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_TEXT_PROPERTIES")){
                // Only the first element of the text-properties list is used, after pattern
                // replacement; the raw cast assumes the param is an ArrayList.
                message = (String) ((ArrayList) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_TEXT_PROPERTIES")).get(0);
                message = replacePatterns(message);

            }

            UxItemController itemController = new UxItemController(menuItem){
                @Override
                public boolean execute(ActionInput actionInput, ActionProvider actionProvider){
                    // super.execute runs first for every input, so a VALIDATE action still takes
                    // effect; only its return value is overridden below.
                    boolean ret = super.execute(actionInput, actionProvider);
                    //VALIDATE is never reported as handled
                    if(ActionInput.VALIDATE.equals(actionInput)){
                        ret = false;
                    }
                    return ret;
                }
            };
            itemController.fillActions(actions);
        }

        public String getSubAction(){
            // The child label stored in category doubles as the sub-action text.
            return category;
        }

        public String getSubActionSelectedIcon(){
            return iconSelected;
        }

        public String getMessage(){
            return message;
        }
    }

    class PopupItemsList extends TemplateList.TemplateListImpl<Kv2UxItem> {

        PopupItemsList(MenuItem2 menuItem, Integer defaultIndex){
            // Building the list also sets the enclosing row's setting type as a side effect.
            SettingsLabelAsset.this.setType(SettingType.valueOf(menuItem.getType()));
            for(int i = 0; i < menuItem.children.size(); i++){
                items.add(new PopupItem(menuItem.children.get(i)));
            }
            // May be null when no focus index is mapped for the item.
            this.defaultIndex = defaultIndex;
        }

    }

}
