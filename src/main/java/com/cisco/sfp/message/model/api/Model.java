package com.cisco.sfp.message.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.message.model.api.item.Item;

import java.util.Observer;

/**
 * Data model
 *
 * @param <I> type of {@link Item} used in this model
 */
public interface Model<I extends Item> extends TemplateList<I>, com.cisco.sfp.common.model.api.Model {

    /**
     * Observers added here are reached through notifyObserversItems, separately from the
     * DataObserver list-change channel.
     */
    void addObserverItems(Observer o);

    /**
     * Removes only an observer added through addObserverItems; DataObserver registrations are
     * unaffected.
     */
    void removeObserverItems(Observer o);

}
