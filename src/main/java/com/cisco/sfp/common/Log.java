/*
 * Drop-in wrapper for android.util.Log with a MUTE switch. While MUTE is true every logging method
 * returns 0 without calling the platform logger, so nothing reaches logcat, though callers still
 * build their message strings.
 */
package com.cisco.sfp.common;

public final class Log {

   /**
    * A compile-time constant; setting it to false forwards every call and returns the platform's
    * result.
    */
   private static final boolean MUTE = true;
   private Log() {
   }

   public static int v(String tag, String msg) {
      return MUTE ? 0 : android.util.Log.v(tag, msg);
   }

   public static int v(String tag, String msg, Throwable tr) {
      return MUTE ? 0 : android.util.Log.v(tag, msg, tr);
   }

   public static int d(String tag, String msg) {
      return MUTE ? 0 : android.util.Log.d(tag, msg);
   }

   public static int d(String tag, String msg, Throwable tr) {
      return MUTE ? 0 : android.util.Log.d(tag, msg, tr);
   }

   public static int i(String tag, String msg) {
      return MUTE ? 0 : android.util.Log.i(tag, msg);
   }

   public static int i(String tag, String msg, Throwable tr) {
      return MUTE ? 0 : android.util.Log.i(tag, msg, tr);
   }

   public static int w(String tag, String msg) {
      return MUTE ? 0 : android.util.Log.w(tag, msg);
   }

   public static int w(String tag, String msg, Throwable tr) {
      return MUTE ? 0 : android.util.Log.w(tag, msg, tr);
   }

   public static int w(String tag, Throwable tr) {
      return MUTE ? 0 : android.util.Log.w(tag, tr);
   }

   public static int e(String tag, String msg) {
      return MUTE ? 0 : android.util.Log.e(tag, msg);
   }

   public static int e(String tag, String msg, Throwable tr) {
      return MUTE ? 0 : android.util.Log.e(tag, msg, tr);
   }

   /**
    * Not muted: the stack trace string is always built and returned, whatever MUTE is.
    */
   public static String getStackTraceString(Throwable tr) {
      return android.util.Log.getStackTraceString(tr);
   }

   /**
    * Muted like the other methods, so priority is ignored while MUTE is true.
    */
   public static int println(int priority, String tag, String msg) {
      return MUTE ? 0 : android.util.Log.println(priority, tag, msg);
   }
}
