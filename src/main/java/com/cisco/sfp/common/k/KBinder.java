/*
 * Creates the binder, choosing its class at run time: a system property named after this class may
 * give a subclass name, otherwise a plain KBinder is built.
 */
package com.cisco.sfp.common.k;

import android.content.Context;

import com.cisco.sfp.common.misc.DefaultBinder;

public class KBinder extends DefaultBinder {

  public static KBinder newInstance(Context context) {
    KBinder b;

    // The named class must be a KBinder with a public constructor taking a Context.
    String className = System.getProperty(KBinder.class.getName());
    if (className != null) {
      try {
        b =
            (KBinder) Class.forName(className)
                .getConstructor(Context.class)
                .newInstance(context);
      } catch (Exception e) {
        // Lookup, reflection or cast failures all surface as one unchecked exception that keeps
        // the cause.
        throw new IllegalArgumentException(e);
      }
    } else {
      b = new KBinder(context);
    }

    return b;
  }

  public KBinder(Context context) {
    super(context);
  }
}
