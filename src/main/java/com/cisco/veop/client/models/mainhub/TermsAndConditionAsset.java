/*
 * Turns a menu item into a settings label asset whose selection opens the terms and conditions
 * screen. The constructor copies the label, optional description and selection state, then builds
 * a controller that writes its actions into the inherited actions map. When that action's request
 * returns, the response is wrapped in a model and shown through the shared terms and conditions
 * helper.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.kv3.model.Kv3TermsAndConditionsAsset;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.ux.TermsAndConditionModel;
import com.cisco.veop.client.utils.SettingsUtils;
import com.cisco.veop.client.utils.TermsAndConditionsUtils;

/**
 * Terms And Condition Kv3 asset.
 */
public class TermsAndConditionAsset extends Kv2SettingsLabelAssetImpl implements Kv3TermsAndConditionsAsset {
    public TermsAndConditionAsset(final MenuItem2 menuItem) {

        // set data
        setInfoLine1(menuItem.getLabel());
        if (menuItem.extendedParams.containsKey("MENU_ITEM_EXTENDED_PARAMS_DESCRIPTION")) {
            // The description is only shown when the extended param is present, after the settings
            // utilities replace its patterns.
            setInfoOption(replacePatterns((String) menuItem.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_DESCRIPTION")));
        }

        setSelected(menuItem.isSelected());

        //set action
        UxItemController controller = new UxItemController(menuItem) {
            @Override
            public boolean onPostResponse(ActionRequest request, Object result) {
                final TermsAndConditionModel model = new TermsAndConditionModel((ScreenData) result);
                // Showing is handed to TaskRunner rather than done inline in the response
                // callback, and returning true marks the response as handled.
                TaskRunner.run(new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        TermsAndConditionsUtils.getSharedInstance().showTermsAndConditions(model);
                    }
                });
                return true;
            }
        };
        controller.fillActions(actions);
    }

    private String replacePatterns(String value) {
        return SettingsUtils.replacePatterns(value);
    }
}
