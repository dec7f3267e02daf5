/*
 * Declares one callback that gets one of the five event codes, 0 to 4, plus a payload, and may
 * return an object.
 */
package com.galvezo.player.vqetunerclient;

public interface TunerEventCallback {
   public final static int DECODER_INFO_REQUIRED       = 0;
    public final static int VIEWERSHIP_INFO_REQUIRED    = 1;
    public final static int FASTFILL_STARTED            = 2;
    public final static int FASTFILL_ABORTED            = 3;
    public final static int FASTFILL_DONE               = 4;
    public Object OnTunerEvent(int event, Object object);
}
