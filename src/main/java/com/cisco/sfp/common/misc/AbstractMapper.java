/*
 * Base for mappers, keeping the root view that they bind an element into.
 */
package com.cisco.sfp.common.misc;

import android.view.View;

public abstract class AbstractMapper<T extends UxElement> implements Mapper<T> {

    public final View view;

    protected AbstractMapper(View view) {
        this.view = view;
    }
}
