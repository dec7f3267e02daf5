/*
 * Creates the first-level state property for the controller and lets that property push locator
 * changes back. computeStateProperty binds each new FilterOrResultStateProperty to this object,
 * and that property's execute later calls update.
 */
package com.cisco.sfp.fullcontent.kv2.control;

import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.SubController;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;

class FilterOrResultSubController<A extends Kv2UxAsset, I extends Kv2UxItem<A>> implements SubController<UiModel<A, I>, FilterOrResultLocatorProperty, FilterOrResultStateProperty> {

    private final Kv2FullContentController controller;

    public FilterOrResultSubController(final Kv2FullContentController controller) {
        this.controller = controller;
    }

    @Override
    public FilterOrResultStateProperty computeStateProperty(final UiModel<A, I> model, final FilterOrResultLocatorProperty locatorProperty) {
        // A missing first-slot value defaults to RESULT, so results are chosen unless CATEGORY is
        // asked for.
        final FilterOrResultLocatorProperty property = (locatorProperty == null) ? FilterOrResultLocatorProperty.RESULT : locatorProperty;
        return new FilterOrResultStateProperty<A, I>(model, this, property);
    }

    public void update(final LocatorProperty... properties) {
        // Level 0 makes the given properties start at the first locator slot, e.g. CATEGORY
        // followed by a null column.
        this.controller.update(0, properties);
    }
}
