/*
 * Turns locators into main states and drives top-level navigation for the owning
 * Kv3TimeLineController. computeStateProperty builds a fresh state object on each call.
 * goToTimeLine and goToInfolayer ask the controller to update level 0 while keeping the current
 * row locator, and the ChannelList actions rely on this.
 */
package com.cisco.sfp.timeline.kv3.control;

import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.SubController;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public class MainSubController implements SubController<Object, MainLocatorProperty, MainStateProperty> {
    private final Kv3TimeLineController controller;

    MainSubController(Kv3TimeLineController controller) {
        this.controller = controller;
    }

    @Override
    public MainStateProperty computeStateProperty(Object rowState, MainLocatorProperty mainLocator) {
        MainStateProperty result;
        // A row locator past the first row forces the timeline state, whatever the main locator
        // says. For example, index 2 yields TimeLine, while index 0 with CHANNEL_LIST falls
        // through to the switch and yields ChannelList.
        if (rowState instanceof TemplateListLocatorProperty) {
            TemplateListLocatorProperty rowLocator = (TemplateListLocatorProperty) rowState;
            if (rowLocator.index > 0) {
                return new MainStateProperty.TimeLine(this);
            }
        }
        switch (mainLocator) {
            case CHANNEL_LIST:
                result = new MainStateProperty.ChannelList(this);
                break;
            case TIMELINE:
                result = new MainStateProperty.TimeLine(this);
                break;
            case INFOLAYER:
            // INFOLAYER and any unmatched value both give the infolayer state; a null mainLocator
            // throws NullPointerException at the switch.
            default:
                result = new MainStateProperty.Infolayer(this);
                break;
        }
        return result;
    }

    public void goToTimeLine() {
        goToLevelZero(MainLocatorProperty.TIMELINE);
    }

    public void goToInfolayer() {
        goToLevelZero(MainLocatorProperty.INFOLAYER);
    }

    protected void goToLevelZero(MainLocatorProperty mainLocator) {
        // With no current row, null is sent as the second locator.
        final TemplateListStateProperty row = controller.getCurrentState().getRow();
        final LocatorProperty rowLocatorProperty = row == null ? null : row.getLocatorProperty();

        // Level 0 gets the new main locator first and the unchanged row locator second, so only
        // the top level moves.
        controller.update(0, new LocatorProperty[] {mainLocator, rowLocatorProperty});
    }
}
