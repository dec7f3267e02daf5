/*
 * Binds one ActionInput to one action that subclasses supply through getAction, optionally gated
 * by isEnabled. The nested abstract classes fix the input to a specific key, so a subclass only
 * has to write getAction. SimpleActionProviderAggregator collects these providers by their input
 * and answers for all of them as one ActionProvider.
 */
package com.cisco.sfp.common.control;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

public abstract class SimpleActionProvider {

    public abstract static class Down extends SimpleActionProvider {
        public Down() {
            super(ActionInput.DOWN);
        }
    }

    public abstract static class Up extends SimpleActionProvider {
        public Up() {
            super(ActionInput.UP);
        }
    }

    public abstract static class Left extends SimpleActionProvider {
        public Left() {
            super(ActionInput.LEFT);
        }
    }

    public abstract static class Right extends SimpleActionProvider {
        public Right() {
            super(ActionInput.RIGHT);
        }
    }

    public abstract static class LongValidate extends SimpleActionProvider {
        public LongValidate() {
            super(ActionInput.LONG_VALIDATE);
        }
    }

    public abstract static class LongBack extends SimpleActionProvider {
        public LongBack() {
            super(ActionInput.LONG_DISMISS);
        }
    }

    public abstract static class ChannelUp extends SimpleActionProvider {
        public ChannelUp() {
            super(ActionInput.CHANNEL_UP);
        }
    }

    public abstract static class ChannelDown extends SimpleActionProvider {
        public ChannelDown() {
            super(ActionInput.CHANNEL_DOWN);
        }
    }

    /**
     * Set once at construction; the aggregator uses it as the map key, so it decides which slot
     * the provider fills.
     */
    private final ActionInput actionInput;

    public SimpleActionProvider(ActionInput actionInput) {
        this.actionInput = actionInput;
    }

    /**
     * Enabled by default; override to hide the input from the aggregator's getActions while the
     * action cannot apply.
     */
    public boolean isEnabled() {
        return true;
    }

    public abstract Action getAction();

    public ActionInput getActionInput() {
        return actionInput;
    }
}
