/*
 * Contract for a controller that builds its current state from a locator, moves through start,
 * update and stop, reports the focused item and asset, and sends typed events to registered
 * observers.
 */
package com.cisco.sfp.common.control2;

import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.misc.UxItem;

public interface Controller<L extends Locator, S extends State, E extends ControllerEvent<S>, I extends UxItem, A extends UxAsset> {

    void start(L locator);

    void stop();

    void update(L locator);

    S getCurrentState();

    I getFocusedItem();

    A getFocusedAsset();

    void registerObserver(Observer<E> observer);

    void unregisterObserver(Observer<E> observer);
}
