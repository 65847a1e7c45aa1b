/*
 * Throws IllegalStateException for a false state, and IllegalArgumentException for a string that
 * is null, empty or whitespace only, as judged by Utils.hasText.
 */
package com.cybeto.sdk.common.util;

public class Preconditions {

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (!Utils.hasText(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
