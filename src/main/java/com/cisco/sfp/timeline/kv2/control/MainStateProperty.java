/*
 * Gives each main navigation level a state object tied to the MainSubController that created it.
 * The base class does nothing on enable or disable, offers no next provider and returns no action
 * providers. Only the channel list overrides this: it acts as its own provider, so left, right and
 * validate inputs become calls back on the sub-controller.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class MainStateProperty implements StateProperty<ActionProvider, MainLocatorProperty> {
    private static final ActionProvider[] NO_ACTION_PROVIDER = new ActionProvider[0];

    /**
     * This set is shared by every ChannelList and returned as is from getActions.
     */
    private static final Set<ActionInput> ACTIONS_CHANNEL_LIST = new HashSet<>(
            Arrays.asList(ActionInput.LEFT, ActionInput.RIGHT, ActionInput.VALIDATE));

    public static enum Type {
        INFOLAYER, CHANNEL_LIST, TIMELINE;
    }

    @Override
    public String toString() {
        return getType().toString();
    }

    protected final MainSubController subController;

    public MainStateProperty(MainSubController subController) {
        this.subController = subController;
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

    @Override
    public ActionProvider[] getActionProviders() {
        return NO_ACTION_PROVIDER;
    }

    /**
     * Left and right timelines both report TIMELINE here, so toString and MainStatePropertyChange
     * cannot tell the two sides apart.
     */
    public abstract Type getType();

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
            return new ActionProvider[] { this };
        }

        /**
         * The returned action uses the key captured here, not its own input argument. VALIDATE
         * goes back to the infolayer, and any other key goes to the timeline, which the
         * sub-controller sends left, right or center. The action reports true in every case.
         */
        @Override
        public Action getAction(final ActionInput key) {
            return new Action() {

                @Override
                public boolean execute(ActionInput input, ActionProvider actionProvider) {
                    if (ActionInput.VALIDATE.equals(key)) {
                        subController.goToInfolayer();
                    } else {
                        subController.goToTimeLine(key);
                    }
                    return true;
                }
            };
        }
    }

    public static class TimeLine extends MainStateProperty {
        /**
         * This is the only field that tells the sides apart. getLocatorProperty returns TIMELINE
         * whatever its value, so the side is not part of the locator.
         */
        public final Boolean right; // null if center

        public TimeLine(MainSubController subController) {
            this(subController, null);
        }

        public TimeLine(MainSubController subController, Boolean right) {
            super(subController);
            this.right = right;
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

}
