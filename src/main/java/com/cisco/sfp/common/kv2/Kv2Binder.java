/*
 * Binder whose concrete class can be swapped through a system property, and which also counts
 * R.id.logo as a channel logo view id.
 */
package com.cisco.sfp.common.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.misc.DefaultBinder;

/**
 * A binder for {@code KUx} levels.
 * Also treats {@code R.id.logo} as a channel logo ID.
 */
public class Kv2Binder extends DefaultBinder {

  /**
   * Instantiates the class named by the system property through its Context constructor; any
   * reflection failure, including a class that is not a Kv2Binder, is rethrown as
   * IllegalArgumentException.
   */
  public static Kv2Binder newInstance(Context context) {
    String classPropName = "com.cisco.sfp.common.kv2.Kv2Binder";
    String clazz = System.getProperty(classPropName);
    Kv2Binder binder;
    if (clazz != null) {
      try {
        binder = (Kv2Binder) Class.forName(clazz).getConstructor(Context.class).newInstance(context);
      } catch (Exception e) {
        throw new IllegalArgumentException(e);
      }
    } else {
      binder = new Kv2Binder(context);
    }
    return binder;
  }

  public Kv2Binder(Context context) {
    super(context);
  }

  @Override
  protected boolean isChannelLogoId(int id) {
    return super.isChannelLogoId(id) ||
        id == R.id.logo;
  }

}
