/*
 * Models the three main screen states (timeline, channel list, infolayer) that MainSubController
 * builds from locators, and each subclass reports a Type and its matching MainLocatorProperty. The
 * channel-list state alone supplies actions: it offers itself as the single action provider,
 * answers RIGHT and VALIDATE, and its actions call back into the shared sub-controller to move the
 * top level to the infolayer or the timeline. The base class gives the other states no-op enable
 * and disable, a null next() and an empty provider array.
 */
package com.cisco.sfp.timeline.kv3.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class MainStateProperty implements StateProperty<ActionProvider, MainLocatorProperty> {
    /**
     * Shared zero-length array, so states without actions all return this one instance instead of
     * allocating per call.
     */
    private static final ActionProvider[] NO_ACTION_PROVIDER = new ActionProvider[0];

    /**
     * Built once and returned by reference from getActions, so every caller shares this set.
     */
    private static final Set<ActionInput> ACTIONS_CHANNEL_LIST =
            new HashSet<>(Arrays.asList(ActionInput.RIGHT, ActionInput.VALIDATE));

    /**
     * Controller the states call back into; only the channel-list actions use it here.
     */
    protected final MainSubController subController;

    public MainStateProperty(MainSubController subController) {
        this.subController = subController;
    }

    @Override
    public String toString() {
        return getType().toString();
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public ActionProvider next() {
        return null;
    }

    public abstract Type getType();

    @Override
    public ActionProvider[] getActionProviders() {
        return NO_ACTION_PROVIDER;
    }

    /**
     * Timeline
     */
    public static class TimeLine extends MainStateProperty {

        public TimeLine(MainSubController subController) {
            super(subController);
        }

        @Override
        public Type getType() {
            return Type.TIMELINE;
        }

        @Override
        public MainLocatorProperty getLocatorProperty() {
            return MainLocatorProperty.TIMELINE;
        }
    }

    /**
     * Channel list
     */
    public static class ChannelList extends MainStateProperty implements ActionProvider {

        public ChannelList(MainSubController subController) {
            super(subController);
        }

        @Override
        public Type getType() {
            return Type.CHANNEL_LIST;
        }

        @Override
        public MainLocatorProperty getLocatorProperty() {
            return MainLocatorProperty.CHANNEL_LIST;
        }
        @Override
        public Set<ActionInput> getActions() {
            return ACTIONS_CHANNEL_LIST;
        }

        @Override
        public ActionProvider[] getActionProviders() {
            // The state is its own and only provider, so the navigation layer asks this instance
            // for getActions and getAction.
            return new ActionProvider[] {this};
        }

        @Override
        public Action getAction(ActionInput key) {
            // The branch follows the key captured from getAction, not the input passed to execute:
            // getAction(VALIDATE) opens the infolayer, while getAction(RIGHT) or any other key
            // returns to the timeline.
            return new Action() {

                @Override
                public boolean execute(ActionInput input, ActionProvider provider) {
                    if (ActionInput.VALIDATE.equals(key)) {
                        subController.goToInfolayer();
                    } else {
                        subController.goToTimeLine();
                    }
                    // The action reports the input as handled on both branches.
                    return true;
                }
            };
        }
    }

    /**
     * Infolayer
     */
    public static class Infolayer extends MainStateProperty {

        public Infolayer(MainSubController subController) {
            super(subController);
        }

        @Override
        public Type getType() {
            return Type.INFOLAYER;
        }

        @Override
        public MainLocatorProperty getLocatorProperty() {
            return MainLocatorProperty.INFOLAYER;
        }
    }

    public enum Type {
        INFOLAYER, CHANNEL_LIST, TIMELINE
    }
}
