/*
 * Stand-in for android.support.v4.text.TextDirectionHeuristicCompat of a support-v4 newer than r7.
 */
package android.support.v4.text;

/**
 * Only the CharSequence isRtl; support-v4 also declares a char[] overload.
 */
public interface TextDirectionHeuristicCompat {
    boolean isRtl(CharSequence text, int start, int count);
}
