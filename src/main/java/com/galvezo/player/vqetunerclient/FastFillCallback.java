/*
 * Declares fast-fill notifications: started with FastFillParams, aborted or done with
 * FastFillStatus. Both holders have only private fields; the constants 0 and 1 are abort-reason
 * codes.
 */
package com.galvezo.player.vqetunerclient;

public interface FastFillCallback {
    final static int FASTFILL_ABORT_SERVER = 0;
    final static int FASTFILL_ABORT_CLIENT = 1;
    public class FastFillParams {
        private int fillTotalTime;
        private int eFactor;
        private long firstPcr;

    }

    public class FastFillStatus {
        private int abortReason;
        private int bytesFilled;
        private int elapsedTime;
    }


    public void FastFillStarted(FastFillParams fastFillParams);
    public void FastFillAborted(FastFillStatus fastFillStatus);
    public void FastFillDone(FastFillStatus fastFillStatus);
}
