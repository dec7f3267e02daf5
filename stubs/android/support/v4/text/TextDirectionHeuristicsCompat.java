/*
 * Stand-in for android.support.v4.text.TextDirectionHeuristicsCompat of a support-v4 newer than r7:
 * the first-strong heuristic that MarqueeGroupView uses, over the platform's own.
 */
package android.support.v4.text;

import android.text.TextDirectionHeuristics;

public class TextDirectionHeuristicsCompat {
    /**
     * Only FIRSTSTRONG_LTR, delegating to the platform; support-v4 has more constants and its own
     * algorithm.
     */
    public static final TextDirectionHeuristicCompat FIRSTSTRONG_LTR = new TextDirectionHeuristicCompat() {
        @Override
        public boolean isRtl(CharSequence text, int start, int count) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, start, count);
        }
    };
}
