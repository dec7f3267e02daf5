/*
 * Turns main locator entries into main state properties and moves the controller to a new main
 * level when channel list actions fire. It holds the controller so it can read the current state
 * and request updates.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.SubController;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.navigation.ActionInput;

public class MainSubController implements SubController<Object, MainLocatorProperty, MainStateProperty> {

    private final Kv2TimeLineController controller;

    MainSubController(Kv2TimeLineController controller) {
        this.controller = controller;
    }

    @Override
    public MainStateProperty computeStateProperty(Object context, MainLocatorProperty locatorProperty) {
        MainStateProperty result;
        // INFOLAYER has no case of its own and is served by the default.
        switch (locatorProperty) {
        case TIMELINE:
            result = new MainStateProperty.TimeLine(this);
            break;
        case TIMELINE_LEFT:
            result = new MainStateProperty.TimeLine(this, Boolean.FALSE);
            break;
        case TIMELINE_RIGHT:
            result = new MainStateProperty.TimeLine(this, Boolean.TRUE);
            break;
        case CHANNEL_LIST:
            result = new MainStateProperty.ChannelList(this);
            break;
        default:
            result = new MainStateProperty.Infolayer(this);
        }
        return result;
    }

    public void goToTimeLine(ActionInput input) {
        // LEFT gives TIMELINE_LEFT and RIGHT gives TIMELINE_RIGHT. Any other input, including
        // null, gives the centered TIMELINE.
        goToLevelZero(ActionInput.LEFT.equals(input) ? MainLocatorProperty.TIMELINE_LEFT
                : ActionInput.RIGHT.equals(input) ? MainLocatorProperty.TIMELINE_RIGHT : MainLocatorProperty.TIMELINE);
    }

    public void goToInfolayer() {
        goToLevelZero(MainLocatorProperty.INFOLAYER);
    }

    protected void goToLevelZero(MainLocatorProperty t) {
        TemplateListStateProperty row = controller.getCurrentState().getRow();
        // Only the new main entry and the current row's locator are passed, with null when there
        // is no row. This carries the channel over while giving no asset type or index entry.
        controller.update(0, new LocatorProperty[] { t, row == null ? null : row.getLocatorProperty() });
    }

}
