/*
 * Declares a source of decoder statistics whose GetDecoderInfo returns a DcrStats snapshot.
 * DcrStats holds eight long counters and timestamps, each written through its own setter; it
 * declares no getters.
 */
package com.galvezo.player.vqetunerclient;

public interface DecoderStats {
    public class DcrStats {
        private long dec_picture_cnt;
        private long fst_decode_time;
        private long last_decoded_pts;
        private long ir_time;
        private long pat_time;
        private long pmt_time;
        private long display_time;
        private long display_pts;

        public void setDecPictureCnt(long dec_picture_cnt) {
            this.dec_picture_cnt = dec_picture_cnt;
        }

        public void setFstDecodeTime(long fst_decode_time) {
            this.fst_decode_time = fst_decode_time;
        }

        public void setLastDecodedPts(long last_decoded_pts) {
            this.last_decoded_pts = last_decoded_pts;
        }

        public void setIrTime(long ir_time) {
            this.ir_time = ir_time;
        }

        public void setPatTime(long pat_time) {
            this.pat_time = pat_time;
        }

        public void setPmtTime(long pmt_time) {
            this.pmt_time = pmt_time;
        }

        public void setDisplayTime(long display_time) {
            this.display_time = display_time;
        }

        public void setDisplayPts(long display_pts) {
            this.display_pts = display_pts;
        }
    }

    /**
     * VqeFccUdpDataSource builds a new DcrStats on each call and sets every field to 0 except the
     * decoded picture count.
     */
    public DcrStats GetDecoderInfo();
}
