/*
 * Base for Binder implementations, holding the context that subclasses use to load resources and
 * images.
 */
package com.cisco.sfp.common.misc;

import android.content.Context;

public abstract class AbstractBinder implements Binder {

    protected final Context context;

    public AbstractBinder(Context context) {
        this.context = context;
    }
}
