package com.cisco.veop.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Objects;

/**
 * Compatibility Helpers for Objects class.
 */
public class ObjectsCompat {
    /**
     * Returns {@code true} if the arguments are equal to each other and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true} is returned and if exactly
     * one argument is {@code null}, {@code false} is returned. Otherwise, equality is determined by
     * using the {@link Object#equals equals} method of the first argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other and {@code false} otherwise
     * @see Object#equals(Object)
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean equals(Object a, Object b) {
        // Objects exists only from KitKat on. The branch below gives the same null handling on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(a, b);
        } else {
            // Both null gives true; only a null gives false; otherwise a.equals(b) decides.
            return (a == null) ? (b == null) : a.equals(b);
        }
    }
}
