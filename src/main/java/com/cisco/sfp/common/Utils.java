package com.cisco.sfp.common;

/**
 * Basic math utils
 */
public final class Utils {
    private Utils() {

    }

    /**
     * linear interpolation between 2 values
     *
     * @param a  the first value
     * @param b  the second value
     * @param mu the position between the 2 values (between 0 and 1)
     * @return the interpolated value
     */
    public static float mix(float a, float b, float mu) {
        // A mu outside 0..1 extrapolates rather than clamps. mu 0 gives a and mu 1 gives b.
        return (1.0f - mu) * a + mu * b;
    }

    /**
     * Linear interpolation in a given table
     *
     * @param index the fractional position in the table
     * @param table the values to interpolate between
     * @return the interpolated value, clamped to the first and last table entries
     */
    public static float linearInterpolate(float index, float[] table) {
        // The table needs at least one entry. For example, index 1.5 in {10, 20, 40} gives 30.
        float result;
        if (index < 0) {
            result = table[0];
        } else {
            int lastIndex = table.length - 1;

            if (index >= lastIndex) {
                result = table[lastIndex];
            } else {
                // Truncation equals floor here because index is already known to be non-negative.
                int i0 = (int) index;
                result = Utils.mix(table[i0], table[i0 + 1], index - i0);
            }
        }

        return result;
    }

    /**
     * Modulo that is not spoiled by negative numbers.
     *
     * @param a the intended numerator
     * @param b the intended denominator
     * @return the value of 'a' is the range of 0..b-1
     */
    public static int mod(int a, int b) {
        // Java's % keeps the sign of a, so -3 % 5 is -3, which is corrected to 2. b must be
        // positive for a 0..b-1 result, and b = 0 throws ArithmeticException.
        int value = a % b;
        return (value < 0) ? value + b : value;
    }

    /**
     * Constrain an integer to an inclusive interval.
     */
    public static int clamp(int val, int min, int max) {
        // If min exceeds max, the result is min.
        return Math.max(Math.min(val, max), min);
    }

    /**
     * Constrain a floating point number to an inclusive interval.
     */
    public static float clamp(float val, float min, float max) {
        // NaN passes through unchanged because Math.min and Math.max return NaN. If min exceeds
        // max, the result is min.
        return Math.max(Math.min(val, max), min);
    }

    /**
     * Constrain a floating point number to an inclusive interval between 0.0 and 1.0.
     *
     * @return The clamped value.
     */
    public static float clamp(float val) {
        return clamp(val, 0f, 1f);
    }
}
