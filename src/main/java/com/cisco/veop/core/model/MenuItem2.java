/*
 * Menu item data read from JSON, nested through children and assets. setActionKey and setActions
 * each register the current key with the current action list, so the later call registers the
 * final pair. recycleAll hands the events that an item tree holds back to DmEvent's pool.
 */
package com.cisco.veop.core.model;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionNames;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An item of a menu: a hub tab, a row, a key of a keyboard, a message or a setting.
 */
public class MenuItem2 {
    public String id = "";
    public String key = "";
    public String name = "";
    public String label = "";
    public String type = "";
    public String category = "";
    public String listType = "";
    public boolean selected;
    /** The key of the item's links, for the next page of its events. */
    public String actionKey = "";
    public List<ActionRequest> actions = new ArrayList<>();
    /** The links that take a PIN code. */
    public List<ActionRequest> code = new ArrayList<>();
    public List<MenuItem2> children = new ArrayList<>();
    public List<MenuItem2> assets = new ArrayList<>();
    public Map<String, LabelFormats.FormatProvider> formats = new HashMap<>();
    @JsonDeserialize(using = ParserHandler.ParamsDeserializer.class)
    public Map<String, Object> extendedParams = new HashMap<>();

    /** Releases the events the items hold. */
    public static void recycleAll(List<MenuItem2> items) {
        for (MenuItem2 item : items) {
            // Only a List stored under this extended-params key is recycled, and it is cast
            // unchecked, so it must hold DmEvent objects; any other value, or no value, is
            // skipped.
            final Object events = item.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
            if (events instanceof List) {
                DmEvent.recycle((List<DmEvent>) events);
            }
            // The recursion walks the children tree depth-first; the assets lists are not walked,
            // and neither the list nor any children list may be null.
            recycleAll(item.children);
        }
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
        // If setActions has not run yet, the key is registered with the default empty list.
        ActionNames.getInstance().register(actionKey, actions);
    }

    @JsonProperty("actions")
    public void setActions(List<ActionRequest> actions) {
        this.actions = actions;
        ActionNames.getInstance().register(actionKey, actions);
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "MenuItem2[" + id + " " + name + " " + label + "]";
    }
}
