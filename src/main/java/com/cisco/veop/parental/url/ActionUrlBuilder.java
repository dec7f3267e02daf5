/*
 * Builds action URLs for a DataKey by passing the action id and a null second argument to UxUtils.
 */
package com.cisco.veop.parental.url;

import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.client.utils.UxUtils;

public class ActionUrlBuilder extends DataKey {
    @Override
    protected String buildUrl(String actionId) {
        return UxUtils.buildActionUrl(actionId, null);
    }
}
