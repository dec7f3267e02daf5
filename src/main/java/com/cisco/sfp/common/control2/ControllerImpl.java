/*
 * Base controller that holds the current state, creates the next one from a locator or from a
 * partial list of locator properties, and notifies observers with an event comparing the old and
 * new state. setCurrentState drives every transition: it disables the old state and enables the
 * new one. It then notifies observers and fires FOCUSED on the new state's providers. Action
 * providers are cached per state and are looked up by input for key handling.
 */
package com.cisco.sfp.common.control2;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.misc.UxItem;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ControllerImpl<L extends Locator, S extends State, E extends ControllerEvent<S>, I extends UxItem, A extends UxAsset> implements Controller<L, S, E, I, A> {

    /**
     * Notified in reverse registration order.
     */
    private final List<Observer<E>> observers = new ArrayList<>();

    private S currentState;
    private E lastEvent;

    @Override
    public void registerObserver(Observer<E> observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(Observer<E> observer) {
        observers.remove(observer);
    }

    @Override
    public S getCurrentState() {
        return currentState;
    }

    public E getLastEvent() {
        return lastEvent;
    }

    protected abstract L emptyLocator();

    protected abstract S createState(Object[] locatorPropertyArray);

    protected S createState(L locator) {
        return createState((locator == null ? emptyLocator() : locator).getProperties());
    }

    protected abstract E createEvent(S oldState, S newState);

    /**
     * Cache of the current state's providers; cleared on every state change and refilled on first
     * use.
     */
    private List<ActionProvider> actionProviders;

    /**
     * The order matters. The old state is disabled before the new one is enabled, and the cache is
     * cleared before the switch so no stale providers survive. Observers run after the new state
     * is current and enabled, so they can query it. FOCUSED fires only after they have run.
     */
    public final void setCurrentState(S state) {
        S oldState = currentState;
        Log.d("Controller", "setCurrentState() : " + oldState + " ->" + state);
        if (oldState != null) {
            oldState.disable();
        }
        actionProviders = null;
        currentState = state;
        if (state != null) {
            state.enable();
        }
        notifyObservers(createEvent(oldState, state));
        if (state != null) {
            // FOCUSED is dispatched only when some provider of the new state lists it.
            List<ActionProvider> actionProviders = getActionProviders(ActionInput.FOCUSED);
            if (actionProviders != null) {
                ActionInput.execute(ActionInput.FOCUSED, actionProviders);
            }
        }
    }

    protected void notifyObservers(E event) {
        lastEvent = event;
        // Walking backwards lets an observer unregister itself during its callback without
        // disturbing the rest of the loop.
        for (int i = observers.size() - 1; i >= 0; --i) {
            observers.get(i).onStateChanged(event);
        }
    }

    @Override
    public void start(L locator) {
        // Only the first start builds a state; later calls are ignored until stop clears it.
        if (currentState == null) {
            setCurrentState(createState(locator));
        }
    }

    @Override
    public void stop() {
        // Stopping still sends an event, from the old state to null.
        if (currentState != null) {
            setCurrentState(null);
        }
    }

    @Override
    public void update(L locator) {
        // Always builds and installs a new state, even for an unchanged locator.
        setCurrentState(createState(locator));
    }

    public void update(int startIndex, LocatorProperty... locatorProperties) {
        update(startIndex, false, locatorProperties);
    }

    public void update(int startIndex, boolean appendOld, LocatorProperty... locatorProperties) {
        S newState = buildState(startIndex, appendOld, locatorProperties);
        setCurrentState(newState);
    }

    /**
     * Builds a state from the current one by overwriting slots from startIndex onward. startIndex
     * must not exceed the current property count, and a current state must exist. Example with old
     * slots p0, p1, p2: start 1 with x gives p0, x, null, or p0, x, p2 with appendOld. Start 2
     * with x, y gives p0, p1, x, y without appendOld, but only p0, p1, x with it.
     */
    public S buildState(int startIndex, boolean appendOld, LocatorProperty... locatorProperties) {
        if (currentState == null) {
            throw new IllegalStateException("");
        }

        StateProperty[] oldStateProperties = currentState.getProperties();

        int insertLength = locatorProperties.length;
        // With appendOld the length stays at the old count, so inserted values past that count are
        // dropped; otherwise the array grows to fit them.
        int length = appendOld ? oldStateProperties.length : Math.max(oldStateProperties.length, startIndex+insertLength);

        Object[] locatorPropertyArray = new Object[length];

        for (int i=0; i<length; ++i) {
            if (i < startIndex) {
                locatorPropertyArray[i] = oldStateProperties[i].getLocatorProperty();
            } else if (i >= startIndex) {
                if (i - startIndex < insertLength) {
                    locatorPropertyArray[i] = locatorProperties[i - startIndex];
                } else if (appendOld) {
                    locatorPropertyArray[i] = oldStateProperties[i].getLocatorProperty();
                }
            }
        }

        S newState = createState(locatorPropertyArray);
        return newState;
    }

    /**
     * Computed once per state and then served from the cache; each provider and its inputs are
     * logged on that first computation.
     */
    public List<ActionProvider> getActionProviders() {
        if (actionProviders == null && currentState != null) {
            actionProviders = getActionProvidersImpl();
            for (ActionProvider actionProvider : actionProviders) {
                if (actionProvider == null) {
                    Log.e("BiB", "actionProvider=null");
                } else {
                    Log.v("BiB", actionProvider + " => " + actionProvider.getActions());
                }
            }
        }
        return actionProviders;
    }

    protected List<ActionProvider> getActionProvidersImpl() {
        return currentState == null ? null : currentState.getActionProviders();
    }

    /**
     * Scans from the last provider to the first, so the result lists matches in reverse of the
     * state's order. It returns null rather than an empty list when nothing matches or there is no
     * state.
     */
    public List<ActionProvider> getActionProviders(ActionInput actionInput) {
        List<ActionProvider> l = null;
        List<ActionProvider> actionProviders = getActionProviders();
        if (actionProviders != null) {
            for (int i = actionProviders.size() - 1; i >= 0; --i) {
                ActionProvider actionProvider = actionProviders.get(i);
                Set<ActionInput> actions = actionProvider.getActions();
                if (actions != null && actions.contains(actionInput)) {
                    if (l == null) {
                        l = new ArrayList<>();
                    }
                    l.add(actionProvider);
                }
            }
        }
        return l;
    }

    /**
     * Union of every provider's inputs. It reads the state's providers directly rather than
     * through the cache.
     */
    public Set<ActionInput> getActionInputs() {
        Set<ActionInput> actionInputs = new HashSet<>();
        if (currentState != null) {
            List<ActionProvider> actionProviders = currentState.getActionProviders();
            for (ActionProvider actionProvider : actionProviders) {
                Set<ActionInput> actions = actionProvider.getActions();
                if (actions != null) {
                    actionInputs.addAll(actions);
                }
            }
        }
        return actionInputs;
    }
}
