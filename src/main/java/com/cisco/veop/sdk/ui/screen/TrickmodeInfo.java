package com.cisco.veop.sdk.ui.screen;

import java.util.ArrayList;
import java.util.List;

/**
 * The trick modes that the server offers for the current playback.
 */
public class TrickmodeInfo {

    public static class TrickmodeData {
        public List<TrickmodeState> states = new ArrayList<>();
        public int focusIndex;
        /** The format of the position, given the minutes and the seconds. */
        public String durationFormat = "%02d:%02d";

        public int getFocusIndex() {
            return focusIndex;
        }

        public String getDurationFormat() {
            return durationFormat;
        }
    }
}
