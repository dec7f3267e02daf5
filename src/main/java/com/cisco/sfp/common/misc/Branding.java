/*
 * Gives templates a context, the binder they fill views with, and inflation of their layouts.
 */
package com.cisco.sfp.common.misc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Branding for all Hub template abstractions
 */
public interface Branding {

    Context getContext();

    Binder getBinder();

    View inflate(int layoutId, ViewGroup parent, boolean attachToRoot);
}
