/*
 * Refreshes the filter screen: a DCA no-service response is left to the base controller, while any
 * other update first resets the view's selection and then feeds the model.
 */
package com.cisco.veop.client.controllers.ux;

import android.content.Context;

import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.models.ux.FilterModel;
import com.cisco.veop.client.views.filter.FilterContentView;

public class FilterController extends AbstractUxController<FilterModel, FilterContentView> {

    private static final String LOG_TAG = "FilterV3Controller";

    public FilterController(Context context, Class<FilterContentView> viewClass) {

        super(context, viewClass);
    }

    @Override
    public void update(String name, ScreenData md) {
        if (isDCAResponseNoService(name, md)) {
            super.update(name, md);
        } else {
            view.setSelection();
            model.update(name, md);
        }
    }

    @Override
    public boolean canUpdate(String name, ScreenData md) {

        // Accepts data only when branding maps this screen type to the name and the data is
        // present; otherwise the base check decides.
        return (ClientUiCommon.getBranding().isScreenForTarget(getScreenType(), name) && md != null)
                || super.canUpdate(name, md);
    }

}
