package com.cisco.sfp.common.misc;

/**
 * The interface for a kV2 element mapper.
 *
 * This is what we will bind the kV2 abstraction with native views.
 */
public interface Mapper<T extends UxElement> {

    void bind(Binder binder, T item);

    /**
     * Undoes bind so the views can be reused for another item.
     */
    void unbind(Binder binder);
}
