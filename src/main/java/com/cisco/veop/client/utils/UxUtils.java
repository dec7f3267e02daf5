package com.cisco.veop.client.utils;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.model.ActionRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills the {placeholders} of the server's URL templates.
 */
public class UxUtils {

    /**
     * Fills the {name} placeholders of the action's URL with the action's own params and the given
     * ones (which win), and stores the URL back on the action. Placeholders with no value are left
     * for the caller to fill.
     *
     * @param params values by placeholder name, or null
     */
    public static void buildActionUrl(ActionRequest action, Map<String, ?> params) {
        final Map<String, Object> values = new HashMap<String, Object>(action.params);
        if (params != null) {
            values.putAll(params);
        }
        action.setUrl(buildActionUrl(action.getUrl(), values));
    }

    /**
     * @return the URL template with its {name} placeholders filled from the params (null: none)
     */
    public static String buildActionUrl(String url, Map<String, ?> params) {
        if (url == null || params == null) {
            return url;
        }
        final Map<String, Object> placeholders = new HashMap<String, Object>();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() != null) {
                placeholders.put("{" + param.getKey() + "}", param.getValue());
            }
        }
        return ParserHandler.buildUrl(url, placeholders);
    }
}
